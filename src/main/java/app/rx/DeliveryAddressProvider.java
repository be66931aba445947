package app.rx;

import ru.welnonix.domain.model.profile.UserDeliveryAddress;

/**
 * Returns a UserDeliveryAddress on each call and takes no input.
 */
public interface DeliveryAddressProvider {
    UserDeliveryAddress invoke();
}
