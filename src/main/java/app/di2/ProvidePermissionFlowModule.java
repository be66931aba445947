/*
 * Produces PermissionManager2, which PermissionModule2.providePermissionManager returns when given
 * a Context, an ActivityProvider and an RxPermissionNavigator.
 */
package app.di2;

import android.content.Context;

import app.navigation.ActivityProvider;
import app.permission.PermissionManager2;
import ru.welnonix.common.ui.permission2.rxjava.navigator.RxPermissionNavigator;

public abstract class ProvidePermissionFlowModule implements dagger.internal.Factory {
    public static PermissionManager2 providePermissionFlow(PermissionModule2 permissionModule2, Context context, ActivityProvider activityProvider, RxPermissionNavigator rxPermissionNavigator) {
        // The navigator is the type ProvidePermissionNavigatorModule returns. A null result throws
        // NullPointerException.
        return (PermissionManager2) dagger.internal.Preconditions.checkNotNullFromProvides(permissionModule2.providePermissionManager(context, activityProvider, rxPermissionNavigator));
    }
}
