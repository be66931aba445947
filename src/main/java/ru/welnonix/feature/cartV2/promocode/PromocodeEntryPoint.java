/*
 * Fragment-component entry point that HiltEnterPromocodeDialog.inject() calls to fill
 * EnterPromocodeSlideDownDialog's injected members.
 */
package ru.welnonix.feature.cartV2.promocode;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PromocodeEntryPoint {
  void injectEnterPromocodeDialog(EnterPromocodeSlideDownDialog enterPromocodeDialog);
}
