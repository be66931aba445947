package ru.welnonix.feature.common.app_version;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.FragmentComponent;

@InstallIn(
    FragmentComponent.class)
@GeneratedEntryPoint
public interface AppUpdatePermissionComponent {
  /**
   * Entry point in FragmentComponent, called once from AppUpdatePermissionDialogBase.inject().
   */
  void inject(AppUpdatePermissionSlideDownDialog appUpdatePermissionSlideDownDialog);

}
