/*
 * Declares the injection point the fragment-scoped component uses to fill CharitySlideDownDialog's
 * fields.
 */
package ru.welnonix.feature.menu.charity;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({dagger.hilt.android.components.FragmentComponent.class})
@GeneratedEntryPoint
public interface CharitySlideDownDialogComponent {
    void injectCharitySlideDownDialog(CharitySlideDownDialog charitySlideDownDialog);
}
