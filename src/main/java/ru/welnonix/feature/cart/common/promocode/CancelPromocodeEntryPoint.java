/*
 * Entry point in the fragment component, used by the base fragment to inject the cancel-promocode
 * dialog.
 */
package ru.welnonix.feature.cart.common.promocode;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface CancelPromocodeEntryPoint {
    void inject(CancelPromocodeSlideDownDialog cancelPromocodeSlideDownDialog);
}
