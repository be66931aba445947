package ui.outline

/**
 * Which corners of a view get rounded: none, the top two, the bottom two or all four.
 */
enum class RoundMode {
    NONE,
    TOP,
    BOTTOM,
    ALL,
}
