/*
 * Static helper that assigns a presenter Provider to the table dialog's presenterProvider field,
 * overwriting any earlier value.
 */
package ru.welnonix.feature.cart.details.take_out;

import javax.inject.Provider;

public abstract class DeliveryOrderPickTableDialogMembersInjector {
    public static void injectPresenterProvider(DeliveryOrderPickTableSlideDownDialog deliveryOrderPickTableSlideDownDialog, Provider presenterProvider) {
        deliveryOrderPickTableSlideDownDialog.presenterProvider = presenterProvider;
    }
}
