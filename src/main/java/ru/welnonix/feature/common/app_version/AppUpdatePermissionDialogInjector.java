/*
 * Static helper that writes the given raw Provider into an AppUpdatePermissionSlideDownDialog's
 * presenterProvider field, with no checks.
 */
package ru.welnonix.feature.common.app_version;

import javax.inject.Provider;

public abstract class AppUpdatePermissionDialogInjector {
  public static void injectPresenterProvider(
      AppUpdatePermissionSlideDownDialog instance, Provider presenterProvider) {
      instance.presenterProvider = presenterProvider;
  }
}
