/*
 * Hilt entry point in the fragment component through which the base dialog injects
 * CookingDelayPickerSlideDownDialogV2's members.
 */
package ru.welnonix.feature.cartV2.cooking_delay_picker;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CookingDelayPickerSlideDownDialogInjector {
    void injectDialog(CookingDelayPickerSlideDownDialogV2 destination);
}
