package ru.welnonix.common.ui.custom_view.edit.redesign.common.data

/**
 * The look of a [ru.welnonix.common.ui.custom_view.edit.redesign.common.TextInputField]: each
 * state has its own text, underline and helper text colours.
 */
enum class TextInputFieldState {
    /** Empty and not focused. */
    Normal,

    /** The user is typing. */
    Focused,

    /** Holds text and is not focused. */
    Filled,

    /** The value is wrong; the helper text shows the error. */
    Error,

    /** Input is turned off. */
    Disabled
}
