package app.analytics3

import analytics.screen.EventSource
import app.payment.params.NamedParams
import io.appmetrica.analytics.ecommerce.ECommerceEvent
import kotlin.reflect.KClass
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttribute
import ru.welnonix.model.api.api_interface.IPrice

interface AnalyticsLogger {

    fun logItems(profileAttributes: List<AnalyticsProfileAttribute?>)

    fun buildCartEvent(eventClass: KClass<*>, eventHandledByAnalytics: Boolean): EventSource?

    fun setCartEvent(eventClass: KClass<*>, source: EventSource)

    /** Records [source] as where the screen of [eventClass] was opened from; the same as [setCartEvent]. */
    fun logScreen(eventClass: KClass<*>, source: EventSource) = setCartEvent(eventClass, source)

    fun logPrice(
        price: IPrice,
        orderId: String,
        paymentType: String,
        createFlag: Boolean,
    )

    fun logOrder(event: NamedParams)

    /** The usual way to send an analytics event; the same as [logOrder]. */
    fun logEvent(event: NamedParams) = logOrder(event)

    /** The same as [logEvent]. */
    fun log(event: NamedParams) = logOrder(event)

    fun logEcommerce(event: ECommerceEvent)

    /**
     * eventHandledByAnalytics defaults to true.
     */
    fun logEventWithSource(
        event: AnalyticsEvent,
        eventClass: KClass<*>,
        eventHandledByAnalytics: Boolean = true,
    )

    fun logOrderCancel(event: NamedParams)

    /** Sends the event to the secondary provider, as [logOrderCancel] does. */
    fun trackEvent(event: NamedParams) = logOrderCancel(event)

    fun logCart(eventClass: KClass<*>)
}
