/*
 * isEnabled always returns true, so any check of it passes.
 */
package ru.welnonix.feature.delivery.address.edit.delete_address_dialog;

public abstract class DeleteAddressFlags {

    public static boolean isEnabled() {
        return true;
    }
}
