/*
 * Hilt entry point in the fragment component that AppUpdatePermissionDialogBase casts to when
 * injecting AppUpdatePermissionSlideDownDialog.
 */
package ru.welnonix.feature.common.app_version;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(
    FragmentComponent.class)
@GeneratedEntryPoint
public interface AppUpdatePermissionComponent {
  void inject(AppUpdatePermissionSlideDownDialog appUpdatePermissionSlideDownDialog);

}
