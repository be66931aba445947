/*
 * Immutable order rating whose defaults are a rating of zero and enabled.
 */
package app.review.ui

data class OrderRatingUi(
    val rating: Int = 0,
    val enabled: Boolean = true
)
