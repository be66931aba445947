/*
 * Static setter that writes the permission manager straight into an OrevoSlideDownDialog's
 * package-visible field.
 */
package ru.welnonix.feature.orevo;

import ru.welnonix.common.ui.permission.PermissionManager;

public abstract class OrevoSlideDownDialogInjector {
    public static void injectPermissionManager(OrevoSlideDownDialog instance, PermissionManager permissionManager) {
        instance.permissionManager = (permissionManager);
    }
}
