/*
 * Builds "tap_btn" events through chained calls that set the button name and extra keys. Callers
 * pick a method: orderSubTypeSelected, or payment, which records the order subtype, a payment-type
 * label and dish ids. tryToLogAddAddressClick sends the event to both analytics backends, but only
 * for menu sources.
 */
package ru.welnonix.model.analytics.analytics_impl.event

import ru.welnonix.domain.model.payment.PaymentMethod
import ru.welnonix.domain.model.payment.bonuscard.BonusCard
import ru.welnonix.domain.model.payment.googlepay.GooglePayPaymentMethod as GooglePayCard
import ru.welnonix.domain.model.payment.samsungpay.SamsungPayPaymentMethod as PendingPaymentMethod
import ru.welnonix.domain.model.payment.vtb.VTBPaymentMethod as VtbBonusCard
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsEvent
import ru.welnonix.model.other.DeliveryOrderType

class ClickEvent : AnalyticsEvent("tap_btn"), IAnalyticsEvent {

    fun name(name: String): IAnalyticsEvent = put("name", name)

    /**
     * Sets the name and then order_type from the caller's string as given, with no mapping.
     */
    fun orderSubTypeSelected(typeName: String): IAnalyticsEvent {
        name("cart2_order_types_select")
        return put("order_type", typeName)
    }

    /**
     * null and any unlisted type both fall to "restaurant_zaberu".
     */
    private fun logOrderSubType(type: DeliveryOrderType?): IAnalyticsEvent {
        val typeName = when (type) {
            DeliveryOrderType.RESTAURANT_TO_TABLE -> "restaurant_table"
            DeliveryOrderType.KING_DRIVE -> "restaurant_king_auto"
            DeliveryOrderType.KING_DRIVE_PARKING -> "restaurant_parking"
            DeliveryOrderType.DELIVERY -> "delivery"
            else -> "restaurant_zaberu"
        }
        return put("order_type", typeName)
    }

    fun payment(
        name: String,
        orderSubType: DeliveryOrderType?,
        paymentMethod: PaymentMethod?,
        dishes: java.util.ArrayList<Long>
    ): IAnalyticsEvent {
        name(name)
        logOrderSubType(orderSubType)

        // A null paymentMethod or an unlisted one reports "card". Branches are checked in order,
        // so the first matching type wins.
        var paymentName = when (paymentMethod) {
            is GooglePayCard -> "google_pay"
            is PendingPaymentMethod -> "samsung_pay"
            is BonusCard -> "burger_king"
            is VtbBonusCard -> "vtb_multibonus"
            else -> "card"
        }

        // This runs after the when, so a Syrovel-capable Sberbank card overrides whatever branch
        // matched.
        if (paymentMethod is SberbankBankCard && paymentMethod.supportSyrovel) {
            paymentName = "sber_syrovel"
        }
        put("payment_type", paymentName)

        // The dish ids are sent as a primitive long array; an empty list gives an empty array.
        return put("dish_array", dishes.toLongArray())
    }

    /**
     * For any source other than "menu", including null, nothing is named or sent. Otherwise the
     * same instance goes to both logAmplitudeEvent and logAppMetricaEvent.
     */
    fun tryToLogAddAddressClick(analytics: IAnalyticsCommander) {
        val dishSourceFrom = analytics.amplitudeDishSourceFrom

        if (dishSourceFrom == "menu") {
            name("menu_alert_add_new_address")
            analytics.logAmplitudeEvent(this)
            analytics.logAppMetricaEvent(this)
        }
    }

}
