/*
 * Suspend operations that PermissionManager awaits to ask for permissions and show rationale
 * screens; it also extends ActivityLifecycleListener.
 */
package ru.welnonix.common.ui.permission2.coroutines.navigator

import app.cache.policy.CachePolicy
import lifecycle.ActivityLifecycleListener

interface PermissionNavigator2 : ActivityLifecycleListener {
    suspend fun requestPermission(permissionRequest: CachePolicy): Boolean

    suspend fun showSettingsRationale(permissionRequest: CachePolicy)

    suspend fun showRegularRationale(permissionRequest: CachePolicy)
}
