/*
 * Provides a shared base for screens that sends cold starts through the splash screen, shows a
 * timed loading overlay and wraps fragment transactions with a per-screen tag history. Most add
 * and replace helpers push their tag onto currentFragmentTagCache. Removal and pop helpers drop a
 * tag, and the final back press restores it. Back presses go first to any child fragment back
 * stack, then to this activity's back stack, and only then to the default handling. The loader,
 * the timeout and RxJava subscriptions all end in onDestroy.
 */
package ru.welnonix.feature.base

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.analytics3.SourceTagHistory
import app.lifecycle2.AppForegroundTracker
import app.location.LocationProcessing
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.MvpAppCompatActivity
import notification.AppLifecycleHelper
import ru.welnonix.R
import ru.welnonix.common.analytics.StartSessionTracker
import ru.welnonix.common.foundation.view.BaseActivity2.Companion.clampFontScale
import ru.welnonix.common.foundation.view.BaseActivity2.Companion.createScaledContext
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.ui.loading.LoadingFragment
import keyboard.KeyboardUtils
import ru.welnonix.feature.splash.SplashScreenActivity
import ru.welnonix.feature.base.BaseDialogFragment.BaseDialogFragmentListener

@AndroidEntryPoint(MvpAppCompatActivity::class)
@Deprecated(message = "Легаси класс. Использовать BaseVmActivity(BaseVmActivityWithLifecycleAware)")
abstract class BaseActivity : Hilt_BaseActivity(), BaseDialogFragmentListener {

    companion object {
        /**
         * Intent extra key that resetApplicationToGivenActivity sets to true on the intent it
         * starts.
         */
        const val CONDITION_RESET_TO_GIVEN_ACTIVITY = "reset_to_main_menu"
        /**
         * Process-wide flag that onCreate reads. While it is false, every activity other than the
         * splash screen is redirected or finished.
         */
        @JvmField
        var isAppStartedFromSplash = false
        /**
         * Set once by the first non-splash onCreate that restarts through the splash screen. Later
         * non-splash activities created before the start flag is set are finished instead of
         * restarting again.
         */
        @JvmField
        var isAppInRestartedState = false

        /**
         * 60 seconds, 60000 ms, after which a loader still on screen is removed.
         */
        private val CLOSE_DELAY_FORCIBLY_TIMEOUT: Long = TimeUnit.SECONDS.toMillis(60)
    }

    @Inject lateinit var applicationVisibilityManager: AppForegroundTracker
    @Inject lateinit var startSessionTracker: StartSessionTracker
    /**
     * Tag history shared by the fragment helpers: pushed on add and replace, trimmed on remove and
     * pop, restored when back leaves this activity.
     */
    @Inject
    lateinit var currentFragmentTagCache: SourceTagHistory
    /**
     * Holds subscriptions registered through connect(). It is cleared in onDestroy.
     */
    protected val disposables: CompositeDisposable = CompositeDisposable()
    protected var toolbar: Toolbar? = null
    protected var toolbarTitle: TextView? = null
    /**
     * Loader currently attached. hideLoader nulls it together with isLoaderActive.
     */
    private var loaderFragment: Fragment? = null
    private var isLoaderActive = false
    /**
     * Timeout subscription for the loader. It is disposed before each new timer and in onDestroy,
     * so a late timer cannot touch a destroyed activity.
     */
    private var loaderDisposable: Disposable? = null

    /**
     * Looks up the title view lazily. Both setToolbar and setToolbarTitle rely on this, so neither
     * needs to be called first.
     */
    private fun initToolbarTitleIfNeed() {
        if (toolbarTitle == null) {
            toolbarTitle = findViewById(R.id.tb_title)
        }
    }

    protected open fun setToolbar(@StringRes titleId: Int) {
        setToolbar(getString(titleId))
    }

    /**
     * The toolbar is looked up once and then reused. The built-in title is turned off because the
     * custom tb_title view shows the text instead.
     */
    protected open fun setToolbar(title: String?) {
        if (toolbar == null) {
            toolbar = findViewById(R.id.toolbar)
        }

        setSupportActionBar(toolbar)
        initToolbarTitleIfNeed()
        toolbarTitle?.text = title
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            elevation = 0f
        }
    }

    protected fun setToolbarTitle(title: String) {
        initToolbarTitleIfNeed()
        toolbarTitle?.text = title
    }

    protected fun setAppBarChevronIcon() {
        supportActionBar?.setHomeAsUpIndicator(arrowDrawable)
    }

    protected open val arrowDrawable: Int
        get() = R.drawable.ic_back_arrow

    /**
     * The base context is wrapped before attachment, so resources resolved by this activity use
     * the scaled configuration from the start.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.createScaledContext())
    }

    /**
     * The redirect check runs before super.onCreate, but super is still called on both paths
     * because an Activity must always call it, even when it is finishing. Example: the process
     * starts on a deep screen with both flags false. The flag is set, the splash screen starts and
     * this activity finishes. A second activity created before the start flag is set just
     * finishes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (!isAppStartedFromSplash && this !is SplashScreenActivity) {
            if (isAppInRestartedState) {
                Logger.d("force finish by: " + javaClass.simpleName)
                finish()
            } else {
                isAppInRestartedState = true
                restartFromSplash()
            }
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * The same font scale clamp used in attachBaseContext is applied to runtime configuration
     * changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig.clampFontScale())
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        loaderDisposable?.dispose()
    }

    /**
     * Showing the loader again while it is active is a no-op. Each new loader replaces the
     * previous timeout timer, so the 60 s limit counts from the latest show.
     */
    open fun showLoader(containerId: Int = R.id.fragment_frame) {
        if (isLoaderActive) return

        if (loaderFragment != null) {
            hideLoader()
        }

        isLoaderActive = true
        val loader = LoadingFragment.newInstance()
        loaderFragment = loader
        addFragment(loader, LoadingFragment.tag, containerId)

        // Observable.timer emits on RxJava's computation scheduler, so the removal is posted back
        // to the UI thread.
        loaderDisposable?.dispose()
        // Removes the loader if it is still shown after the timeout
        loaderDisposable =
            Observable.timer(CLOSE_DELAY_FORCIBLY_TIMEOUT, TimeUnit.MILLISECONDS)
                .subscribe {
                    runOnUiThread { hideLoader() }
                }
    }

    open fun showLoading() = showLoader()

    /**
     * Removal allows state loss because the timeout may fire after the activity state has been
     * saved, when a normal commit would throw.
     */
    open fun hideLoader() {
        val loader = loaderFragment ?: return
        stateLossRemoveFragment(loader)
        loaderFragment = null
        isLoaderActive = false
    }

    open fun hideLoading() {
        hideLoader()
    }

    /**
     * Resolves the colour resource and applies it to the window's status bar.
     */
    protected fun setStatusBarColor(@ColorRes colorId: Int) {
        val window = window
        window.clearFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        window.addFlags(Int.MIN_VALUE)
        window.statusBarColor = ContextCompat.getColor(this, colorId)
    }

    /**
     * Only the first fragment, in manager order, whose child back stack is non-empty is popped,
     * and then handling stops. The tag history is restored only when back actually leaves this
     * activity.
     */
    override fun onBackPressed() {
        for (fragment in supportFragmentManager.fragments) {
            val childFragmentManager = fragment.childFragmentManager
            if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
                return
            }
        }

        if (supportFragmentManager.backStackEntryCount != 0) {
            popCurrentFragmentFromStack()
        } else {
            currentFragmentTagCache.restore()
            super.onBackPressed()
        }
    }

    /**
     * Skips adding when the fragment is already added or the container is missing from the current
     * layout. Without the check, committing into an absent container fails when the transaction
     * runs.
     */
    protected fun addFragment(fragment: Fragment, TAG: String, containerId: Int = R.id.fragment_frame) {
        if (fragment.isAdded || findViewById<View?>(containerId) == null) {
            return
        }
        currentFragmentTagCache.push(TAG)
        supportFragmentManager
            .beginTransaction()
            .add(containerId, fragment, TAG)
            .commit()
    }

    /**
     * commitNow runs the transaction synchronously, so the fragment is attached when this returns.
     * This helper does not push the tag to the history and does not add to the back stack.
     */
    protected fun addFragmentNow(fragment: Fragment, TAG: String, containerId: Int = R.id.fragment_frame) {
        if (fragment.isAdded) {
            return
        }

        if (findViewById<View?>(containerId) == null) {
            return
        }

        supportFragmentManager
            .beginTransaction()
            .add(containerId, fragment, TAG)
            .commitNow()
    }

    protected fun replaceFragment(fragment: Fragment, TAG: String) {
        replaceFragment(fragment, TAG, R.id.fragment_frame)
    }

    protected fun replaceFragmentAddingToBackStack(
        containerId: Int, animate: Boolean,
        fragment: Fragment, TAG: String
    ) {
        replaceFragmentAddingToBackStack(
            containerId = containerId,
            animate = animate,
            fragment = fragment,
            tag = TAG,
            allowStateLoss = false
        )
    }

    protected fun stateLossReplaceFragmentAddingToBackStack(
        containerId: Int, animate: Boolean,
        fragment: Fragment, TAG: String
    ) {
        replaceFragmentAddingToBackStack(
            containerId = containerId,
            animate = animate,
            fragment = fragment,
            tag = TAG,
            allowStateLoss = true
        )
    }

    /**
     * The back stack entry is named after the tag, so it can be popped by that name. With
     * allowStateLoss true the commit proceeds even after the state is saved, and the transaction
     * is not restored with the saved state.
     */
    private fun replaceFragmentAddingToBackStack(
        containerId: Int, animate: Boolean,
        fragment: Fragment,
        tag: String,
        allowStateLoss: Boolean
    ) {
        currentFragmentTagCache.push(tag)
        val transaction = supportFragmentManager.beginTransaction()

        if (animate) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        }

        transaction.replace(containerId, fragment, tag)
            .addToBackStack(tag)

        if (allowStateLoss) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }
    }

    protected fun replaceFragment(fragment: Fragment, TAG: String, containerId: Int) {
        currentFragmentTagCache.push(TAG)
        supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, TAG)
            .commit()
    }

    /**
     * Custom animations are used only when both are given; otherwise there is no transition. This
     * helper does not record the tag and allows state loss.
     */
    protected fun replaceFragmentNoBackStack(
            fragment: Fragment,
            TAG: String,
            containerId: Int,
            enterAnimation: Int?,
            exitAnimation: Int?
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        if (enterAnimation != null && exitAnimation != null) {
            transaction.setCustomAnimations(enterAnimation, exitAnimation)
        } else {
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
        }

        transaction.replace(containerId, fragment, TAG)
            .commitAllowingStateLoss()
    }

    protected fun replaceFragmentWithAnimation(fragment: Fragment, TAG: String) {
        currentFragmentTagCache.push(TAG)
        supportFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(R.id.fragment_frame, fragment, TAG)
            .commit()
    }

    /**
     * Always targets fragment_frame. The back stack entry is unnamed because addToBackStack gets
     * null.
     */
    protected fun addFragmentAddingToBackStack(animate: Boolean, fragment: Fragment, TAG: String) {
        currentFragmentTagCache.push(TAG)
        val transaction = supportFragmentManager.beginTransaction()

        if (animate) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        }

        transaction
            .add(R.id.fragment_frame, fragment, TAG)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Looks only at fragments held directly by this activity's fragment manager, not at child
     * managers. An existing fragment with the same tag makes the call a no-op.
     */
    protected fun addFragmentAddingToBackStackIfNotAdded(
        containerId: Int,
        animate: Boolean,
        fragment: Fragment,
        TAG: String
    ) {
        val isFragmentAdded = supportFragmentManager.fragments.firstOrNull { it.tag == TAG }

        if (isFragmentAdded == null) {
            addFragmentAddingToBackStack(containerId, animate, fragment, TAG)
        }
    }

    /**
     * Unlike the overload that only takes animate, this one names the back stack entry with the
     * tag.
     */
    protected fun addFragmentAddingToBackStack(
        containerId: Int, animate: Boolean,
        fragment: Fragment, TAG: String
    ) {
        currentFragmentTagCache.push(TAG)
        val transaction = supportFragmentManager.beginTransaction()

        if (animate) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        }

        transaction
            .add(containerId, fragment, TAG)
            .addToBackStack(TAG)
            .commit()
    }

    protected fun addFragmentAddingToBackStack(
        fragment: Fragment, TAG: String,
        containerId: Int,
        enterAnimation: Int?,
        exitAnimation: Int?
    ) {
        currentFragmentTagCache.push(TAG)
        val transaction = supportFragmentManager.beginTransaction()
        if (enterAnimation != null && exitAnimation != null) {
            transaction.setCustomAnimations(enterAnimation, exitAnimation)
        } else {
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
        }

        transaction
            .add(containerId, fragment, TAG)
            .addToBackStack(null)
            .commit()
    }

    protected fun replaceFragmentAddingToBackStack(
        fragment: Fragment, TAG: String,
        containerId: Int,
        enterAnimation: Int?,
        exitAnimation: Int?
    ) {
        currentFragmentTagCache.push(TAG)
        val transaction = supportFragmentManager.beginTransaction()
        if (enterAnimation != null && exitAnimation != null) {
            transaction.setCustomAnimations(enterAnimation, exitAnimation)
        } else {
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
        }

        transaction
            .replace(containerId, fragment, TAG)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Popping after the state is saved would throw, so the pop and the tag removal are both
     * skipped then. The tag removed is the history's current top, whichever fragment pushed it.
     */
    protected fun popCurrentFragmentFromStack() {
        val notStateSaved = !supportFragmentManager.isStateSaved
        val fragmentInBackStack = supportFragmentManager.backStackEntryCount != 0

        if (fragmentInBackStack && notStateSaved) {
            currentFragmentTagCache.removeTag(currentFragmentTagCache.getCurrentTag())
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * A null fragment is ignored. The tag removed from the history is the fragment's class simple
     * name, not the tag it was added with.
     */
    protected fun removeFragment(fragment: Fragment?) {
        if (fragment == null) {
            return
        }
        currentFragmentTagCache.removeTag(fragment.javaClass.simpleName)
        supportFragmentManager.beginTransaction()
            .remove(fragment)
            .commit()
    }

    protected fun stateLossRemoveFragment(fragment: Fragment) {
        currentFragmentTagCache.removeTag(fragment.javaClass.simpleName)
        supportFragmentManager.beginTransaction()
            .remove(fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Finds fragments by tag in this activity's manager only.
     */
    protected fun isFragmentAttached(tag: String): Boolean {
        return supportFragmentManager.findFragmentByTag(tag) != null
    }

    /**
     * Adds the dialog without a container, as DialogFragment.show does, but commits allowing state
     * loss so it can be shown after the state is saved.
     */
    protected fun showDialogAllowingStateLoss(dialogFragment: DialogFragment, tag: String) {
        val fragment = supportFragmentManager.beginTransaction()
        fragment.add(dialogFragment, tag)
        fragment.commitAllowingStateLoss()
    }

    /**
     * Ties a subscription to this activity's lifetime. CompositeDisposable.clear in onDestroy
     * disposes it.
     */
    protected fun Disposable.connect() {
        disposables.add(this)
    }

    open fun closeKeyboard() {
        KeyboardUtils.hideKeyboard(this)
    }

    /**
     * The toolbar up button goes through onBackPressed, so it follows the same child-first popping
     * order.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in the task, every activity
     * above it is finished. The true extra marks the start as a reset.
     */
    fun resetApplicationToGivenActivity(cls: Class<*>) {
        val intent = Intent(this, cls)
        intent.putExtra(CONDITION_RESET_TO_GIVEN_ACTIVITY, true)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     * Finishing here, after starting the splash screen, removes this activity so back does not
     * return to it.
     */
    protected fun restartFromSplash() {
        Logger.d("force restart by: " + javaClass.simpleName)
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun onPostResume() {
        super.onPostResume()
        startSessionTracker.onPostResume()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        AppLifecycleHelper.register(applicationContext)
    }

    /**
     * An empty subtitle hides the description view and an empty text is set on it. If the layout
     * has no such view, both calls are skipped.
     */
    protected fun setTitleDescription(subTitle: String) {
        findViewById<TextView>(R.id.tv_title_description)?.visibility = if (subTitle.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_title_description)?.text = subTitle
    }

    /**
     * A SendIntentException from starting the resolution is logged and swallowed, so the caller
     * gets no signal that the system screen did not open.
     */
    fun showSystemGpsManagementActivity(
            status: LocationProcessing.ResolutionStatus,
            requestCode: Int
    ) {
        try {
            status.startResolution(this, requestCode)
        } catch (e: IntentSender.SendIntentException) {
            Logger.e(e)
        }
    }
}
