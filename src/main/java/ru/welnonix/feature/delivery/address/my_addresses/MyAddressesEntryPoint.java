/*
 * Hilt entry point in the fragment component; MyAddressesFragmentBase casts its component to this
 * type to inject the fragment.
 */
package ru.welnonix.feature.delivery.address.my_addresses;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface MyAddressesEntryPoint {
    void injectMyAddressesFragment(MyAddressesFragment myAddressesFragment);
}
