/*
 * isEnabled always returns true, so any check of it passes.
 */
package ru.welnonix.feature.delivery.address.my_addresses;

public abstract class MyAddressesFlags {

    public static boolean isEnabled() {
        return true;
    }
}
