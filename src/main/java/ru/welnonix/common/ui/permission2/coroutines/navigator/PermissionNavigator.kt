/*
 * Requests runtime permissions and shows rationale dialogs from suspend functions by turning
 * Activity Result callbacks and dialog callbacks into values a coroutine can wait for. Each
 * created ComponentActivity gets a permission launcher and a settings launcher, registered in
 * onActivityCreated and removed in onActivityDestroyed, and each call uses the launcher of
 * whatever activity the provider currently returns. Launcher callbacks emit into shared flows, and
 * the suspend functions launch a request and then wait on first() of the matching flow. Rationale
 * dialogs are wrapped in callbackFlow so a button press becomes one value, and a true answer opens
 * the app's settings screen and waits for the user to come back.
 */
package ru.welnonix.common.ui.permission2.coroutines.navigator

import app.navigation.ActivityProvider
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import permission.request.BackgroundLocationRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import app.cache.policy.CachePolicy
import app.cache.policy.PermissionRationaleParams
import app.resources.StringResources
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.navigation.Navigator
import ru.welnonix.common.ui.permission.exceptions.PermissionsRationalIsNotProvidedException
import ru.welnonix.common.ui.permission2.common.navigator.dialog.location.LocationRationaleSlideDownDialog
import ru.welnonix.feature.common.messagebox.SimpleMessageBoxFragment

class PermissionNavigator(
    private val appContext: Context,
    private val activityProvider: ActivityProvider,
    private val resourceManager: StringResources,
    private val navigator: Navigator
) : PermissionNavigator2 {

    /**
     * Keyed by activity instance, so each entry lives only from onActivityCreated to
     * onActivityDestroyed. Registration happens in the creation callback because AndroidX requires
     * registerForActivityResult to be called before the activity is started.
     */
    private val permissionLaunchers =
        mutableMapOf<ComponentActivity, ActivityResultLauncher<Array<String>>>()
    /**
     * With no replay, a result emitted while nothing collects is dropped, so requestPermission
     * must already be waiting on first() when the result comes in. The buffer of one lets tryEmit
     * succeed from the non-suspending callback without blocking.
     */
    private val permissionResultSharedFlow = MutableSharedFlow<Map<String, Boolean>>(
        extraBufferCapacity = 1
    )
    /**
     * One callback is shared by every registered launcher, so results from any activity go into
     * this single flow.
     */
    private val permissionResultCallback =
        ActivityResultCallback<Map<String, Boolean>>(permissionResultSharedFlow::tryEmit)

    private val settingsLaunchers =
        mutableMapOf<ComponentActivity, ActivityResultLauncher<Intent>>()
    private val settingsResultSharedFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val settingsLauncherCallback = ActivityResultCallback<ActivityResult> {
        settingsResultSharedFlow.tryEmit(Unit)
    }

    /**
     * Read on each access, so it follows the activity the provider currently returns. It is null
     * when that activity is not a FragmentActivity.
     */
    private val fragmentManager: FragmentManager?
        get() = (activityProvider.get() as? FragmentActivity)?.supportFragmentManager

    /**
     * Activities that are not ComponentActivity get no launchers, so requests made while one of
     * them is current find nothing to launch.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val componentActivity = activity as? ComponentActivity ?: return
        permissionLaunchers[componentActivity] = componentActivity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            permissionResultCallback
        )
        settingsLaunchers[componentActivity] = componentActivity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            settingsLauncherCallback
        )
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        // A recreated activity is a new instance and registers fresh launchers, so the old entries
        // are dropped here.
        permissionLaunchers.remove(activity)
        settingsLaunchers.remove(activity)
    }

    override suspend fun requestPermission(
        permissionRequest: CachePolicy
    ): Boolean {
        // If the current activity has no launcher, the call returns false without prompting.
        val launcher = getPermissionLauncher() ?: return false
        launcher.launch(permissionRequest.tags)
        // Suspends until the shared callback emits the map of permission name to granted flag.
        val result = permissionResultSharedFlow.first()
        // When isEnabled is set every permission must be granted, otherwise one granted permission is enough
        return if (permissionRequest.isEnabled) {
            // An empty result map (a cancelled request) gives false in both branches. For {A=true,
            // B=false}, this branch gives false and the other gives true.
            result.isNotEmpty() && result.values.all { it }
        } else {
            result.values.any { it }
        }
    }

    override suspend fun showSettingsRationale(permissionRequest: CachePolicy) {
        // callbackFlow turns the dialog answer into one Boolean. first() takes the first value
        // sent and then cancels the flow, which releases awaitClose. callbackFlow fails if its
        // block returns without awaitClose, so every early exit calls it too.
        callbackFlow {
            val fragmentManager = fragmentManager ?: run {
                // With no fragment manager the answer is false, so settings are not opened.
                trySend(false)
                awaitClose()
                return@callbackFlow
            }

            val rationaleParams = permissionRequest.diskCache

            // Missing message text also gives false. The button labels fall back to the default
            // confirm and cancel strings.
            val msgText = rationaleParams.getTextOrNull() ?: run {
                trySend(false)
                awaitClose()
                return@callbackFlow
            }
            val btnPositive = rationaleParams.getPositiveButtonTextOrNull()
                ?: run { resourceManager.getString(PermissionRationaleParams.defaultConfirmTextRes) }
            val btnNegative = rationaleParams.getNegativeButtonTextOrNull()
                ?: run { resourceManager.getString(PermissionRationaleParams.defaultCancelTextRes) }

            // Only a YES answer sends true. Any other answer sends false, and
            // handleOpenSettingsResult then does nothing.
            SimpleMessageBoxFragment.newInstance(
                bundleOf(
                    "msg.text" to msgText,
                    "msg.btn.positive" to btnPositive,
                    "msg.btn.negative" to btnNegative,
                ),
                { trySend(it == SimpleMessageBoxFragment.Answer.YES) },
                fragmentManager
            ).show()
            awaitClose()
        }.first().handleOpenSettingsResult()
    }

    override suspend fun showRegularRationale(permissionRequest: CachePolicy) {
        // Background-location requests get the slide-down dialog only above API 28 (Android 9). On
        // older versions they use the plain message box.
        if (permissionRequest is BackgroundLocationRequest && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            showBackgroundLocationRationale(permissionRequest)
        } else {
            showRegularRationaleInternal(permissionRequest)
        }
    }

    private suspend fun showBackgroundLocationRationale(permissionRequest: BackgroundLocationRequest) {
        callbackFlow {
            if (fragmentManager == null) {
                trySend(false)
                awaitClose()
                return@callbackFlow
            }

            // A null result and an empty result both count as false.
            navigator.showDialogForResult<Boolean?>(
                dialogProvider = {
                    LocationRationaleSlideDownDialog.newInstance(permissionRequest.source)
                },
                tag = LocationRationaleSlideDownDialog.TAG,
                requestKey = "request_key_location_rationale",
                resultKey = "result_key_location_rationale",
                onResult = { trySend(it ?: false) },
                onEmptyResult = { trySend(false) }
            )

            awaitClose()
        }.first().handleOpenSettingsResult()
    }

    /**
     * This rationale only informs the user: any dismissal sends Unit and nothing follows. Missing
     * text throws PermissionsRationalIsNotProvidedException inside the producer, and first()
     * rethrows it to the caller. The dialog has only a negative button.
     */
    private suspend fun showRegularRationaleInternal(permissionRequest: CachePolicy) {
        callbackFlow {
            val fragmentManager = fragmentManager ?: run {
                trySend(Unit)
                awaitClose()
                return@callbackFlow
            }

            val rationaleParams = permissionRequest.memoryCache

            val msgText = rationaleParams.getTextOrNull()
                ?: throw PermissionsRationalIsNotProvidedException()
            val btnNegative = rationaleParams.getNegativeButtonTextOrNull()
                ?: run { resourceManager.getString(PermissionRationaleParams.defaultDenyTextRes) }
            SimpleMessageBoxFragment.newInstance(
                bundleOf(
                    "msg.text" to msgText,
                    "msg.btn.negative" to btnNegative,
                ),
                { trySend(Unit) },
                fragmentManager
            ).show()
            awaitClose()
        }.first()
    }

    /**
     * Non-blank literal text takes precedence, then a non-zero resource id is resolved. For
     * example, text " " with id 0 gives null.
     */
    private fun PermissionRationaleParams.getNegativeButtonTextOrNull(): String? {
        return negativeButtonText.takeIf { it?.isNotBlank() == true }
            ?: resourceManager.takeIf { negativeButtonTextRes != 0 }
                ?.getString(negativeButtonTextRes)
    }

    /**
     * Same precedence as the negative-button lookup: non-blank literal text first, then the
     * resource id if it is non-zero.
     */
    private fun PermissionRationaleParams.getPositiveButtonTextOrNull(): String? {
        return positiveButtonText.takeIf { it?.isNotBlank() == true }
            ?: resourceManager.takeIf { positiveButtonTextRes != 0 }
                ?.getString(positiveButtonTextRes)
    }

    /**
     * Same precedence for the message text. A null result here ends the settings rationale with
     * false.
     */
    private fun PermissionRationaleParams.getTextOrNull(): String? {
        return text.takeIf { it?.isNotBlank() == true }
            ?: resourceManager.takeIf { textRes != 0 }
                ?.getString(textRes)
    }

    /**
     * If the current activity is absent or is not a ComponentActivity, the key is null and the
     * lookup finds nothing, because stored keys are never null.
     */
    private fun getPermissionLauncher(): ActivityResultLauncher<Array<String>>? {
        return permissionLaunchers[activityProvider.get() as? ComponentActivity]
    }

    private fun getSettingsLauncher(): ActivityResultLauncher<Intent>? {
        return settingsLaunchers[activityProvider.get() as? ComponentActivity]
    }

    /**
     * Only an explicit true opens settings. False and null do nothing.
     */
    private suspend fun Boolean?.handleOpenSettingsResult() {
        if (this == true) openSettings()
    }

    private suspend fun openSettings() {
        try {
            // Targets this app's own details screen in system settings.
            val packageUri = Uri.fromParts("package", appContext.packageName, null)
            val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
            getSettingsLauncher()?.launch(settingsIntent)
            // Suspends until the settings activity returns, so the caller resumes after the user
            // comes back.
            settingsResultSharedFlow.first()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any other failure is logged and the call returns normally.
            Logger.e(e)
        }
    }
}
