/*
 * Fragment-component entry point that HiltServicesFeeDialog.inject() calls to fill
 * ServicesFeeSlideDownDialogV2's injected members.
 */
package ru.welnonix.feature.cartV2.services_fee;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ServicesFeeEntryPoint {
  void injectServicesFeeDialog(ServicesFeeSlideDownDialogV2 servicesFeeDialog);
}
