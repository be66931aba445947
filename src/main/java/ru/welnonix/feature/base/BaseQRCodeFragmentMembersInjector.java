/*
 * Static setters that inject the message controller and the permission manager into a
 * BaseQRCodeFragment by writing its fields directly; each call replaces the current value, so the
 * later call wins.
 */
package ru.welnonix.feature.base;

import ru.welnonix.common.message_controller.MessageController;

import app.permission.PermissionManager2;

public abstract class BaseQRCodeFragmentMembersInjector {
    public static void injectMessageController(BaseQRCodeFragment baseQRCodeFragment, MessageController messageController) {
        baseQRCodeFragment.messageController = messageController;
    }

    public static void injectPermissionManager(BaseQRCodeFragment baseQRCodeFragment, PermissionManager2 permissionManager) {
        baseQRCodeFragment.permissionManager = permissionManager;
    }
}
