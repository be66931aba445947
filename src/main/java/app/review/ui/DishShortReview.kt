/*
 * Immutable pairing of a photo URL with an integer rating.
 */
package app.review.ui

data class DishShortReview(
    val photoUrl: String,
    val rating: Int
)
