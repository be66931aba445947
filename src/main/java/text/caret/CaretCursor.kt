/*
 * Walks the characters of a CaretString from a start index. Whether a position counts as before
 * the caret depends on the caret's gravity.
 */
package text.caret

import app.text.caret.CaretString

open class CaretCursor(
    protected val caretString: CaretString,
    protected var position: Int = 0 // Start at zero
) {
    /**
     * This is bounded by the caret position, not by the string length.
     */
    open fun hasNext(): Boolean {
        return position < caretString.caretPosition
    }

    open fun isAtEdge(): Boolean {
        // For caretPosition 3, Forward gives true for positions 0 to 2, while Backward also
        // includes 3.
        val isAtEdge = when (caretString.caretGravity) {
            is CaretString.CaretGravity.Forward -> position < caretString.caretPosition
            is CaretString.CaretGravity.Backward -> {
                position <= caretString.caretPosition || (position == 0 && caretString.caretPosition == 0)
            }
        }

        return isAtEdge
    }

    /**
     * At or past the end of the string it returns null and leaves position unchanged.
     */
    open fun nextChar(): Char? {
        if (position >= caretString.string.length) {
            return null
        }
        val ch = caretString.string.toCharArray()[position]
        position++
        return ch
    }
}
