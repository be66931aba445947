package app.insets

/**
 * Marks a screen drawn edge to edge, behind the system bars; it applies the window insets to its
 * views itself.
 */
interface ContextHolder
