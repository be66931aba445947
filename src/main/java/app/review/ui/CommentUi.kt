package app.review.ui

/**
 * The free-text comment field of a review form: the form parameter [id] it answers and the
 * [text] typed so far.
 */
data class CommentUi(
    val id: String,
    val text: String,
)
