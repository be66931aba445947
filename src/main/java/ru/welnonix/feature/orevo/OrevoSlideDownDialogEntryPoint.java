/*
 * Hilt entry point in FragmentComponent through which the dialog base injects OrevoSlideDownDialog
 * on attach.
 */
package ru.welnonix.feature.orevo;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface OrevoSlideDownDialogEntryPoint {
    void injectOrevoSlideDownDialog(OrevoSlideDownDialog fragment);
}
