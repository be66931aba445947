package ru.welnonix.feature.common.app_version;

import M3.PresenterProvider;

public abstract class AppUpdatePermissionDialogInjector {
  public static void injectPresenterProvider(
      AppUpdatePermissionSlideDownDialog instance, PresenterProvider presenterProvider) {
      // Plain field assignment, so presenterProvider must be reachable from this package.
      instance.presenterProvider = presenterProvider;
  }
}
