/*
 * Builds a "tap_btn" analytics event by adding named parameters through the inherited put.
 * orderSubTypeSelected sets a fixed name and an order_type. payment adds a name, order_type,
 * payment_type and the dish ids. tryToLogAddAddressClick names the event and sends it through the
 * commander only when the dish source is "menu". All helpers write into the same event.
 */
package ru.welnonix.model.analytics.analytics_impl.event

import ru.welnonix.domain.payment.method.PaymentMethod
import ru.welnonix.domain.payment.method.inapp.InAppPayMethod
import ru.welnonix.domain.payment.method.googlepay.GooglePayMethod
import ru.welnonix.domain.payment.method.samsungpay.SamsungPayMethod
import ru.welnonix.domain.payment.method.sberspasibo.SberSyrovelPayMethod
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsEvent
import ru.welnonix.model.other.DeliveryOrderType

class AmplitudeClickEvent : AnalyticsEvent("tap_btn"), IAnalyticsEvent {

    fun name(name: String): IAnalyticsEvent {
        return put("name", name)
    }

    fun orderSubTypeSelected(type: DeliveryOrderType): IAnalyticsEvent {
        name("cart2_order_types_select")
        return logOrderSubType(type)
    }

    /**
     * Null and any subtype not listed here both fall through to "restaurant_zaberu". For example,
     * passing null gives order_type "restaurant_zaberu".
     */
    private fun logOrderSubType(type: DeliveryOrderType?): IAnalyticsEvent {
        val orderType: String = when (type) {
            DeliveryOrderType.RESTAURANT_TO_TABLE -> "restaurant_table"
            DeliveryOrderType.KING_DRIVE -> "restaurant_king_auto"
            DeliveryOrderType.KING_DRIVE_PARKING -> "restaurant_parking"
            DeliveryOrderType.DELIVERY -> "delivery"
            else -> "restaurant_zaberu"
        }

        return put("order_type", orderType)
    }

    /**
     * When the source is anything other than "menu", the event is neither named nor sent. The
     * method returns nothing either way.
     */
    fun tryToLogAddAddressClick(analytics: IAnalyticsCommander) {
        if (analytics.amplitudeDishSourceFrom == "menu") {
            name("menu_alert_add_new_address")
            analytics.logAmplitudeEvent(this)
        }
    }

    fun payment(
        name: String,
        type: DeliveryOrderType?,
        paymentMethod: PaymentMethod?,
        dishes: ArrayList<Long>
    ): IAnalyticsEvent {
        name(name)
        logOrderSubType(type)

        // The types are checked in order, and any other method, including null, becomes "card".
        val paymentType: String = when (paymentMethod) {
            is GooglePayMethod -> "google_pay"
            is SamsungPayMethod -> "samsung_pay"
            is InAppPayMethod -> "burger_king"
            else -> "card"
        }

        // When Syrovel is applied it overrides the mapped type. Otherwise the type chosen above is
        // sent.
        if (paymentMethod is SberSyrovelPayMethod && paymentMethod.isSyrovelApplied()) {
            put("payment_type", "sber_syrovel")
        } else {
            put("payment_type", paymentType)
        }

        // The dish ids are converted to a primitive LongArray before they are stored.
        return put("dish_array", dishes.toLongArray())
    }
}
