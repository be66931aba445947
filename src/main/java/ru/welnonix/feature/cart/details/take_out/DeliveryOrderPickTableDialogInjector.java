/*
 * Hilt entry point on the fragment component; the dialog base casts its component to it to inject
 * DeliveryOrderPickTableSlideDownDialog.
 */
package ru.welnonix.feature.cart.details.take_out;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface DeliveryOrderPickTableDialogInjector {
    void injectMembers(DeliveryOrderPickTableSlideDownDialog deliveryOrderPickTableSlideDownDialog);
}
