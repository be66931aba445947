/*
 * Static setters that put the permission manager and message controller directly into
 * OrderReceiptFragment fields; each is a plain assignment with no null check, so the fields need
 * package visibility.
 */
package ru.welnonix.feature.order.detail.bill;

import ru.welnonix.common.message_controller.MessageController;
import ru.welnonix.common.ui.permission.PermissionManager;

public abstract class OrderReceiptFragmentMembersInjector {
  public static void injectPermissionManager(OrderReceiptFragment instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectMessageController(OrderReceiptFragment instance,
      MessageController messageController) {
    instance.messageController = messageController;
  }
}
