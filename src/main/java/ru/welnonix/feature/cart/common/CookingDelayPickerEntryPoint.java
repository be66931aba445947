/*
 * Entry point in the fragment component; the base fragment casts its component to this type to
 * inject the cooking-delay dialog.
 */
package ru.welnonix.feature.cart.common;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface CookingDelayPickerEntryPoint {
    void inject(CookingDelayPickerSlideDownDialog cookingDelayPickerSlideDownDialog);
}
