package app.analytics3;

import analytics.screen.EventSource;

import io.appmetrica.analytics.ecommerce.ECommerceEvent;

import java.util.List;

import kotlin.reflect.d_2;

import ru.welnonix.common.analytics.event.AnalyticsEvent;
import ru.welnonix.model.api.api_interface.IPrice;

import app.payment.params.NamedParams;

public interface AnalyticsLogger {

    void logItems(List analyticItems);

    EventSource buildCartEvent(
            d_2 orderData,
            boolean forceShowPrevious
    );

    void setCartEvent(d_2 orderData, EventSource cartEvent);

    void logPrice(
            IPrice price,
            String currencyCode,
            String eventState,
            boolean isRequired
    );

    void logOrder(NamedParams orderParams);

    void logEcommerce(ECommerceEvent eCommerce);

    void logEventWithSource(AnalyticsEvent analyticsEvent,
                            d_2 cart,
                            boolean forceShowPrevious);

    void logOrderCancel(NamedParams orderParams);

    void logCart(d_2 cart);

    /**
     * Applies default values and then forwards to the instance method.
     */
    abstract class AnalyticsLoggerDefaults {
        public static void logEventWithSource(
                app.analytics3.AnalyticsLogger analyticsLogger,
                AnalyticsEvent analyticsEvent,
                d_2 cart,
                boolean forceShowPrevious,
                int i,
                Object o) {
            // Any non-null o always throws. Callers must pass null.
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logEventWithSource");
            } else {
                // Only bit 4 of i is read. With i = 6, forceShowPrevious becomes true; with i = 2,
                // the passed value is kept.
                if ((i & 4) != 0) {
                    forceShowPrevious = true;
                }

                analyticsLogger.logEventWithSource(analyticsEvent, cart, forceShowPrevious);
            }
        }
    }
}
