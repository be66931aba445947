/*
 * Static setters that write injected dependencies straight into MainMenuFragment's fields: one for
 * the message controller and one for the presenter provider.
 */
package ru.welnonix.feature.menu.list;

import javax.inject.Provider;

import ru.welnonix.common.message_controller.MessageController;

public abstract class MenuFragmentFieldInjector {
  public static void setMessageController(MainMenuFragment instance,
      MessageController messageController) {
    instance.messageController = messageController;
  }

  public static void setPresenterProvider(MainMenuFragment instance,
      Provider presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
