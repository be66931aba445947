/*
 * Static setter storing a MessageController in the fragment's package-visible messageController
 * field.
 */
package ru.welnonix.feature.menu.favorites;

import ru.welnonix.common.message_controller.MessageController;

public abstract class FavoritesMembersInjector {
    public static void setMessageController(FavoritesFragment instance, MessageController messageController) {instance.messageController = messageController;}
}
