/*
 * Callbacks a delivery-details view receives to enable its action button and show the chosen
 * delivery address.
 */
package ru.welnonix.feature.cart.details.delivery.details;

import ru.welnonix.model.api.api_impl.UserDeliveryAddress;

public interface CartDeliveryDetailsView {
   void onActionBtnEnabled(boolean enabled);

   void onAddressSelected(UserDeliveryAddress userDeliveryAddress);
}
