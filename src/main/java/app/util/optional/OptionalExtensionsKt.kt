/*
 * Adds getOrNull, which returns the Optional's value, or null when it is empty.
 */
package app.util.optional

import java.util.Optional

fun <T> Optional<T>.getOrNull(): T? = orElse(null)
