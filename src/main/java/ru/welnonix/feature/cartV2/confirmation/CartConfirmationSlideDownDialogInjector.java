/*
 * Hilt entry point in the fragment component through which the base dialog injects
 * CartConfirmationSlideDownDialog's members.
 */
package ru.welnonix.feature.cartV2.confirmation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CartConfirmationSlideDownDialogInjector {
    void injectDialog(CartConfirmationSlideDownDialog destination);
}
