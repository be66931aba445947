/*
 * Provides permission handling in two forms. An RxPermissionNavigator, built as
 * PermissionNavigator from context, ActivityProvider, StringResources and Navigator, is fed into
 * the rxjava PermissionManager, which is exposed as PermissionManager2. A separate
 * PermissionManager backed by preferences, from ru.welnonix.common.ui.permission, is kept as a
 * singleton.
 */
package app.di2

import android.content.Context
import app.navigation.ActivityProvider
import app.resources.StringResources
import app.permission.PermissionManager2
import ru.welnonix.common.navigation.Navigator
import ru.welnonix.common.ui.permission2.rxjava.manager.PermissionManager
import ru.welnonix.common.ui.permission2.rxjava.navigator.PermissionNavigator
import ru.welnonix.common.ui.permission2.rxjava.navigator.RxPermissionNavigator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class PermissionModule2 {

    @Provides
    fun providePermissionManager(
        @ApplicationContext appContext: Context,
        activityProvider: ActivityProvider,
        permissionNavigator: RxPermissionNavigator
    ): PermissionManager2 {
        return PermissionManager(
            appContext = appContext,
            activityProvider = activityProvider,
            permissionNavigator = permissionNavigator
        )
    }

    @Provides
    @Singleton
    fun providePreferencesPermissionManager(@ApplicationContext context: Context): ru.welnonix.common.ui.permission.PermissionManager {
        // Android returns the same SharedPreferences object for a given name within a process.
        // Renaming the file would start from empty storage and leave earlier entries unread.
        val prefs = context.getSharedPreferences("PERMISSION_MANAGER_STORAGE", Context.MODE_PRIVATE)
        return ru.welnonix.common.ui.permission.PermissionManager(sharedPreferences = prefs)
    }

    @Provides
    fun providePermissionNavigator(
        @ApplicationContext appContext: Context,
        activityProvider: ActivityProvider,
        resourceManager: StringResources,
        navigator: Navigator
    ): RxPermissionNavigator {
        return PermissionNavigator(
            appContext = appContext,
            activityProvider = activityProvider,
            resourceManager = resourceManager,
            navigator = navigator
        )
    }
}
