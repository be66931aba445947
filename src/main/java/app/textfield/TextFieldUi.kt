/*
 * Immutable state of one text field: text, tip, optional hint and error resource ids, focus and
 * required flags, and two derived emptiness checks.
 */
package app.textfield

data class TextFieldUi(
    val text: String = "",
    val tip: String = "",
    val hintRes: Int? = null,
    val errorRes: Int? = null,
    val isFocused: Boolean = false,
    val isRequire: Boolean = false
) {
    val isErrorResEmpty: Boolean
        get() = errorRes == null
    val isTextEmpty: Boolean
        get() = text.isEmpty()
}
