/*
 * Static setters that write the message controller and presenter provider straight into an
 * ActivateChallengePopup's fields, which must be visible in this package; the provider's get
 * supplies presenters.
 */
package ru.welnonix.feature.loyalty.challenge.activate;

import ru.welnonix.common.message_controller.MessageController;

import javax.inject.Provider;

public abstract class ActivateChallengePopupMembersInjector {
  public static void injectMessageController(ActivateChallengePopup instance,
      MessageController messageController) {
    instance.messageController = messageController;
  }

  public static void injectPresenterProvider(ActivateChallengePopup instance,
      Provider presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
