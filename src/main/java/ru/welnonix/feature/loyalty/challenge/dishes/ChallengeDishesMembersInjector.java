package ru.welnonix.feature.loyalty.challenge.dishes;

import M3.a_2;
import ru.welnonix.common.message_controller.MessageController;

/**
 * Static setters that assign injected values directly to the fragment's fields, one per
 * dependency.
 */
public abstract class ChallengeDishesMembersInjector {
  public static void injectPresenterProvider(ChallengeDishesFragment instance,
      a_2 presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }

  public static void injectMessageController(ChallengeDishesFragment instance,
      MessageController messageController) {
    instance.messageController = messageController;
  }
}
