/*
 * Static helper that assigns a MessageController directly to the popup's non-private field, null
 * included.
 */
package ru.welnonix.feature.guest_happiness.popup;

import ru.welnonix.common.message_controller.MessageController;

public abstract class LorleBexPopupMembersInjector {
  public static void injectMessageController(LorleBexPopup instance,
      MessageController messageController) {
    instance.messageController = messageController;
  }
}
