package screen

/**
 * Makes the screens that the event processors open.
 */
interface ScreenFactory
