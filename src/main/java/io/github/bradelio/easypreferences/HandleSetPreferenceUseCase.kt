package io.github.bradelio.easypreferences

import android.content.SharedPreferences
import java.lang.reflect.Method

/**
 * Writes a preference whose type comes from the runtime class of the first argument. No annotation
 * is consulted.
 */
class HandleSetPreferenceUseCase(
  private val sharedPreferences: SharedPreferences
) {

    fun execute(method: Method, arguments: Array<out Any>) {
        // Each write goes through apply(), which updates memory at once and saves to disk
        // asynchronously. Any type other than these five throws.
        when(arguments[0]){
            is String -> {
                val toPut = arguments[0] as String
                sharedPreferences.edit().putString(method.name.substring(3), toPut).apply()
            }
            is Int -> {
                val toPut = arguments[0] as Int
                sharedPreferences.edit().putInt(method.name.substring(3), toPut).apply()
            }
            is Boolean -> {
                val toPut = arguments[0] as Boolean
                sharedPreferences.edit().putBoolean(method.name.substring(3), toPut).apply()
            }
            is Long -> {
                val toPut = arguments[0] as Long
                sharedPreferences.edit().putLong(method.name.substring(3), toPut).apply()
            }
            is Float -> {
                val toPut = arguments[0] as Float
                sharedPreferences.edit().putFloat(method.name.substring(3), toPut).apply()
            }
            else -> {
                throw PropertyHasUnsupportedType(method.name.substring(3))
            }
        }
    }

}
