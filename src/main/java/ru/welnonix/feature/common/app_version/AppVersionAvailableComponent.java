/*
 * Hilt entry point in the fragment component that AppVersionAvailableDialogBase casts to when
 * injecting AppVersionAvailableDialog.
 */
package ru.welnonix.feature.common.app_version;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(
    FragmentComponent.class)
@GeneratedEntryPoint
public interface AppVersionAvailableComponent {
  void inject(AppVersionAvailableDialog appVersionAvailableDialog);

}
