/*
 * Records a banner impression with its name, id and page number; unlike the click event, it
 * carries no product, coupon or source.
 */
package ru.welnonix.common.analytics.event

class BannerViewEvent(
    private val bannerName: String,
    private val bannerId: String,
    private val pageNumber: Int
) : AnalyticsEvent(BANNER_VIEW_ID) {
    private companion object {
        const val BANNER_VIEW_ID = "banner_view"
        const val BANNER_NAME = "banner_name"
        const val BANNER_ID = "banner_id"
        const val PAGE_NUMBER = "page_number"
    }

    init {
        put(BANNER_NAME, bannerName)
        put(BANNER_ID, bannerId)
        put(PAGE_NUMBER, pageNumber)
    }
}
