/*
 * Writes one preference for a setter method, picking the put call from the first argument's
 * runtime type and keying it by the method name minus its prefix.
 */
package io.github.bradelio.easypreferences

import android.content.SharedPreferences
import java.lang.reflect.Method

class HandleSetPreferenceUseCase(
  private val sharedPreferences: SharedPreferences
) {

    fun execute(method: Method, arguments: Array<out Any>) {
        // For example, setVolume(3) arrives as an Integer and stores 3 under Volume, while a
        // Double or any other type throws PropertyHasUnsupportedType.
        when(val toPut = arguments[0]){
            is String -> {
                sharedPreferences.edit().putString(method.name.substring(3), toPut).apply()
            }
            is Int -> {
                sharedPreferences.edit().putInt(method.name.substring(3), toPut).apply()
            }
            is Boolean -> {
                sharedPreferences.edit().putBoolean(method.name.substring(3), toPut).apply()
            }
            is Long -> {
                sharedPreferences.edit().putLong(method.name.substring(3), toPut).apply()
            }
            is Float -> {
                sharedPreferences.edit().putFloat(method.name.substring(3), toPut).apply()
            }
            else -> {
                throw PropertyHasUnsupportedType(method.name.substring(3))
            }
        }
    }

}
