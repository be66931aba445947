package ru.welnonix.feature.guest_happiness.popup;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import components.FragmentComponent;

/**
 * This is the type HiltLorleBexPopup.inject() casts the fragment component to.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LorleBexPopupInjector {
  void inject(LorleBexPopup lorleBexPopup);
}
