/*
 * No-argument supplier returning a UserDeliveryAddress on each call.
 */
package app.rx;

import ru.welnonix.model.api.api_impl.UserDeliveryAddress;

public interface DeliveryAddressProvider {
    UserDeliveryAddress invoke();
}
