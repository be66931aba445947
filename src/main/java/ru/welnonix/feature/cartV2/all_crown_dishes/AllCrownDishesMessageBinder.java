/*
 * Assigns the given MessageController directly to an AllCrownDishesActivity's messageController
 * field, so code outside the activity can set it.
 */
package ru.welnonix.feature.cartV2.all_crown_dishes;

import ru.welnonix.common.message_controller.MessageController;

public abstract class AllCrownDishesMessageBinder {

    public static void setMessageController(AllCrownDishesActivity allCrownDishesActivity, MessageController messageController) {
        allCrownDishesActivity.messageController = messageController;
    }
}
