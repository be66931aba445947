/*
 * Immutable titled question holding its ordered list of answer options.
 */
package app.review.ui

data class RadioButtonsReviewUi(
    val id: String,
    val title: String,
    val values: List<AnswerOption>
)
