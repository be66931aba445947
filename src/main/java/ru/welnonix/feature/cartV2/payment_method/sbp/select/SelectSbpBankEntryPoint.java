/*
 * Entry point installed in the fragment component; the dialog base class casts the component to it
 * to inject the bank selection dialog's members.
 */
package ru.welnonix.feature.cartV2.payment_method.sbp.select;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface SelectSbpBankEntryPoint {
    void injectSelectSbpBankSlideDownDialog(SelectSbpBankSlideDownDialog selectSbpBankDialog);
}
