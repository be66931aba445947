package ru.welnonix.feature.cartV2.promocode;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

@GeneratedEntryPoint
@InstallIn(c_2.class)
public interface PromocodeEntryPoint {
  /**
   * Called once from HiltEnterPromocodeDialog.inject() to fill the dialog's injected members.
   */
  void injectEnterPromocodeDialog(EnterPromocodeSlideDownDialog enterPromocodeDialog);
}
