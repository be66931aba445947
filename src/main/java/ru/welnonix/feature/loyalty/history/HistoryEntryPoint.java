/*
 * Hilt entry point in the fragment component whose inject fills an
 * OperationsHistorySlideDownDialog's dependencies.
 */
package ru.welnonix.feature.loyalty.history;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface HistoryEntryPoint {
    void inject(OperationsHistorySlideDownDialog dialog);
}
