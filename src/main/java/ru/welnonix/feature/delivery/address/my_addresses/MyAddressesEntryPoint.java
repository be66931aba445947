package ru.welnonix.feature.delivery.address.my_addresses;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface MyAddressesEntryPoint {
    /**
     * Called from MyAddressesFragmentBase.inject(), which runs it at most once per instance.
     */
    void injectMyAddressesFragment(MyAddressesFragment myAddressesFragment);
}
