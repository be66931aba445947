package ru.welnonix.feature.menu.delivery_offer;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt casts the generated component to this type to inject DeliveryOfferInfoSlideDownDialog.
 */
@InstallIn({l3.c_2.class})
@GeneratedEntryPoint
public interface DeliveryOfferInfoSlideDownDialogComponent {
    void injectDeliveryOfferInfoSlideDownDialog(DeliveryOfferInfoSlideDownDialog deliveryOfferInfoSlideDownDialog);
}
