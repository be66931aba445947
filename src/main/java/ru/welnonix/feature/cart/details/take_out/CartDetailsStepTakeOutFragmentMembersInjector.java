/*
 * Static setters that write a message controller, a permission manager and a presenter provider
 * straight into the take-out step fragment's fields; since another class assigns them, those
 * fields cannot be private.
 */
package ru.welnonix.feature.cart.details.take_out;

import ru.welnonix.common.message_controller.MessageController;
import ru.welnonix.common.ui.permission.PermissionManager;

import javax.inject.Provider;

public abstract class CartDetailsStepTakeOutFragmentMembersInjector {
  public static void injectMessageController(CartDetailsStepTakeOutFragment instance,
      MessageController messageController) {
    instance.messageController = messageController;
  }

  public static void injectPermissionManager(CartDetailsStepTakeOutFragment instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  /**
   * A raw Provider is stored rather than a presenter, so a presenter is only obtained once get is
   * called on it.
   */
  public static void injectPresenterProvider(CartDetailsStepTakeOutFragment instance,
      Provider presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
