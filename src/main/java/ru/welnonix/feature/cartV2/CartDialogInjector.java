/*
 * Static setters that the injector calls to fill a CartSlideDownDialog's message controller and
 * error-handling navigator; each writes the field directly, so those fields must be reachable from
 * this package.
 */
package ru.welnonix.feature.cartV2;

import app.support.navigation.SupportScreenNavigator;
import ru.welnonix.common.message_controller.MessageController;

/**
 * Field setters used to inject {@link CartSlideDownDialog}.
 */
public abstract class CartDialogInjector {
    public static void setMessageController(CartSlideDownDialog instance,
                                            MessageController messageController) {
        instance.messageController = messageController;
    }

    public static void setErrorHandlerRouter(CartSlideDownDialog instance,
                                             SupportScreenNavigator errorHandlerRouter) {
        instance.errorHandlerRouter = errorHandlerRouter;
    }
}
