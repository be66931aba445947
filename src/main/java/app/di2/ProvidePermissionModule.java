/*
 * Produces PermissionManager from PermissionModule2.providePreferencesPermissionManager, which
 * needs only a Context. A null result throws NullPointerException rather than being injected.
 */
package app.di2;

import android.content.Context;

import ru.welnonix.common.ui.permission.PermissionManager;

public abstract class ProvidePermissionModule implements dagger.internal.Factory {
    public static PermissionManager providePermissionManager(PermissionModule2 permissionModule2, Context context) {
        return (PermissionManager) dagger.internal.Preconditions.checkNotNullFromProvides(permissionModule2.providePreferencesPermissionManager(context));
    }
}
