/*
 * Static setters that assign the message controller and presenter provider directly to a
 * DeactivateChallengeSlideDownDialog's fields, which must be reachable from this package; the
 * provider's get yields presenters.
 */
package ru.welnonix.feature.loyalty.challenge.deactivate;

import ru.welnonix.common.message_controller.MessageController;

import javax.inject.Provider;

public abstract class DeactivateChallengeSlideDownDialogMembersInjector {
  public static void injectMessageController(
      DeactivateChallengeSlideDownDialog instance, MessageController messageController) {
    instance.messageController = messageController;
  }

  public static void injectPresenterProvider(DeactivateChallengeSlideDownDialog instance,
      Provider presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
