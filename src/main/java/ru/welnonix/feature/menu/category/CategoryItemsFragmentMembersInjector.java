/*
 * Writes dependencies straight into CategoryItemsFragment fields: the MessageController and an
 * untyped Provider for the presenter. Neither method checks its argument, so a null is stored as
 * given.
 */
package ru.welnonix.feature.menu.category;

import javax.inject.Provider;

public abstract class CategoryItemsFragmentMembersInjector {
    public static void injectMessageController(CategoryItemsFragment instance, ru.welnonix.common.message_controller.MessageController messageController) {
        instance.messageController = messageController;
    }

    public static void injectPresenterProvider(CategoryItemsFragment instance, Provider presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }
}
