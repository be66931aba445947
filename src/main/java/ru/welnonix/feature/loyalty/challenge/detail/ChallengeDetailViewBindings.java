/*
 * Static setters that write the message controller and the presenter provider straight into the
 * fields of a ChallengeDetailFragmentView, so those fields must be visible from this package.
 */
package ru.welnonix.feature.loyalty.challenge.detail;

import ru.welnonix.common.message_controller.MessageController;

public abstract class ChallengeDetailViewBindings {
    public static void injectMessageController(ChallengeDetailFragmentView challengeDetailFragmentView, MessageController messageController) {
        challengeDetailFragmentView.messageController = messageController;
    }

    public static void injectPresenterProvider(ChallengeDetailFragmentView challengeDetailFragmentView, javax.inject.Provider presenterProvider) {
        challengeDetailFragmentView.presenterProvider = presenterProvider;
    }
}
