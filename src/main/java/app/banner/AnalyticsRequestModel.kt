package app.banner

/**
 * Request body of BannerApi.sendPromoAnalytics: an event name with one banner's data.
 */
data class AnalyticsRequestModel(
    val event: String,
    val data: BannerAnalyticsData
)
