package analytics

/**
 * Sends an event to analytics.
 */
interface Analytics {

    fun track(event: Any)
}
