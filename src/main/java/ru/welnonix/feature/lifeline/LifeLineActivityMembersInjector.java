/*
 * Static setters that write injected values straight into a LifeLineActivity's presenterProvider
 * and messageController fields, replacing whatever each field held.
 */
package ru.welnonix.feature.lifeline;

import ru.welnonix.common.message_controller.MessageController;

public abstract class LifeLineActivityMembersInjector {
  public static void injectPresenterProvider(LifeLineActivity instance,
      javax.inject.Provider presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }

  public static void injectMessageController(LifeLineActivity instance,
      MessageController messageController) {
    instance.messageController = messageController;
  }
}
