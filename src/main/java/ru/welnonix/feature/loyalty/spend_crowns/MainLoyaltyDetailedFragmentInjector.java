/*
 * Sets the message controller and presenter provider on a MainLoyaltyDetailedFragment by writing
 * its fields directly, for use by the fragment's injector.
 */
package ru.welnonix.feature.loyalty.spend_crowns;

import ru.welnonix.common.message_controller.MessageController;

import javax.inject.Provider;

public abstract class MainLoyaltyDetailedFragmentInjector {
    public static void setMessageController(MainLoyaltyDetailedFragment instance, MessageController messageController) {
        instance.messageController = messageController;
    }

    public static void setPresenterProvider(MainLoyaltyDetailedFragment instance, Provider presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }
}
