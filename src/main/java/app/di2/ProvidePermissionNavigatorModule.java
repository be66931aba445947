/*
 * Produces RxPermissionNavigator, which PermissionModule2 returns when given a Context, an
 * ActivityProvider, StringResources and the Navigator.
 */
package app.di2;

import android.content.Context;

import app.navigation.ActivityProvider;
import app.resources.StringResources;
import ru.welnonix.common.navigation.Navigator;
import ru.welnonix.common.ui.permission2.rxjava.navigator.RxPermissionNavigator;

public abstract class ProvidePermissionNavigatorModule implements dagger.internal.Factory {
    public static RxPermissionNavigator providePermissionNavigator(PermissionModule2 permissionModule2, Context context, ActivityProvider activityProvider, StringResources stringResources, Navigator navigator) {
        // All four inputs are forwarded in received order without checks. Only the returned
        // navigator is null-checked and then cast to RxPermissionNavigator.
        return (RxPermissionNavigator) dagger.internal.Preconditions.checkNotNullFromProvides(permissionModule2.providePermissionNavigator(context, activityProvider, stringResources, navigator));
    }
}
