/*
 * Static helper that writes a MessageController straight into the instance's non-private field,
 * storing whatever value it gets, null included.
 */
package ru.welnonix.feature.guest_happiness.order_review;

import ru.welnonix.common.message_controller.MessageController;

public abstract class OrderReviewFragmentViewMembersInjector {
  public static void injectMessageController(OrderReviewFragmentView instance,
      MessageController messageController) {
    instance.messageController = messageController;
  }
}
