/*
 * Logs an address-result analytics event for a non-null new address, but only when
 * compareAddresses returns true or the result is "fail_request" or "no_delivery". The event
 * carries the result, the new address's cooking delay, the old address's delivery-type key and the
 * restaurant id.
 */
@file:JvmName("DeliveryAddressAnalytics")

package address

import app.analytics.address.AddressResultEvent
import app.analytics3.AnalyticsLogger
import status.CookingDelay
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

fun AnalyticsLogger.trackAddressChange(
    newAddress: UserDeliveryAddress?,
    oldAddress: UserDeliveryAddress?,
    result: String
) {
    if (newAddress == null) {
        return
    }
    if (newAddress.compareAddresses(oldAddress) || result == "fail_request" || result == "no_delivery") {
        val delay = CookingDelay.forAddress(newAddress)
        val fromKey = with(DeliveryServiceType.Companion) {
            // A null old address passes a null key to getTypeByKey.
            DeliveryServiceType.getTypeByKey(oldAddress?.type).getKeyForAnalytics()
        }
        val event = AddressResultEvent.create(result, delay, fromKey, newAddress.restaurantId)
        logEventWithSource(event, event::class)
    }
}
