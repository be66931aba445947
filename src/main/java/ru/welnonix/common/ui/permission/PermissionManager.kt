/*
 * Runs runtime permission requests against whichever activity is currently resumed, and classifies
 * each BasePermission into a PermissionResult from live checkSelfPermission results plus flags
 * stored in preferences. The lifecycle callbacks register one permission launcher and one settings
 * launcher per ComponentActivity, track the resumed activity and drop launchers on destroy.
 * request turns the system prompt, a settings prompt or the background-location dialog into an
 * Observable. The answer comes back through a PublishRelay field that each show or launch method
 * replaces, so only the latest pending flow gets results. Afterwards the requested, granted and
 * rationale flags are written back.
 */
package ru.welnonix.common.ui.permission

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jakewharton.rxrelay2.PublishRelay
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as IntentResultContract
import io.reactivex.Observable
import lifecycle.ActivityLifecycleListener
import app.location.permission.BackgroundLocationRequest
import app.permission.BasePermission
import app.permission.PermissionGrantChecker
import app.permission.PermissionResult
import ru.welnonix.R
import ru.welnonix.common.ui.permission.exceptions.PermissionsRationalIsNotProvidedException
import ru.welnonix.common.ui.permission.exceptions.SettingsRationalIsNotProvidedException
import ru.welnonix.feature.common.location.BackgroundLocationRationaleSlideDownDialog
import ru.welnonix.feature.common.messagebox.SimpleMessageBoxFragment
import app.rx2.RxUtils

/**
 * Requests runtime permissions for the resumed activity and keeps the requested,
 * granted and rationale state of every permission in [SharedPreferences].
 */
class PermissionManager(
    private val sharedPreferences: SharedPreferences,
): ActivityLifecycleListener {

    /**
     * Preference keys are the permission string, bare or with a prefix: the bare name marks it
     * requested, GRANTED_PREFIX holds the last result and RATIONAL_PREFIX the rationale flag, e.g.
     * "android.permission.CAMERA" keeps its last result under "grantedandroid.permission.CAMERA".
     */
    companion object {
        const val GRANTED_PREFIX = "granted"
        const val RATIONAL_PREFIX = "rational"
        const val PREF_NAME = "PERMISSION_MANAGER_STORAGE"
    }

    /**
     * Set on resume and cleared on stop; while null, live checks report not granted and no
     * launcher, dialog or settings screen can be opened.
     */
    private var activeActivity: Activity? = null

    /**
     * Each relay is replaced whenever a new prompt is shown, so a subscriber of an earlier prompt
     * stops receiving events once another prompt starts.
     */
    private var permissionEventHub: PublishRelay<Map<String, Boolean>>? = null
    private var rationalDialogEventHub: PublishRelay<Boolean>? = null
    private var settingsDialogEventHub: PublishRelay<Unit>? = null

    /**
     * Keyed by activity and declared var because onActivityDestroyed swaps in filtered copies
     * instead of removing entries in place.
     */
    private var permissionLaunchersMap: MutableMap<ComponentActivity, ActivityResultLauncher<Array<String>>> = mutableMapOf()
    private var settingsLaunchersMap: MutableMap<ComponentActivity, ActivityResultLauncher<Intent>> = mutableMapOf()

    /**
     * Forwards the permission-to-granted map to the current relay; with no relay yet the result is
     * dropped.
     */
    private val permissionResultCallback = ActivityResultCallback<Map<String, Boolean>> {
        permissionEventHub?.accept(it)
    }

    /**
     * The settings screen's result data is ignored; subscribers re-run checkInternal to learn the
     * new state.
     */
    private val settingsLauncherCallback = ActivityResultCallback<ActivityResult> {
        settingsDialogEventHub?.accept(Unit)
    }

    /**
     * Kept only in memory and keyed by the request's concrete class, unlike the preference flags;
     * a true entry makes checkInternal report NOT_REQUESTED.
     */
    private val settingsOpeningsMap = mutableMapOf<Class<out BasePermission>, Boolean>()

    /**
     * Synchronous classification only; shows nothing and writes no flags.
     */
    fun check(permissionRequest: BasePermission): PermissionResult {
        return checkInternal(permissionRequest)
    }

    /**
     * If already granted, emits true without touching preferences; otherwise prompts once, may
     * show the rationale, and prompts again only when the rationale reports it was shown.
     */
    fun request(permissionRequest: BasePermission): Observable<Boolean> {
        return RxUtils
            .observableOf(checkInternal(permissionRequest))
            .flatMap { permissionRequestStatus ->
                when (PermissionGrantChecker.isGranted(permissionRequestStatus)) {
                    true -> Observable.just(true)
                    false -> performPermissionRequestByDialogOrSettings(permissionRequest, permissionRequestStatus)
                        .flatMap { isGranted ->
                            showPermissionRequestRationalIfNeeded(permissionRequest)
                                .flatMap { isShown ->
                                    if (isShown)
                                        // The retry reuses the status computed before the first
                                        // prompt, so it takes the same dialog-or-settings branch
                                        // as the first attempt.
                                        performPermissionRequestByDialogOrSettings(permissionRequest, permissionRequestStatus)
                                    else
                                        Observable.just(isGranted)
                                }
                        }
                        .doOnNext {
                            // The grant outcome is stored as the rationale flag as well. After a
                            // denial: requested true, granted false, rationale false, so the next
                            // checkInternal falls through to DENIED_FOREVER_OR_ONE_TIME_PERMISSION
                            // and the next request goes the settings route.
                            setShouldShowPermissionRationale(permissionRequest, it)
                            setPermissionRequestIsRequested(permissionRequest)
                            setPermissionRequestIsGranted(permissionRequest, it)
                        }
                }
            }
    }

    /**
     * Order decides the result: a live grant wins, then the requested check, then the stored last
     * result, then the rationale flags. E.g. stored granted but live not granted gives
     * GRANTED_ONCE.
     */
    private fun checkInternal(permissionRequest: BasePermission): PermissionResult {
        return when {
            isPermissionRequestGranted(permissionRequest) -> PermissionResult.GRANTED
            !isPermissionRequestRequested(permissionRequest) -> PermissionResult.NOT_REQUESTED
            isPermissionRequestLastGranted(permissionRequest) -> PermissionResult.GRANTED_ONCE
            isPermissionRequestDenied(permissionRequest) -> PermissionResult.DENIED
            else -> PermissionResult.DENIED_FOREVER_OR_ONE_TIME_PERMISSION
        }
    }

    /**
     * Each permission is checked against the active activity; isSupported true needs all of them,
     * otherwise one is enough. Two permissions with one granted: all gives false, any gives true.
     */
    private fun isPermissionRequestGranted(
        permissionRequest: BasePermission,
    ) = permissionRequest.permissions
        .map {
            activeActivity?.let { activity ->
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            } ?: false
        }
        .let {
            when(permissionRequest.isSupported) {
                true -> it.all { it }
                else -> it.any { it }
            }
        }

    /**
     * Counts as requested only if every permission's flag is set and settings were not opened for
     * this request class.
     */
    private fun isPermissionRequestRequested(
        permissionRequest: BasePermission,
    ) = permissionRequest.permissions.all { isPermissionRequested(it) } && !hasSettingsOpened(permissionRequest)

    private fun isPermissionRequestLastGranted(permissionRequest: BasePermission): Boolean {
        return permissionRequest.permissions.all { isPermissionLastGranted(it) }
    }

    private fun isPermissionRequestDenied(permissionRequest: BasePermission): Boolean {
        return shouldShowRequestPermissionRationale(permissionRequest)
    }

    /**
     * Stored under the bare permission name, default false.
     */
    private fun isPermissionRequested(permission: String): Boolean {
        return sharedPreferences.getBoolean(permission, false)
    }

    private fun isPermissionLastGranted(permission: String): Boolean {
        return sharedPreferences.getBoolean("$GRANTED_PREFIX$permission", false)
    }

    /**
     * A missing entry counts as not opened.
     */
    private fun hasSettingsOpened(permissionRequest: BasePermission): Boolean {
        return (settingsOpeningsMap[permissionRequest::class.java] == true)
    }

    private fun setPermissionRequestIsRequested(permissionRequest: BasePermission) {
        permissionRequest.permissions.forEach {
            setPermissionIsRequested(it)
        }
    }

    private fun setPermissionIsRequested(permission: String) {
        // apply updates the in-memory preferences at once, so a checkInternal right after sees the
        // new value.
        sharedPreferences.edit().putBoolean(permission, true).apply()
    }

    private fun setPermissionRequestIsGranted(permissionRequest: BasePermission, isGranted: Boolean) {
        permissionRequest.permissions.forEach {
            setPermissionIsGranted(it, isGranted)
        }
    }

    private fun setPermissionIsGranted(
        permission: String,
        isGranted: Boolean,
    ) {
        sharedPreferences.edit().putBoolean("$GRANTED_PREFIX$permission", isGranted).apply()
    }

    private fun setSettingsOpened(permissionRequest: BasePermission, hasOpened: Boolean) {
        settingsOpeningsMap[permissionRequest::class.java] = hasOpened
    }

    private fun setShouldShowPermissionRationale(
        permissionRequest: BasePermission,
        shouldShow: Boolean
    ) {
        permissionRequest.permissions.forEach {
            setShouldShowPermissionRationale(it, shouldShow)
        }
    }

    private fun setShouldShowPermissionRationale(permission: String, shouldShow: Boolean) {
        sharedPreferences.edit().putBoolean("$RATIONAL_PREFIX$permission", shouldShow).apply()
    }

    private fun shouldShowPermissionRationale(permission: String): Boolean {
        // Defaults to true, so a permission never stored makes isPermissionRequestDenied true.
        return sharedPreferences.getBoolean("$RATIONAL_PREFIX$permission", true)
    }

    private fun shouldShowRequestPermissionRationale(permissionRequest: BasePermission): Boolean {
        return permissionRequest
            .permissions
            .any { shouldShowPermissionRationale(it) }
    }

    /**
     * Called before request's doOnNext writes this round's flags, so it reads the flags of the
     * previous request, or the true default on first use.
     */
    private fun needToShowPermissionRequestRational(permissionRequest: BasePermission): Boolean {
        val rationalCriteria1 = permissionRequest.isGranted
        return  rationalCriteria1
            && shouldShowRequestPermissionRationale(permissionRequest)
            && !PermissionGrantChecker.isGranted(checkInternal(permissionRequest))
    }

    /**
     * Background location above API 28 always uses its own dialog. A status of
     * DENIED_FOREVER_OR_ONE_TIME_PERMISSION without a settings round-trip shows the settings
     * prompt when isRequested is set, otherwise emits false. Every other case prompts through the
     * system.
     */
    private fun performPermissionRequestByDialogOrSettings(
        permissionRequest: BasePermission,
        permissionStatus: PermissionResult,
    ): Observable<Boolean> {
        return when {
            permissionRequest is BackgroundLocationRequest && Build.VERSION.SDK_INT > Build.VERSION_CODES.P ->
                showBackgroundLocationDialog(permissionRequest)

            permissionStatus == PermissionResult.DENIED_FOREVER_OR_ONE_TIME_PERMISSION
                    && !hasSettingsOpened(
                permissionRequest
            ) ->
                if (permissionRequest.isRequested)
                    showSettingsDialog(permissionRequest)
                else
                    Observable.just(false)

            else -> {
                // Clearing it makes isPermissionRequestRequested count stored flags again, so
                // checks stop reporting NOT_REQUESTED after a settings round-trip.
                setSettingsOpened(permissionRequest, false) // сброс флага перехода в настройки
                performPermissionRequest(permissionRequest)
            }
        }
    }

    private fun performPermissionRequest(permissionRequest: BasePermission): Observable<Boolean> {
        // With no launcher for the active activity nothing is launched, and the returned
        // observable never emits.
        getPermissionLauncher()?.launch(permissionRequest.permissions)
        return PublishRelay
            .create<Map<String, Boolean>>()
            .also { permissionEventHub = it }
            .map { result ->
                val values = result.values
                // Same all/any rule as isPermissionRequestGranted. For an empty result map, all
                // gives true and any gives false.
                if (permissionRequest.isSupported) values.all { it } else values.any { it }
            }
    }

    /**
     * Confirming marks settings as opened and leaves for the settings screen; cancelling emits at
     * once. Both end in a fresh checkInternal. Without a fragment manager no dialog appears and
     * nothing is emitted.
     */
    private fun showBackgroundLocationDialog(request: BackgroundLocationRequest): Observable<Boolean> {
        getFragmentManager()?.also {
            BackgroundLocationRationaleSlideDownDialog
                .newInstance(
                    request.source,
                    object : BackgroundLocationRationaleSlideDownDialog.Listener {
                        override fun onConfirmed() {
                            setSettingsOpened(request, true)
                            openSettings()
                        }

                        override fun onCanceled() {
                            settingsDialogEventHub?.accept(Unit)
                        }
                    })
                .show(
                    it,
                    BackgroundLocationRationaleSlideDownDialog.TAG
                )
        }

        return PublishRelay
            .create<Unit>()
            .also { settingsDialogEventHub = it }
            .flatMap {
                // With the settings flag set, checkInternal yields GRANTED when the live check
                // passes and otherwise NOT_REQUESTED, which maps to false.
                RxUtils
                    .observableOf(checkInternal(request))
                    .map { PermissionGrantChecker.isGranted(it) }
            }
    }

    private fun showSettingsDialog(request: BasePermission): Observable<Boolean> {
        // Without deniedCode no dialog is shown and the observable errors with
        // SettingsRationalIsNotProvidedException.
        val deniedCode = request.deniedCode
        if (deniedCode != null) {
            getFragmentManager()?.also {
                val args = Bundle().apply {
                    // Keys read by SimpleMessageBoxFragment. The negative button shows
                    // rationaleCode's text when present, else the cancel string.
                    putString(
                        "msg.text",
                        activeActivity?.getString(deniedCode)
                    )
                    putString(
                        "msg.btn.positive",
                        activeActivity?.getString(R.string.message_box_fragment_settings)
                    )
                    putString(
                        "msg.btn.negative",
                        activeActivity?.getString(request.rationaleCode ?: R.string.message_box_fragment_cancel)
                    )
                }
                SimpleMessageBoxFragment.newInstance(
                    args,
                    object : SimpleMessageBoxFragment.ResultListener {
                        override fun onAnswer(result: SimpleMessageBoxFragment.Answer) {
                            when (result) {
                                // Only YES opens settings; any other answer emits immediately so
                                // the flow re-checks without leaving the app.
                                SimpleMessageBoxFragment.Answer.YES -> {
                                    setSettingsOpened(request, true)
                                    openSettings()
                                }

                                else -> settingsDialogEventHub?.accept(Unit)
                            }
                        }
                    },
                    it
                ).show()
            }

            return PublishRelay
                .create<Unit>()
                .also { settingsDialogEventHub = it }
                .flatMap {
                    RxUtils
                        .observableOf(checkInternal(request))
                        .map { PermissionGrantChecker.isGranted(it) }
                }
        }

        return Observable.error(SettingsRationalIsNotProvidedException())
    }

    /**
     * Use custom dialog message box
     */
    private fun showPermissionRequestRational(permissionRequest: BasePermission): Observable<Boolean> {
        // Without grantCode the observable errors with PermissionsRationalIsNotProvidedException.
        val grantCode = permissionRequest.grantCode
        if (grantCode != null) {
            getFragmentManager()?.also {
                val args = Bundle().apply {
                    putString(
                        "msg.text",
                        activeActivity?.getString(grantCode)
                    )
                    putString(
                        "msg.btn.negative",
                        activeActivity?.getString(R.string.message_box_fragment_ok)
                    )
                }
                SimpleMessageBoxFragment.newInstance(
                    args,
                    object : SimpleMessageBoxFragment.ResultListener {
                        override fun onAnswer(result: SimpleMessageBoxFragment.Answer) {
                            // Any answer emits true, which makes request prompt a second time.
                            rationalDialogEventHub?.accept(true)
                        }
                    },
                    it
                ).show()
            }

            return PublishRelay
                .create<Boolean>()
                .also { rationalDialogEventHub = it }
        }

        return Observable.error(PermissionsRationalIsNotProvidedException())
    }

    /**
     * Emitting false keeps the first prompt's result as the final value.
     */
    private fun showPermissionRequestRationalIfNeeded(permissionRequest: BasePermission): Observable<Boolean> {
        return if (needToShowPermissionRequestRational(permissionRequest)) {
            showPermissionRequestRational(permissionRequest)
        } else {
            Observable.just(false)
        }
    }

    /**
     * Null unless the active activity is a FragmentActivity, in which case every dialog is
     * skipped.
     */
    private fun getFragmentManager(): FragmentManager? {
        return (activeActivity as? FragmentActivity)?.getSupportFragmentManager()
    }

    /**
     * Launchers are looked up by the current activity, so a launch always uses the resumed
     * activity's registration.
     */
    private fun getPermissionLauncher() = activeActivity?.let { permissionLaunchersMap[it] }
    private fun getSettingsLauncher() = activeActivity?.let { settingsLaunchersMap[it] }

    /**
     * Opens this app's details page; returning triggers settingsLauncherCallback through the
     * launcher registered in onActivityCreated.
     */
    private fun openSettings() {
        getSettingsLauncher()?.launch(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activeActivity?.packageName, null)
            )
        )
    }

    /**
     * Registration happens at creation because registerForActivityResult must be called before the
     * activity is started. Activities that are not ComponentActivity get no launchers.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? ComponentActivity)?.also {
            permissionLaunchersMap[it] = it.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                permissionResultCallback
            )
            settingsLaunchersMap[it] = it.registerForActivityResult(
                IntentResultContract(),
                ActivityResultCallback<ActivityResult> { result ->
                    // The result arrives before the activity resumes, so it becomes the active one here.
                    if (activeActivity == null) activeActivity = it
                    settingsLauncherCallback.onActivityResult(result)
                }
            )
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // The latest resumed activity becomes the target for all checks, launches and dialogs.
        activeActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        // Cleared only if it is still the active one, so an older activity stopping after a newer
        // one resumed leaves the newer one in place.
        if (activeActivity == activity) activeActivity = null
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Filtered copies drop the destroyed activity's entries, so the maps no longer reference
        // it or its launchers.
        super.onActivityDestroyed(activity)

        permissionLaunchersMap =
            permissionLaunchersMap
                .filterKeys { it != activity }
                .toMutableMap()

        settingsLaunchersMap =
            settingsLaunchersMap
                .filterKeys { it != activity }
                .toMutableMap()
    }
}
