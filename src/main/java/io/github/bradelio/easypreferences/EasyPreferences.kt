package io.github.bradelio.easypreferences

import android.content.Context
import android.content.SharedPreferences
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Returns an instance of your user settings based on the provided interface.
 * e.g. getEasyPreferences(userSettingsInterface::class.java)
 *
 * @param easyPrefsInterface interface describing the expected values and user default are objects/values.
 */
inline fun <reified T> Context.getEasyPreferences(easyPrefsInterface: Class<T>): T {

    // Every declared method is checked up front, so an unsupported name fails here rather than at
    // its first call.
    easyPrefsInterface.declaredMethods.forEach {
        if(!IsMethodSupportedUseCase().execute(it)){
            throw InvalidMethodException()
        }
    }

    // The store is named after the interface's fully qualified name, so each interface gets its
    // own private file.
    val sharedPreferences: SharedPreferences = getSharedPreferences(easyPrefsInterface.name, Context.MODE_PRIVATE)
    return Proxy.newProxyInstance(
        easyPrefsInterface.classLoader,
        arrayOf<Class<*>>(easyPrefsInterface),
        object : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method, args: Array<out Any>?): Any? {

                // toString, equals, hashCode and default methods are matched before the prefix
                // checks. Keys drop the three-letter prefix, so getVolume and setVolume share the key Volume.
                when {
                    //this is helpful debug information
                    method.name == "toString" -> {
                        return "User Setting: ${easyPrefsInterface.name}"
                    }

                    method.name == "equals" -> return proxy === args!![0]

                    method.name == "hashCode" -> return System.identityHashCode(proxy)

                    //run the body of a default method
                    method.isDefault -> return InvocationHandler.invokeDefault(proxy, method, *args.orEmpty())

                    //fetch a preference
                    method.name.substring(0,3) == "get" -> {
                        return HandleGetPreferenceUseCase(sharedPreferences).execute(method)
                    }

                    //set a preference
                    method.name.substring(0,3) == "set" -> {
                        HandleSetPreferenceUseCase(sharedPreferences).execute(method, args!!)
                        // A setter has no result, so the proxy returns null.
                        return null
                    }

                    //invalid method detected, throw
                    else -> throw InvalidMethodException()
                }

            }
        }
    ) as T
}
