/*
 * Static setters that assign a dialog's messageController and presenterProvider fields directly,
 * one per dependency, so those fields must be visible from this package.
 */
package ru.welnonix.feature.menu.last_order.repeat;

import ru.welnonix.common.message_controller.MessageController;

public abstract class RepeatOrderSlideDownDialogInjector {
    public static void injectMessageController(RepeatOrderSlideDownDialog injectedClass, MessageController messageController) {
        injectedClass.messageController = messageController;
    }

    public static void injectPresenterProvider(RepeatOrderSlideDownDialog injectedClass, javax.inject.Provider presenterProvider) {
        injectedClass.presenterProvider = presenterProvider;
    }
}
