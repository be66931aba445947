package ru.welnonix.feature.cart.details.take_out;

import M3.a_2;

/**
 * This writes straight into the dialog's field, so that field must stay visible within this
 * package.
 */
public abstract class DeliveryOrderPickTableDialogMembersInjector {
    public static void injectPresenterProvider(DeliveryOrderPickTableSlideDownDialog deliveryOrderPickTableSlideDownDialog, a_2 presenterProvider) {
        deliveryOrderPickTableSlideDownDialog.presenterProvider = presenterProvider;
    }
}
