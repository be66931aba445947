package app.review.ui

/**
 * Generated equals still compares all five fields, including title and comment, which hashCode
 * skips.
 */
data class OrderReviewUi(
    val rating: OrderRatingUi = OrderRatingUi(),
    val title: String = "",
    val improvementOptions: List<ImprovementOption> = emptyList(),
    val comment: CommentUi? = null,
    val enabled: Boolean = true
) {
    // Hash uses only rating, improvement options and the enabled flag.
    override fun hashCode(): Int =
        rating.hashCode() + improvementOptions.hashCode() + enabled.hashCode()
}
