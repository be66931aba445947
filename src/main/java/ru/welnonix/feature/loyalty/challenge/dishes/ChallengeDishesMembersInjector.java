/*
 * Static setters that write dependencies straight into the dish-challenge fragment's fields.
 * Sharing its package is what lets them reach those non-private fields.
 */
package ru.welnonix.feature.loyalty.challenge.dishes;

import javax.inject.Provider;
import ru.welnonix.common.message_controller.MessageController;

public abstract class ChallengeDishesMembersInjector {
  /**
   * Stores a Provider rather than a presenter, so the fragment decides when to ask for an
   * instance.
   */
  public static void injectPresenterProvider(ChallengeDishesFragment instance,
      Provider presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }

  public static void injectMessageController(ChallengeDishesFragment instance,
      MessageController messageController) {
    instance.messageController = messageController;
  }
}
