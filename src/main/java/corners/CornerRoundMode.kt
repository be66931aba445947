package corners

/**
 * Which corners of a shape are rounded.
 */
enum class CornerRoundMode {
    ALL,
    TOP,
    BOTTOM,
    NONE
}
