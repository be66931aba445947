/*
 * Sends Facebook App Events directly through an AppEventsLogger supplied by the caller.
 * Add-to-cart sends one event per unit of count, and each event carries a value derived from the
 * price plus a bundle of content fields. Completed registration and menu opening send fixed
 * parameters with no value.
 */
package ru.welnonix.model.analytics.analytics_impl

import android.os.Bundle

import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger

import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsAddToCartEvent
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.IPrice

object FacebookAnalyticsHelper {
    const val TAG = "FacebookAnalyticsHelper"

    fun logAddToCart(logger: AppEventsLogger, count: Int, id: IId?, comboId: String?, code: String?, name: String?, type: AnalyticsAddToCartEvent.AddToCartEventType, price: IPrice?) {
        // Without a price no value can be computed, so no event is sent at all.
        if (price == null)
            return

        // 0..count - 1 runs count times, so a count of zero or less sends nothing. A count of 3
        // sends three identical events.
        for (i in 0..count - 1) {
            var params = Bundle()
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, name)
            // A missing id, code or combo id is sent as an empty string rather than being left
            // out.
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, id?.toString() ?: "")
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, type.type)
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "RUB")
            params.putString("contentCode", code ?: "")
            params.putString("contentComboId", comboId ?: "")

            // The long price is divided by 100. For example, 34900 is logged as 349.0 in the RUB
            // currency set above.
            logger.logEvent("fb_mobile_add_to_cart", price.actualPriceAsLong.toDouble() / 100.0, params)
        }
    }

    fun logCompleteRegistration(logger: AppEventsLogger) {
        var params = Bundle()
        params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, "default")
        logger.logEvent("fb_mobile_complete_registration", params)
    }

    fun logMenuOpen(logger: AppEventsLogger) {
        var params = Bundle()
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "screen")
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "menu")
        logger.logEvent("fb_mobile_content_view", params)
    }
}
