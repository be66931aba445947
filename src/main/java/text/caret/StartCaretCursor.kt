package text.caret

import app.text.caret.CaretString

/**
 * Always starts at index zero.
 */
class StartCaretCursor(
    caretString: CaretString
) : CaretCursor(caretString, position = 0) {

    /**
     * Ignores gravity and always counts the caret position as inside.
     */
    override fun isAtEdge(): Boolean {
        return position <= caretString.caretPosition
    }
}
