/*
 * Result of matching one input character against a mask state, with an optional fallback
 * character.
 */
package app.text.caret

class NotationMatch(
    val state: MaskState,
    val inputCharacter: Char?,
    private val optional: Boolean,
    val fallbackCharacter: Char?,
) {
    fun isOptional(): Boolean = optional
}
