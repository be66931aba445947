/*
 * Static helper that assigns the given MessageController straight into
 * SberSyrovelPickerSlideDownDialog's messageController field.
 */
package ru.welnonix.feature.cartV2.syrovel;

import ru.welnonix.common.message_controller.MessageController;

public abstract class SberSyrovelPickerInjector {
  public static void injectMessageController(SberSyrovelPickerSlideDownDialog thatInstance,
      MessageController messageController) {
    thatInstance.messageController = messageController;
  }
}
