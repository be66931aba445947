package analytics.screen

/**
 * Where an order is received, as sent to analytics; [key] is the parameter value.
 */
enum class AnalyticsOrderType(val key: String) {
    DELIVERY("delivery"),
    RESTAURANT("restaurant")
}
