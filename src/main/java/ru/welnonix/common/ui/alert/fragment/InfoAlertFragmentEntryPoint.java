package ru.welnonix.common.ui.alert.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

@GeneratedEntryPoint
@InstallIn(c_2.class)
public interface InfoAlertFragmentEntryPoint {
    void injectInfoAlertFragment(InfoAlertFragment infoAlertFragment);
}
