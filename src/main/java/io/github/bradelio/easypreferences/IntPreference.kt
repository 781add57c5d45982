/*
 * Runtime-retained getter annotation supplying the int returned when nothing is stored under the
 * key.
 */
package io.github.bradelio.easypreferences

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY_GETTER)
annotation class IntPreference(val defaultValue: Int)
