/*
 * Static setters that write each injected dependency straight into a MainActivity field, so those
 * fields must be reachable from this package.
 */
package ru.welnonix.feature.common.main;

import ru.welnonix.common.message_controller.MessageController;
import ru.welnonix.common.ui.permission.PermissionManager;

import app.analytics3.AnalyticsLogger;

public abstract class MainActivityMembersInjector {
  /**
   * The Provider is a raw javax.inject.Provider stored as is, so the activity obtains presenter
   * instances through it rather than getting one fixed instance at injection.
   */
  public static void injectLastOrderPresenterProvider(MainActivity instance,
      javax.inject.Provider lastOrderPresenterProvider) {
    instance.lastOrderPresenterProvider = lastOrderPresenterProvider;
  }

  public static void injectMainActivityPresenterProvider(MainActivity instance,
      javax.inject.Provider mainActivityPresenterProvider) {
    instance.mainActivityPresenterProvider = mainActivityPresenterProvider;
  }

  public static void injectPermissionManager(MainActivity instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  /**
   * The AnalyticsLogger argument lands in the field named analyticsCommander.
   */
  public static void injectAnalyticsCommander(MainActivity instance,
      AnalyticsLogger analyticsCommander) {
    instance.analyticsCommander = analyticsCommander;
  }

  public static void injectMessageController(MainActivity instance,
      MessageController messageController) {
    instance.messageController = messageController;
  }
}
