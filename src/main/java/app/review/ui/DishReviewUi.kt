/*
 * Immutable dish review bundling its rating, option lists and an optional comment.
 */
package app.review.ui

data class DishReviewUi(
    val id: Int,
    val title: String,
    val dishRatingUi: DishRatingUi,
    val improvementOptions: List<ImprovementOption>,
    val radioButtonsReviewUis: List<RadioButtonsReviewUi>,
    val comment: CommentUi?,
    val enabled: Boolean
) {
    /**
     * Needs a rating above zero and the review enabled, so a disabled rating of 4 gives false.
     */
    val isRated: Boolean
        get() = dishRatingUi.rating > 0 && enabled
}
