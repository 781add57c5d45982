/*
 * Accepts default methods and methods whose names begin with get or set, case-sensitively.
 */
package io.github.bradelio.easypreferences

import java.lang.reflect.Method

class IsMethodSupportedUseCase {
    fun execute(method: Method): Boolean {
        if(method.isDefault)
            return true

        // A name needs a character after the prefix, so a method named get alone fails.
        if(method.name.length < 4)
            return false

        return when(method.name.substring(0,3)){
            "get" -> true
            "set" -> true
            else -> false
        }
    }
}
