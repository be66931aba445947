package ru.welnonix.feature.common.app_version;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.FragmentComponent;

@InstallIn(
    FragmentComponent.class)
@GeneratedEntryPoint
public interface AppVersionAvailableComponent {
  /**
   * Entry point in FragmentComponent, called once from AppVersionAvailableDialogBase.inject().
   */
  void inject(AppVersionAvailableDialog appVersionAvailableDialog);

}
