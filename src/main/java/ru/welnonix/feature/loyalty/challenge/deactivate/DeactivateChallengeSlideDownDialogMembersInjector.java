package ru.welnonix.feature.loyalty.challenge.deactivate;

import ru.welnonix.common.message_controller.MessageController;

import M3.a_2;

/**
 * Writes injected values directly into dialog fields, so those fields must stay accessible within
 * this package.
 */
public abstract class DeactivateChallengeSlideDownDialogMembersInjector {
  public static void injectMessageController(
      DeactivateChallengeSlideDownDialog instance, MessageController messageController) {
    instance.messageController = messageController;
  }

  public static void injectPresenterProvider(DeactivateChallengeSlideDownDialog instance,
      a_2 presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
