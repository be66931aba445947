/*
 * Declares the injection point through which the fragment-scoped component fills the fields of a
 * DeliveryOfferInfoSlideDownDialog.
 */
package ru.welnonix.feature.menu.delivery_offer;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({dagger.hilt.android.components.FragmentComponent.class})
@GeneratedEntryPoint
public interface DeliveryOfferInfoSlideDownDialogComponent {
    void injectDeliveryOfferInfoSlideDownDialog(DeliveryOfferInfoSlideDownDialog deliveryOfferInfoSlideDownDialog);
}
