package clock

/**
 * The time the app's timers count by.
 */
interface AppClock
