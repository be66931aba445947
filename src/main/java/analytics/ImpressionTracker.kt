package analytics

/**
 * Sends the app's impression events to analytics.
 */
interface ImpressionTracker {

    fun dispatchEvent(event: Any)
}
