/*
 * Immutable text with a caret index and a gravity that prefers moving forward or backward.
 */
package app.text.caret

data class CaretString(
    val string: String,
    val caretPosition: Int,
    val caretGravity: CaretGravity
) {
    /**
     * The caret is re-counted from the other end: "abcd" with caret 1 becomes "dcba" with caret 3,
     * and the gravity is kept unchanged.
     */
    fun mirror(): CaretString = CaretString(
        string.reversed(),
        string.length - caretPosition,
        caretGravity
    )

    sealed class CaretGravity {
        class Forward(private val enabled: Boolean) : CaretGravity() {
            fun isEnabled(): Boolean = enabled
        }

        class Backward(private val enabled: Boolean) : CaretGravity() {
            fun isEnabled(): Boolean = enabled
        }

        // A Forward gravity never reports backward as enabled, and the reverse also holds; a
        // disabled gravity reports neither direction.
        fun isForwardEnabled() = this is Forward && this.isEnabled()
        fun isBackwardEnabled() = this is Backward && this.isEnabled()
    }
}
