/*
 * Immutable option with an icon that starts enabled and unselected unless flags are given.
 */
package app.review.ui

data class ImprovementOption(
    val id: String,
    val name: String,
    val iconUrl: String,
    val enabled: Boolean = true,
    val selected: Boolean = false
)
