/*
 * Reads one preference for a getter method and returns it boxed. The key is the method name minus
 * its first three characters, and the type and fallback come from the supported annotation on the
 * method, so a getter and its matching setter share one entry.
 */
package io.github.bradelio.easypreferences

import android.content.SharedPreferences
import java.lang.reflect.Method

class HandleGetPreferenceUseCase(
  private val sharedPreferences: SharedPreferences
) {
    /**
     * Annotations are tested in the order String, Boolean, Int, Long, Float, and the first one
     * present decides the read; getVolume annotated IntPreference(5) reads key Volume and yields 5
     * when nothing is stored.
     */
    fun execute(method: Method): Any {
        // A getter with none of these annotations throws PropertyHasUnsupportedType naming the
        // key.
        return when {
            method.isAnnotationPresent(StringPreference::class.java) -> {
                val defaultValue: String = method.getDeclaredAnnotation(StringPreference::class.java)!!.defaultValue
                sharedPreferences.getString(method.name.substring(3), defaultValue) as Any
            }

            method.isAnnotationPresent(BooleanPreference::class.java) -> {
                val defaultValue: Boolean = method.getDeclaredAnnotation(BooleanPreference::class.java)!!.defaultValue
                sharedPreferences.getBoolean(method.name.substring(3), defaultValue)
            }

            method.isAnnotationPresent(IntPreference::class.java) -> {
                val defaultValue: Int = method.getDeclaredAnnotation(IntPreference::class.java)!!.defaultValue
                sharedPreferences.getInt(method.name.substring(3), defaultValue)
            }

            method.isAnnotationPresent(LongPreference::class.java) -> {
                val defaultValue: Long = method.getDeclaredAnnotation(LongPreference::class.java)!!.defaultValue
                sharedPreferences.getLong(method.name.substring(3), defaultValue)
            }

            method.isAnnotationPresent(FloatPreference::class.java) -> {
                val defaultValue: Float = method.getDeclaredAnnotation(FloatPreference::class.java)!!.defaultValue
                sharedPreferences.getFloat(method.name.substring(3), defaultValue)
            }
            else -> throw PropertyHasUnsupportedType(method.name.substring(3))
        }
    }
}
