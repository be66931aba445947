/*
 * Hilt entry point in the fragment component; the dialog's base class casts its component to this
 * type to inject the dialog's fields.
 */
package ru.welnonix.feature.delivery.address.edit.delete_address_dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeleteAddressDialogEntryPoint {
    void injectDeleteAddressSlideDownDialog(DeleteAddressSlideDownDialog deleteAddressSlideDownDialog);
}
