/*
 * Static setters that assign a message controller and a raw presenter Provider directly to
 * CartDetailsStepFragment's fields. Each one overwrites the field with whatever it is given, null
 * included.
 */
package ru.welnonix.feature.cart.details;

import ru.welnonix.common.message_controller.MessageController;

public abstract class CartDetailsFieldInjector {

    public static void injectMessageController(CartDetailsStepFragment cartDetailsStepFragment, MessageController messageController) {
        cartDetailsStepFragment.messageController = messageController;
    }

    public static void injectPresenterProvider(CartDetailsStepFragment cartDetailsStepFragment, javax.inject.Provider presenterProvider) {
        cartDetailsStepFragment.presenterProvider = presenterProvider;
    }

}
