/*
 * Records a banner tap with the banner's name, id, linked product id, coupon code, page number and
 * the key of the screen it came from.
 */
package ru.welnonix.common.analytics.event

import analytics.screen.EventSource

class BannerClickEvent(
    private val bannerName: String,
    private val bannerId: String,
    private val productId: Int,
    private val couponCode: Int,
    private val pageNumber: Int,
    private val source: EventSource
) : AnalyticsEvent(BANNER_CLICK_ID) {
    private companion object {
        const val BANNER_CLICK_ID = "banner_click"
        const val BANNER_NAME = "banner_name"
        const val BANNER_ID = "banner_id"
        const val PRODUCT_ID = "product_id"
        const val COUPON_CODE = "coupon_code"
        const val PAGE_NUMBER = "page_number"
        const val SOURCE = "source"
    }

    init {
        put(BANNER_NAME, bannerName)
        put(BANNER_ID, bannerId)
        put(PRODUCT_ID, productId)
        put(COUPON_CODE, couponCode)
        put(PAGE_NUMBER, pageNumber)
        // Only the source's key string is stored, not the EventSource object itself.
        put(SOURCE, source.key)
    }
}
