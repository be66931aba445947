/*
 * Static setters that write dependencies straight into ProfileGeneralFragment's fields. Each call
 * overwrites the field with whatever value it is given, null included.
 */
package ru.welnonix.feature.profile.general;

import ru.welnonix.common.message_controller.MessageController;
import ru.welnonix.common.ui.permission.PermissionManager;

import javax.inject.Provider;

public abstract class ProfileGeneralInjector {
  public static void setMessageController(ProfileGeneralFragment profileGeneralFragment,
      MessageController messageController) {
    profileGeneralFragment.messageController = messageController;
  }

  public static void setPermissionManager(ProfileGeneralFragment profileGeneralFragment,
      PermissionManager permissionManager) {
    profileGeneralFragment.permissionManager = permissionManager;
  }

  /**
   * The parameter is a raw Provider, so nothing here ties it to the presenter type the fragment
   * expects.
   */
  public static void setPresenterProvider(ProfileGeneralFragment profileGeneralFragment,
      Provider presenterProvider) {
    profileGeneralFragment.presenterProvider = presenterProvider;
  }
}
