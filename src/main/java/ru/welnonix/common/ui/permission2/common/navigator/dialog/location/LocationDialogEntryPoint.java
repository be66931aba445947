/*
 * A Hilt entry point installed in the fragment component; its single method injects a
 * LocationRationaleSlideDownDialog and is called from the dialog's base class on attach.
 */
package ru.welnonix.common.ui.permission2.common.navigator.dialog.location;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface LocationDialogEntryPoint {
    void injectLocationDialog(LocationRationaleSlideDownDialog locationRationaleSlideDownDialog);
}
