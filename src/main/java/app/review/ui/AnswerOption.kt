/*
 * Immutable value pairing an option name with its checked state.
 */
package app.review.ui

data class AnswerOption(
    val name: String,
    val checked: Boolean
)
