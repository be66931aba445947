/*
 * Immutable holder of a dish's integer rating, display details and enabled flag.
 */
package app.review.ui

data class DishRatingUi(
    val id: String,
    val rating: Int,
    val dishName: String,
    val photoUrl: String,
    val enabled: Boolean
)
