/*
 * Forwards each e-commerce event it receives as a listener straight to AppMetrica's e-commerce
 * reporting, unchanged.
 */
package analytics.ecommerce

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.ecommerce.ECommerceEvent

class AppMetricaECommerceReporter : ECommerceListener {
    override fun handleEvent(event: ECommerceEvent) {
        AppMetrica.reportECommerce(event)
    }
}
