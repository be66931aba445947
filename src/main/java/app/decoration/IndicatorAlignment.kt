package app.decoration

/** Where a row of indicator dots sits across the list. */
enum class HorizontalAlignment {
    LEFT,
    CENTER,
    RIGHT
}

/** Where a row of indicator dots sits along the list's height. */
enum class VerticalAlignment {
    TOP,
    BOTTOM
}
