/*
 * Checks whether the Android runtime permissions named in a CachePolicy's tags are held and, if
 * they are not, asks for them with suspend calls to PermissionNavigator2. request may show a
 * regular rationale before asking. The navigator's answer then goes to handleRequestResult, which
 * can show a settings rationale when the answer is a refusal.
 */
package ru.welnonix.common.ui.permission2.coroutines.manager

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.cache.policy.CachePolicy
import app.navigation.ActivityProvider
import ru.welnonix.common.ui.permission2.coroutines.navigator.PermissionNavigator2

class PermissionManager(
    private val appContext: Context,
    private val activityProvider: ActivityProvider,
    private val permissionNavigator: PermissionNavigator2,
) {
    /**
     * When isEnabled is true, every name in tags must be granted; otherwise one is enough. With
     * tags [A, B] and only A granted, the result is false in the first case and true in the
     * second. Empty tags give true when isEnabled is true and false otherwise.
     */
    fun isGranted(permissionRequest: CachePolicy): Boolean {
        val permission = permissionRequest.tags
        return if (permissionRequest.isEnabled) {
            permission.all { isGranted(it) }
        } else {
            permission.any { isGranted(it) }
        }
    }

    suspend fun request(permissionRequest: CachePolicy): Boolean =
        when {
            isGranted(permissionRequest) -> true

            // Both conditions must hold: the system asks for a rationale for at least one name,
            // and isRunning is true.
            shouldShowRequestPermissionRationale(permissionRequest) &&
                permissionRequest.isRunning -> {
                permissionNavigator.showRegularRationale(permissionRequest)
                permissionNavigator
                    .requestPermission(permissionRequest)
                    .let { handleRequestResult(permissionRequest, it) }
            }

            else -> {
                permissionNavigator
                    .requestPermission(permissionRequest)
                    .let { handleRequestResult(permissionRequest, it) }
            }
        }

    private fun shouldShowRequestPermissionRationale(permissionRequest: CachePolicy) =
        permissionRequest.tags.any { permission ->
            shouldShowRequestPermissionRationale(permission)
        }

    private fun shouldShowRequestPermissionRationale(permission: String): Boolean =
        activityProvider.get()?.let {
            ActivityCompat.shouldShowRequestPermissionRationale(it, permission)
        } ?: false

    private suspend fun handleRequestResult(
        permissionRequest: CachePolicy,
        isGranted: Boolean,
    ): Boolean =
        if (isGranted) {
            true
        } else {
            // On a refusal, the settings rationale appears only when isResumed is true. The result
            // is false either way.
            if (permissionRequest.isResumed) {
                permissionNavigator.showSettingsRationale(permissionRequest)
            }

            false
        }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(
            appContext,
            permission,
        ) == PackageManager.PERMISSION_GRANTED
}
