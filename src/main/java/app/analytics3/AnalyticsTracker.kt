/*
 * Routes analytics calls to one of two sinks and tags events with the screen source that led to
 * them. Profile attributes, revenue, plain and e-commerce events go to the provider's primary
 * functions, while cancellations go to its secondary tracker. The source manager keeps one source
 * per event class: setCartEvent stores it, buildCartEvent and logEventWithSource read it, and
 * logCart clears it. A source must therefore be set before an event of that class can be logged
 * with it.
 */
package app.analytics3

import analytics.screen.EventSource
import app.analytics.functions.AnalyticFunctionsProvider
import app.analytics.source.EventSourceManager
import app.payment.params.NamedParams
import io.appmetrica.analytics.ecommerce.ECommerceEvent
import kotlin.reflect.KClass
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttribute as IProfileAttribute
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.model.api.api_interface.IPrice

class AnalyticsTracker(
    private val analyticFunctionsProvider: AnalyticFunctionsProvider,
    private val eventsSourceManager: EventSourceManager
) : AnalyticsLogger {

    override fun logItems(profileAttributes: List<IProfileAttribute?>) {
        analyticFunctionsProvider.getPrimary().setProfileAttributes(profileAttributes)
    }

    override fun buildCartEvent(eventClass: KClass<*>, eventHandledByAnalytics: Boolean): EventSource? {
        return eventsSourceManager.getSource(eventClass, eventHandledByAnalytics)
    }

    override fun setCartEvent(eventClass: KClass<*>, source: EventSource) {
        eventsSourceManager.setSource(eventClass, source)
    }

    override fun logPrice(
        price: IPrice,
        orderId: String,
        paymentType: String,
        createFlag: Boolean,
    ) {
        analyticFunctionsProvider.getPrimary().logRevenue(price, orderId, paymentType, createFlag)
    }

    override fun logOrder(event: NamedParams) {
        analyticFunctionsProvider.getPrimary().logEvent(event)
    }

    override fun logEcommerce(event: ECommerceEvent) {
        analyticFunctionsProvider.getPrimary().logECommerceEvent(event)
    }

    override fun logEventWithSource(
        event: AnalyticsEvent,
        eventClass: KClass<*>,
        eventHandledByAnalytics: Boolean,
    ) {
        // The event is dropped, not logged without a source, when the manager returns no source or
        // EventSource.EMPTY. Otherwise the source's key is added under "source" and the result
        // goes through logOrder to the primary sink.
        eventsSourceManager.getSource(eventClass, eventHandledByAnalytics)
            ?.takeIf { it != EventSource.EMPTY }
            ?.let {
                val params = event.put("source", it.key)
                logOrder(params)
            }
    }

    override fun logOrderCancel(event: NamedParams) {
        // Unlike the other log methods, this one uses the secondary sink's track instead of the
        // primary functions.
        analyticFunctionsProvider.getSecondary().track(event)
    }

    override fun logCart(eventClass: KClass<*>) {
        eventsSourceManager.clearSource(eventClass)
    }
}
