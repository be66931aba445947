/*
 * Entry point installed in the fragment component; the dialog base class casts the component to it
 * to inject the card confirmation dialog's members.
 */
package ru.welnonix.feature.cartV2.payment_method.card.sber;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface SberCardEntryPoint {
    void injectSberCardConfirmationSlideDownDialog(SberCardConfirmationSlideDownDialog sberCardDialog);
}
