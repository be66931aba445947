package preferences

/**
 * The stored settings of the server-sent events connection.
 */
interface SsePreferences
