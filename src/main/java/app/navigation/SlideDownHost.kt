package app.navigation

/**
 * Marks a screen on which no alert is shown: the alert host search skips it when asked to.
 */
interface SlideDownHost
