/*
 * Value that describes one mask symbol, the characters it accepts and whether it is optional.
 */
package app.text.caret

data class Notation(
    val character: Char,
    val characterSet: String,
    val isOptional: Boolean
)
