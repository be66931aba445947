/*
 * Implements PermissionManager2 with RxJava, using the same grant and rationale rules as a
 * Single-based flow over RxPermissionNavigator. Grant checks use the application context, while
 * rationale checks need the activity from ActivityProvider. When a rationale applies, andThen
 * makes the regular rationale step finish before requestPermission runs, and each answer passes
 * through handleRequestResult.
 */
package ru.welnonix.common.ui.permission2.rxjava.manager

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.cache.policy.CachePolicy
import app.navigation.ActivityProvider
import app.permission.PermissionManager2
import io.reactivex.Single
import ru.welnonix.common.ui.permission2.rxjava.navigator.RxPermissionNavigator

class PermissionManager(
    private val appContext: Context,
    private val activityProvider: ActivityProvider,
    private val permissionNavigator: RxPermissionNavigator,
) : PermissionManager2 {
    /**
     * When isEnabled is true, every name in tags must be granted; otherwise any one is enough.
     * Empty tags give true or false respectively.
     */
    override fun isGranted(permissionRequest: CachePolicy): Boolean {
        val permission = permissionRequest.tags
        return if (permissionRequest.isEnabled) {
            permission.all { isGranted(it) }
        } else {
            permission.any { isGranted(it) }
        }
    }

    override fun request(permissionRequest: CachePolicy): Single<Boolean> =
        Single.defer {
            when {
                isGranted(permissionRequest) -> Single.just(true)

                // The regular rationale is used only when at least one name needs a rationale and
                // isRunning is also true.
                shouldShowRequestPermissionRationale(permissionRequest) &&
                    permissionRequest.isRunning ->
                    permissionNavigator
                        .showRegularRationale(permissionRequest)
                        .andThen(permissionNavigator.requestPermission(permissionRequest))
                        .flatMap { handleRequestResult(permissionRequest, it) }

                else ->
                    permissionNavigator
                        .requestPermission(permissionRequest)
                        .flatMap { handleRequestResult(permissionRequest, it) }
            }
        }

    private fun shouldShowRequestPermissionRationale(permissionRequest: CachePolicy) =
        permissionRequest.tags.any { permission ->
            shouldShowRequestPermissionRationale(permission)
        }

    private fun shouldShowRequestPermissionRationale(permission: String): Boolean =
        activityProvider.get()?.let {
            // With no current activity this yields false, so the request goes ahead without a
            // regular rationale.
            ActivityCompat.shouldShowRequestPermissionRationale(it, permission)
        } ?: false

    private fun handleRequestResult(
        permissionRequest: CachePolicy,
        isGranted: Boolean,
    ): Single<Boolean> =
        Single.defer {
            when {
                isGranted -> Single.just(true)
                // A refusal while isResumed is false ends with false and shows no settings
                // rationale.
                permissionRequest.isResumed.not() -> Single.just(false)
                else ->
                    permissionNavigator
                        .showSettingsRationale(permissionRequest)
                        .andThen(Single.just(false))
            }
        }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(
            appContext,
            permission,
        ) == PackageManager.PERMISSION_GRANTED
}
