package ru.welnonix.feature.cartV2.syrovel;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SberSyrovelPickerEntryPoint {
  /**
   * Called once from HiltSberSyrovelPickerDialog.inject() to fill the dialog's injected members.
   */
  void injectSberSyrovelPickerDialog(SberSyrovelPickerSlideDownDialog sberSyrovelPickerDialog);
}
