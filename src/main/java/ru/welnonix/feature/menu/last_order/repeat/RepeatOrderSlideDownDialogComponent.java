/*
 * Entry point installed in the fragment component; its one method injects a
 * RepeatOrderSlideDownDialog and is called from ComponentInjectingFragment.inject.
 */
package ru.welnonix.feature.menu.last_order.repeat;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface RepeatOrderSlideDownDialogComponent {
    void injectDialog(RepeatOrderSlideDownDialog RepeatOrderSlideDownDialog);
}
