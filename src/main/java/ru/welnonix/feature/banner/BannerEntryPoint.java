/*
 * Declares the Hilt entry point, in the fragment component, through which a BannerFragment
 * receives its field injections.
 */
package ru.welnonix.feature.banner;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BannerEntryPoint {
  void injectFragment(BannerFragment bannerFragment);
}
