package ru.welnonix.feature.cart.details.take_out;

import ru.welnonix.common.message_controller.MessageController;
import ru.welnonix.common.ui.permission.PermissionManager;

import M3.a_2;

/**
 * Static setters for injected fields. Each field is assigned directly from this class, so none of
 * them may become private.
 */
public abstract class CartDetailsStepTakeOutFragmentMembersInjector {
  public static void injectMessageController(CartDetailsStepTakeOutFragment instance,
      MessageController messageController) {
    instance.messageController = messageController;
  }

  public static void injectPermissionManager(CartDetailsStepTakeOutFragment instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectPresenterProvider(CartDetailsStepTakeOutFragment instance,
      a_2 presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
