/*
 * Static helper that assigns a presenter Provider to the dialog's presenterProvider field,
 * overwriting any earlier value.
 */
package ru.welnonix.feature.cart.details.take_out;

import javax.inject.Provider;

public abstract class DeliveryOrderPickCarDialogMembersInjector {
    public static void injectPresenterProvider(DeliveryOrderPickCarSlideDownDialog deliveryOrderPickCarSlideDownDialog, Provider presenterProvider) {
        deliveryOrderPickCarSlideDownDialog.presenterProvider = presenterProvider;
    }
}
