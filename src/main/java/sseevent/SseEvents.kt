package sseevent

/**
 * The connection was closed to be opened again.
 */
object SseConnectionReset

/**
 * The app came back to the foreground and the connection resumes.
 */
object SseResumed

/**
 * The app went to the background and the connection stops.
 */
object SseStopped
