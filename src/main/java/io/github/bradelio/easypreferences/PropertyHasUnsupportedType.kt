/*
 * Carries the key name when a preference value's type has no handler.
 */
package io.github.bradelio.easypreferences

class PropertyHasUnsupportedType(propertyName: String) : Exception("The type of $propertyName is not valid.")
