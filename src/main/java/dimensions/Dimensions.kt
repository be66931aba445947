package dimensions

/**
 * Sizes of the four sides of a view, in pixels: margins or paddings that window insets are added
 * to.
 */
data class Dimensions(
    val top: Int = 0,
    val bottom: Int = 0,
    val left: Int = 0,
    val right: Int = 0,
)
