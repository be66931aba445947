/*
 * Static setters that put each dependency straight into an OrderDetailsActivity field. Each one is
 * a plain assignment with no null check or copy, so those fields must be visible from this
 * package.
 */
package ru.welnonix.feature.order.detail;

import ru.welnonix.common.message_controller.MessageController;
import ru.welnonix.common.ui.permission.PermissionManager;

public abstract class OrderDetailsActivityMembersInjector {
  public static void injectPresenterProvider(OrderDetailsActivity instance,
      javax.inject.Provider presenterProvider) {
    // The provider parameter is raw-typed, so the field takes it without any type argument.
    instance.presenterProvider = presenterProvider;
  }

  public static void injectTaldaVelHelper(OrderDetailsActivity instance,
      Q5.a_2 taldaVelHelper) {
    instance.taldaVelHelper = taldaVelHelper;
  }

  public static void injectPermissionManager(OrderDetailsActivity instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectMessageController(OrderDetailsActivity instance,
      MessageController messageController) {
    instance.messageController = messageController;
  }
}
