package screen

/**
 * Marks a popup or slide-down screen that stands over the screen that opened it.
 */
interface ScreenMarker
