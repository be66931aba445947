package ru.welnonix.feature.banner;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * BaseBannerFragment.inject casts its generated component to this interface to inject itself.
 */
@GeneratedEntryPoint
@InstallIn(c_2.class)
public interface BannerEntryPoint {
  void injectFragment(BannerFragment bannerFragment);
}
