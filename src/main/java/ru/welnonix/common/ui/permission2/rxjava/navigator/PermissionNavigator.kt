/*
 * Routes runtime permission requests, app settings launches and rationale dialogs through
 * whichever activity the ActivityProvider currently returns, and exposes each of them as an RxJava
 * Single or Completable. Launchers are registered for each ComponentActivity in onActivityCreated
 * and dropped in onActivityDestroyed, so requests can reach only activities whose creation this
 * object observed. The launcher callbacks push results into two shared PublishRelays. Each request
 * launches first and then takes the first relay emission. Rationale dialogs resolve their text
 * from params, then either complete or, when the user agrees, chain into opening the app's
 * settings screen.
 */
package ru.welnonix.common.ui.permission2.rxjava.navigator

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

import app.navigation.ActivityProvider

import com.jakewharton.rxrelay2.PublishRelay

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import permission.request.BackgroundLocationRequest

import app.cache.policy.CachePolicy
import app.cache.policy.PermissionRationaleParams

import app.resources.StringResources

import ru.welnonix.common.navigation.Navigator
import ru.welnonix.common.ui.permission.exceptions.PermissionsRationalIsNotProvidedException
import ru.welnonix.common.ui.permission2.common.navigator.dialog.location.LocationRationaleSlideDownDialog
import ru.welnonix.feature.common.messagebox.SimpleMessageBoxFragment

class PermissionNavigator(
    private val appContext: Context,
    private val activityProvider: ActivityProvider,
    private val resourceManager: StringResources,
    private val navigator: Navigator
) : RxPermissionNavigator {

    /**
     * Keyed by activity instance, because registerForActivityResult must be called while the
     * activity is being created rather than at request time.
     */
    private val permissionLaunchers: MutableMap<ComponentActivity, ActivityResultLauncher<Array<String>>> =
        mutableMapOf()

    /**
     * A PublishRelay keeps no value, so only subscribers present when the callback fires see a
     * result. It never errors or completes, so callers bound their wait with firstElement.
     */
    private val permissionResultRelay: PublishRelay<Map<String, Boolean>> = PublishRelay.create()
    /**
     * One callback is shared by every activity's permission launcher, so all results funnel into
     * the same relay.
     */
    private val permissionResultCallback = ActivityResultCallback<Map<String, Boolean>> { result ->
        permissionResultRelay.accept(result)
    }

    private val settingsLaunchers: MutableMap<ComponentActivity, ActivityResultLauncher<Intent>> = mutableMapOf()

    private val settingsResultRelay: PublishRelay<Unit> = PublishRelay.create()
    /**
     * The result code and data are ignored; only the fact that the settings screen returned is
     * signalled.
     */
    private val settingsLauncherCallback = ActivityResultCallback<ActivityResult> { result ->
        settingsResultRelay.accept(Unit)
    }

    /**
     * Returns null when there is no current activity or it is not a FragmentActivity, and callers
     * treat null as meaning no dialog can be shown.
     */
    private fun getFragmentManager(): FragmentManager? {
        return (activityProvider.get() as? FragmentActivity)?.supportFragmentManager
    }

    /**
     * A non-blank literal wins over the resource id, and a blank string and id 0 both count as
     * unset. For example, "  " with res 0 yields null, so the caller uses its default.
     */
    private fun getNegativeButtonTextOrNull(params: PermissionRationaleParams): String? {
        return params.negativeButtonText.takeIf { it.isNotBlank() }
            ?: params.negativeButtonTextRes.takeIf { it != 0 }?.let { resourceManager.getString(it) }
    }

    /**
     * When the current activity is not a ComponentActivity, the lookup uses a null key and finds
     * nothing.
     */
    private fun getPermissionLauncher(): ActivityResultLauncher<Array<String>>? {
        return permissionLaunchers[activityProvider.get() as? ComponentActivity]
    }

    private fun getPositiveButtonTextOrNull(params: PermissionRationaleParams): String? {
        return params.positiveButtonText.takeIf { it.isNotBlank() }
            ?: params.positiveButtonTextRes.takeIf { it != 0 }?.let { resourceManager.getString(it) }
    }

    private fun getSettingsLauncher(): ActivityResultLauncher<Intent>? {
        return settingsLaunchers[activityProvider.get() as? ComponentActivity]
    }

    private fun getTextOrNull(params: PermissionRationaleParams): String? {
        return params.text.takeIf { it.isNotBlank() }
            ?: params.textRes.takeIf { it != 0 }?.let { resourceManager.getString(it) }
    }

    /**
     * Turns the dialog's answer into either a settings launch or an immediate completion.
     */
    private fun handleOpenSettingsResult(shouldOpenSettings: Boolean): Completable {
        return if (shouldOpenSettings) {
            openSettings()
        } else {
            Completable.complete()
        }
    }

    private fun openSettings(): Completable {
        // defer rebuilds the intent and launches on each subscription, and firstElement completes
        // on the first return from settings.
        return Observable.defer {
            // A "package" URI holding this app's package name targets its own details page.
            val uri = Uri.fromParts("package", appContext.packageName, null)
            val appSettingsIntent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
            getSettingsLauncher()?.launch(appSettingsIntent)
            settingsResultRelay
        }.firstElement().ignoreElement()
    }

    private fun showBackgroundLocationRationale(
        permissionRequest: BackgroundLocationRequest
    ): Completable {
        // A missing fragment manager resolves to false, so the chain completes without opening
        // settings.
        return Single.create<Boolean> { emitter ->
            if (getFragmentManager() == null) {
                emitter.onSuccess(false)
                return@create
            }

            // A null dialog result is treated as false, and the other callback also resolves
            // false.
            navigator.showDialogForResult<Boolean?>(
                { LocationRationaleSlideDownDialog.newInstance(permissionRequest.source) },
                LocationRationaleSlideDownDialog.TAG,
                "request_key_location_rationale",
                "result_key_location_rationale",
                { shouldOpenSettings -> emitter.onSuccess(shouldOpenSettings ?: false) },
                { emitter.onSuccess(false) }
            )
        }.flatMapCompletable { shouldOpenSettings ->
            handleOpenSettingsResult(shouldOpenSettings)
        }
    }

    /**
     * Completes silently without a fragment manager, fails when no rationale text resolves, and
     * otherwise completes once the dialog callback fires, whatever the answer.
     */
    private fun showRegularRationaleInternal(permissionRequest: CachePolicy): Completable {
        return Completable.create { emitter ->
            val fragmentManager = getFragmentManager()
            if (fragmentManager == null) {
                emitter.onComplete()
                return@create
            }

            val params = permissionRequest.memoryCache

            val text = getTextOrNull(params)
            if (text == null) {
                emitter.onError(PermissionsRationalIsNotProvidedException())
                return@create
            }

            // Falls back to the default deny label when the params give no negative text.
            val negativeBtnText = getNegativeButtonTextOrNull(params) ?: resourceManager.getString(
                PermissionRationaleParams.defaultDenyTextRes
            )

            val dialog = SimpleMessageBoxFragment.newInstance(
                bundleOf(
                    "msg.text" to text,
                    "msg.btn.negative" to negativeBtnText
                ),
                { emitter.onComplete() },
                fragmentManager
            )
            // The Completable stays pending until the dialog's callback runs.
            dialog.show()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Non-component activities get no launchers, so requests made while one of them is current
        // find no launcher.
        if (activity !is ComponentActivity) return

        permissionLaunchers[activity] = activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            permissionResultCallback
        )
        settingsLaunchers[activity] = activity.registerForActivityResult(
            StartActivityContract(),
            settingsLauncherCallback
        )
    }

    /**
     * Dropping both entries keeps the maps from holding destroyed activities.
     */
    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        permissionLaunchers.remove(activity)
        settingsLaunchers.remove(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
    }

    /**
     * Resolves false when no launcher exists, because the empty Observable is caught by
     * switchIfEmpty. It also resolves false on any error. For example, with result {A:true,
     * B:false}, isEnabled gives false and !isEnabled gives true. An empty map gives false either
     * way.
     */
    override fun requestPermission(permissionRequest: CachePolicy): Single<Boolean> {
        return Observable.defer {
            // launch returns Unit, so the elvis branch runs only when there is no launcher.
            getPermissionLauncher()?.launch(permissionRequest.tags)
                ?: return@defer Observable.empty<Map<String, Boolean>>()
            permissionResultRelay
        }
            .firstElement()
            .map { result ->
                // when isEnabled every permission must be granted, otherwise one is enough
                if (!permissionRequest.isEnabled) result.values.any { it }
                else result.isNotEmpty() && result.values.all { it }
            }
            .onErrorReturnItem(false)
            .switchIfEmpty(Single.just(false))
    }

    /**
     * Background location gets its own dialog only above API 28, where it is requested as a
     * separate permission. Everything else uses the message box.
     */
    override fun showRegularRationale(permissionRequest: CachePolicy): Completable {
        return if (permissionRequest is BackgroundLocationRequest
            && Build.VERSION.SDK_INT > Build.VERSION_CODES.P
        ) {
            showBackgroundLocationRationale(permissionRequest)
        } else {
            showRegularRationaleInternal(permissionRequest)
        }
    }

    /**
     * Uses diskCache params. A missing fragment manager or missing text yields false, so the chain
     * completes quietly instead of failing as the regular rationale does. Only a YES answer opens
     * settings, and the chain then completes when the user returns.
     */
    override fun showSettingsRationale(permissionRequest: CachePolicy): Completable {
        return Single.create<Boolean> { emitter ->
            val fragmentManager = getFragmentManager()
            if (fragmentManager == null) {
                emitter.onSuccess(false)
                return@create
            }

            val params = permissionRequest.diskCache

            val text = getTextOrNull(params)
            if (text == null) {
                emitter.onSuccess(false)
                return@create
            }

            // Each button falls back to its own default resource, confirm for positive and cancel
            // for negative.
            val positiveBtnText = getPositiveButtonTextOrNull(params) ?: resourceManager.getString(
                PermissionRationaleParams.defaultConfirmTextRes
            )
            val negativeBtnText = getNegativeButtonTextOrNull(params) ?: resourceManager.getString(
                PermissionRationaleParams.defaultCancelTextRes
            )

            val dialog = SimpleMessageBoxFragment.newInstance(
                bundleOf(
                    "msg.text" to text,
                    "msg.btn.positive" to positiveBtnText,
                    "msg.btn.negative" to negativeBtnText
                ),
                { result ->
                    if (result == SimpleMessageBoxFragment.Answer.YES) {
                        emitter.onSuccess(true)
                    } else {
                        emitter.onSuccess(false)
                    }
                },
                fragmentManager
            )
            dialog.show()
        }.flatMapCompletable { shouldOpenSettings ->
            handleOpenSettingsResult(shouldOpenSettings)
        }
    }
}
