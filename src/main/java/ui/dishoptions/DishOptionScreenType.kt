package ui.dishoptions

/**
 * Which choice the dish options screen offers: combo variants or dish sizes.
 */
enum class DishOptionScreenType {
    COMBO,
    SIZE,
}
