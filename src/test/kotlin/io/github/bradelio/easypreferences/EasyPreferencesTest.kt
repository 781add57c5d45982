/*
 * Exercises getEasyPreferences on a Robolectric application context, which returns a dynamic proxy
 * for an interface whose properties carry preference annotations. The fixture interfaces each
 * isolate one behaviour: typed defaults, default methods, rejected non-accessors and unsupported
 * properties. A getter serves its annotation default until a setter stores a value. Stored values
 * then persist across separately created proxies.
 */
package io.github.bradelio.easypreferences

import android.content.Context
import java.lang.reflect.Proxy
import java.lang.reflect.UndeclaredThrowableException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

interface AppSettings {
    @get:StringPreference("light") var theme: String
    @get:BooleanPreference(true) var sound: Boolean
    @get:IntPreference(3) var volume: Int
    @get:LongPreference(7L) var lastSync: Long
    @get:FloatPreference(1.5f) var scale: Float
}

/**
 * The default method and the property getter with a body both read level through the proxy, so
 * they must run as real default methods; the default of 1 makes them yield "level 1" and "L1".
 */
interface WithBody {
    @get:IntPreference(1) var level: Int
    fun describe(): String = "level $level"
    val label: String get() = "L$level"
}

interface WithPlainMethod {
    fun reset()
}

/**
 * A method named only get has no property name after the prefix, so it is expected to fail when
 * the proxy is built.
 */
interface WithBareGet {
    fun get(): String
}

/**
 * Neither property can be stored: one has no preference annotation and the other is a Double; both
 * pass proxy creation and fail only on access.
 */
interface Unsupported {
    var unannotated: String
    var ratio: Double
}

@RunWith(RobolectricTestRunner::class)
class EasyPreferencesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun createsProxyAndLetsDefaultMethodsThrough() {
        assertTrue(Proxy.isProxyClass(context.getEasyPreferences(AppSettings::class.java).javaClass))
        assertTrue(WithBody::class.java.getMethod("describe").isDefault)
        val withBody = context.getEasyPreferences(WithBody::class.java)
        assertEquals(listOf("level 1", "L1"), listOf(withBody.describe(), withBody.label))
    }

    @Test
    fun rejectsMethodsThatAreNotAccessorsBeforeAnyCall() {
        assertThrows(InvalidMethodException::class.java) { context.getEasyPreferences(WithPlainMethod::class.java) }
        assertThrows(InvalidMethodException::class.java) { context.getEasyPreferences(WithBareGet::class.java) }
    }

    @Test
    fun readsAnnotationDefaultsWhenNothingIsStored() {
        val settings = context.getEasyPreferences(AppSettings::class.java)
        assertEquals("light", settings.theme)
        assertEquals(true, settings.sound)
        assertEquals(3, settings.volume)
        assertEquals(7L, settings.lastSync)
        assertEquals(1.5f, settings.scale)
    }

    @Test
    fun writesEachTypeUnderTheInterfaceNameAndKeyWithoutPrefix() {
        val settings = context.getEasyPreferences(AppSettings::class.java)
        settings.theme = "dark"
        settings.sound = false
        settings.volume = 9
        settings.lastSync = 42L
        settings.scale = 2.5f

        val again = context.getEasyPreferences(AppSettings::class.java)
        assertEquals(listOf("dark", false, 9, 42L, 2.5f),
            listOf(again.theme, again.sound, again.volume, again.lastSync, again.scale))
        // The file is named by the interface's full class name, and each key is the accessor name
        // without get/set, so getLastSync and setLastSync both use "LastSync".
        val stored = context.getSharedPreferences(AppSettings::class.java.name, Context.MODE_PRIVATE).all
        assertEquals(mapOf("Theme" to "dark", "Sound" to false, "Volume" to 9, "LastSync" to 42L, "Scale" to 2.5f), stored)
    }

    @Test
    fun unsupportedTypesReachTheCallerWrapped() {
        val prefs = context.getEasyPreferences(Unsupported::class.java)
        // The proxy wraps the handler's PropertyHasUnsupportedType in
        // UndeclaredThrowableException, so the library's error is checked through cause.
        val onGet = assertThrows(UndeclaredThrowableException::class.java) { prefs.unannotated }
        assertTrue(onGet.cause is PropertyHasUnsupportedType)
        val onSet = assertThrows(UndeclaredThrowableException::class.java) { prefs.ratio = 0.5 }
        assertTrue(onSet.cause is PropertyHasUnsupportedType)
    }

    @Test
    fun toStringNamesTheInterfaceAndEqualityIsIdentity() {
        val settings = context.getEasyPreferences(AppSettings::class.java)
        assertEquals("User Setting: ${AppSettings::class.java.name}", settings.toString())
        assertTrue(settings.equals(settings))
        // A second proxy over the same preferences is still unequal, because equality is identity.
        assertFalse(settings.equals(context.getEasyPreferences(AppSettings::class.java)))
        assertEquals(System.identityHashCode(settings), settings.hashCode())
    }
}
