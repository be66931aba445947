package ru.welnonix.feature.cart.details.take_out;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * The base dialog casts its generated component to this type and calls injectMembers once per
 * instance.
 */
@GeneratedEntryPoint
@InstallIn({c_2.class})
public interface DeliveryOrderPickCarDialogInjector {
    void injectMembers(DeliveryOrderPickCarSlideDownDialog deliveryOrderPickCarSlideDownDialog);
}
