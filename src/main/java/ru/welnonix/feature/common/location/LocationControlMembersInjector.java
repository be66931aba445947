/*
 * Static setters that write a presenter provider and a PermissionManager straight into a
 * LocationControlActivity's fields; each replaces any earlier value and they can be called in
 * either order.
 */
package ru.welnonix.feature.common.location;

import javax.inject.Provider;

import ru.welnonix.common.ui.permission.PermissionManager;

public abstract class LocationControlMembersInjector {
  public static void injectPresenterProvider(LocationControlActivity instance,
      Provider presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }

  public static void injectPermissionManager(LocationControlActivity instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
