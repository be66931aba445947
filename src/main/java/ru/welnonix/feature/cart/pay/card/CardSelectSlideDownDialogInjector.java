/*
 * Static setters that the injector calls to fill a CardSelectSlideDownDialog's message controller
 * and presenter provider; each assigns the field directly, so both fields must be visible within
 * this package.
 */
package ru.welnonix.feature.cart.pay.card;

import javax.inject.Provider;
import ru.welnonix.common.message_controller.MessageController;

/**
 * Field setters used to inject {@link CardSelectSlideDownDialog}.
 */
public abstract class CardSelectSlideDownDialogInjector {
  public static void setMessageController(CardSelectSlideDownDialog instance,
      MessageController messageController) {
    instance.messageController = messageController;
  }

  public static void setPresenterProvider(CardSelectSlideDownDialog instance,
      Provider presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
