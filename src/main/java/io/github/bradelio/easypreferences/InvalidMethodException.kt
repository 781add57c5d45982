/*
 * Signals an interface method that is neither default nor get/set prefixed.
 */
package io.github.bradelio.easypreferences

class InvalidMethodException : Exception("An invalid method was detected.")
