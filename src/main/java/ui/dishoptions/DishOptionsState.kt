/*
 * Immutable state for the dish options screen: image, option items and screen type.
 */
package ui.dishoptions

data class DishOptionsState(
    val imageUrl: String,
    val items: List<DishOptionItem>,
    val screenType: DishOptionScreenType
)
