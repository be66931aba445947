package ru.welnonix.feature.cart.details.delivery.details;

import ru.welnonix.domain.model.profile.UserDeliveryAddress;

/**
 * Contract for the delivery details screen: it enables or disables the action button and reports
 * the chosen address.
 */
public interface CartDeliveryDetailsView {
   void onActionBtnEnabled(boolean enabled);

   void onAddressSelected(UserDeliveryAddress userDeliveryAddress);
}
