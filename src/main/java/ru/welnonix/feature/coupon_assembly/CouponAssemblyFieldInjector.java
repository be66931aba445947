/*
 * Static setters that write an injected presenter provider and message controller straight into
 * the activity's fields, so those fields must stay visible to this package.
 */
package ru.welnonix.feature.coupon_assembly;

import ru.welnonix.common.message_controller.MessageController;

import javax.inject.Provider;

public abstract class CouponAssemblyFieldInjector {
   public static void setPresenterProvider(CouponAssemblyActivity activity, Provider presenterProvider) {
      activity.presenterProvider = presenterProvider;
   }

   public static void setMessageController(CouponAssemblyActivity activity, MessageController messageController) {
      activity.messageController = messageController;
   }
}
