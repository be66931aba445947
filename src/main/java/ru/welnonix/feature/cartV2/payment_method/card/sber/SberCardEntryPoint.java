package ru.welnonix.feature.cartV2.payment_method.card.sber;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * Hilt implements this on the generated component, and inject() casts generatedComponent() to it.
 */
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface SberCardEntryPoint {
    void injectSberCardConfirmationSlideDownDialog(SberCardConfirmationSlideDownDialog sberCardDialog);
}
