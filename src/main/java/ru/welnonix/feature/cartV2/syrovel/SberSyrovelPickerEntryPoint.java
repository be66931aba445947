package ru.welnonix.feature.cartV2.syrovel;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

@GeneratedEntryPoint
@InstallIn(c_2.class)
public interface SberSyrovelPickerEntryPoint {
  /**
   * Called once from HiltSberSyrovelPickerDialog.inject() to fill the dialog's injected members.
   */
  void injectSberSyrovelPickerDialog(SberSyrovelPickerSlideDownDialog sberSyrovelPickerDialog);
}
