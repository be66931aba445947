/*
 * Contract for code that receives AppMetrica e-commerce events through handleEvent.
 */
package analytics.ecommerce;

import io.appmetrica.analytics.ecommerce.ECommerceEvent;

public interface ECommerceListener {
    void handleEvent(ECommerceEvent event);
}
