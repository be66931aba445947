package tooltip

/**
 * Which corner of a tutorial tooltip carries the arrow that points at the highlighted element.
 */
enum class ArrowPosition {
    LEFT_UP_ARROW,
    LEFT_DOWN_ARROW,
    RIGHT_UP_ARROW,
    RIGHT_DOWN_ARROW
}
