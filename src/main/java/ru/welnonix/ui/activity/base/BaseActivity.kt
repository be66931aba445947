/*
 * Provides the shared base for the app's screens: fragment add, replace, remove and back-stack
 * helpers, toolbar and status-bar setup, a full-screen loader, and closing or restarting
 * activities on broadcast. Each fragment helper first reports the tag to AnalyticsUtil as the
 * current screen, and each removal or pop restores the previous one. onCreate sends any activity
 * created without the splash screen back to it, or finishes it, before registering two finish
 * receivers that onDestroy unregisters. Rx subscriptions, including the loader's timeout, go into
 * one CompositeDisposable that onDestroy clears.
 */
package ru.welnonix.ui.activity.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import butterknife.Unbinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import moxy.MvpAppCompatActivity
import ru.welnonix.R
import ru.welnonix.data.repository.repository_interface.ILocationProcessing
import ru.welnonix.mvp.view.BaseView
import ru.welnonix.common.view.ErrorView
import ru.welnonix.state_machine.ui.CouponConstructorActivity
import ru.welnonix.ui.activity.AppVersionNeedUpdateActivity
import ru.welnonix.feature.splash.SplashScreenActivity
import ru.welnonix.ui.fragment.LoaderFragment
import ru.welnonix.ui.fragment.base.BaseFragment
import ru.welnonix.util.AnalyticsUtil
import notification.AppLifecycleHelper
import keyboard.KeyboardUtils
import ru.welnonix.util.lifecycle_observers.VisibilityManager
import ru.welnonix.util.Logger2

abstract class BaseActivity : MvpAppCompatActivity(), BaseFragment.ActivityScreenControl {

    protected var toolbar: Toolbar? = null
    protected var toolbarTitle: TextView? = null
    protected var unbinder: Unbinder? = null

    /**
     * Set and cleared only by showLoader and hideLoader, together with isLoaderActive.
     */
    private var loaderFragment: Fragment? = null
    private var isLoaderActive = false

    private val closeDrawable: Int = R.drawable.ic_close_white

    /**
     * Cleared in onDestroy, so any subscription added here stops when the activity is destroyed.
     */
    val disposables = CompositeDisposable()

    private fun initToolbarTitleIfNeed() {
        if (toolbarTitle == null)
            toolbarTitle = findViewById(R.id.toolbar_title)
    }

    /**
     * Does nothing if the fragment is already added or the container is not in the current layout;
     * with no back-stack entry, Back does not undo this add.
     */
    protected fun addFragment(fragment: Fragment, tag: String, containerId: Int = R.id.container) {
        if (!fragment.isAdded && findViewById<View>(containerId) != null) {
            AnalyticsUtil.setCurrentScreen(tag)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(containerId, fragment, tag)
            transaction.commit()
        }
    }

    /**
     * The entry is unnamed, so it can only be popped in order, not by name.
     */
    protected fun addFragmentAddingToBackStack(animate: Boolean, fragment: Fragment, tag: String) {
        AnalyticsUtil.setCurrentScreen(tag)
        val transaction = supportFragmentManager.beginTransaction()
        if (animate) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        }
        transaction.add(R.id.container, fragment, tag)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Unlike the overload above, the entry is named after the tag, so popBackStack(tag, ...) can
     * find it.
     */
    protected fun addFragmentAddingToBackStack(containerId: Int,
                                               animate: Boolean, fragment: Fragment, tag: String) {
        AnalyticsUtil.setCurrentScreen(tag)
        val transaction = supportFragmentManager.beginTransaction()
        if (animate) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        }
        transaction.add(containerId, fragment, tag)
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    /**
     * Custom animations apply only when both ids are given; if either is null, no transition is
     * used.
     */
    protected fun addFragmentAddingToBackStack(fragment: Fragment, tag: String, containerId: Int,
                                               enterAnimation: Int?, exitAnimation: Int?) {
        AnalyticsUtil.setCurrentScreen(tag)
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        if (enterAnimation != null && exitAnimation != null) {
            fragmentTransaction.setCustomAnimations(enterAnimation, exitAnimation)
        } else {
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE)
        }
        fragmentTransaction.add(containerId, fragment, tag)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    protected fun addSplashFragmentAddingToBackStack(fragment: Fragment, tag: String) {
        AnalyticsUtil.setCurrentScreen(tag)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.splash_fragment_container, fragment, tag)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * The three action-bar flags are toggled together so the home button is both shown and
     * clickable, or neither.
     */
    protected fun setAppBarIconVisibility(isVisible: Boolean) {
        val actionBar = supportActionBar
        if (actionBar != null) {
            if (isVisible) {
                actionBar.setHomeButtonEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(true)
            } else {
                actionBar.setHomeButtonEnabled(false)
                actionBar.setDisplayHomeAsUpEnabled(false)
                actionBar.setDisplayShowHomeEnabled(false)
            }
        }
    }

    protected fun setAppBarChevronIcon() {
        supportActionBar?.setHomeAsUpIndicator(arrowDrawable)
    }

    protected fun setAppBarCloseIcon() {
        supportActionBar?.setHomeAsUpIndicator(closeDrawable)
    }

    protected fun setAppBarCustomIcon(@DrawableRes drawable: Int) {
        supportActionBar?.setHomeAsUpIndicator(drawable)
    }

    /**
     * Part of BaseFragment.ActivityScreenControl, so fragments can close the keyboard through
     * their activity.
     */
    override fun closeKeyboard() = KeyboardUtils.hideKeyboard(this)

    /**
     * Subclasses override this to change the up icon that setAppBarChevronIcon shows.
     */
    protected open val arrowDrawable: Int
        get() = R.drawable.ic_chevron

    /**
     * Lets a subclass write subscribe(...).connect() to tie a subscription to this activity's
     * lifetime.
     */
    protected fun Disposable.connect() {
        disposables.add(this)
    }

    /**
     * Nested stacks are popped first: the first top-level fragment, in FragmentManager order,
     * whose child manager has entries pops one and Back stops there. Only when no child stack has
     * entries does the activity's own stack pop, and an empty stack means the activity handles
     * Back itself.
     */
    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            val childFragmentManager = fragment.childFragmentManager
            if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
                return
            }
        }

        if (supportFragmentManager.backStackEntryCount == 0) {
            // Nothing is left on the stack, so the analytics screen state is restored before the
            // activity closes.
            AnalyticsUtil.restoreScreenState()
            super.onBackPressed()
        } else {
            popCurrentFragmentFromStack()
        }
    }

    /**
     * Lets content draw under the status bar; the layout must pad itself for it.
     */
    protected fun setStatusBarTransparent() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }

    protected fun setStatusBarColor(@ColorRes colorId: Int) {
        // statusBarColor needs API 21, so on older devices this does nothing. Translucent status
        // is cleared because it would override the color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, colorId)
        }
    }

    /**
     * An empty string hides the subtitle view instead of leaving a blank line.
     */
    protected fun setTitleDescription(subTitle: String) {
        findViewById<TextView>(R.id.toolbar_subtitle)?.visibility = if (subTitle
                        .isEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.toolbar_subtitle)?.text = subTitle
    }

    /**
     * toolbarTitle must already be set, for example by setToolbar, and its parent must be a
     * Toolbar; otherwise the cast throws.
     */
    protected fun setTitleGravity(gravity: Int) {
        var params = toolbarTitle?.layoutParams as Toolbar.LayoutParams
        params.gravity = gravity
        toolbarTitle?.layoutParams = params
    }

    /**
     * The Toolbar and title view are looked up only once and then reused. The built-in title is
     * hidden because the custom toolbar_title TextView shows the text, and up navigation is turned
     * on by default.
     */
    protected open fun setToolbar(title: String?) {
        if (toolbar == null)
            toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        initToolbarTitleIfNeed()
        toolbarTitle?.text = title
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.elevation = 0F
    }

    protected open fun setToolbar(@StringRes titleId: Int) = setToolbar(getString(titleId))

    protected fun setToolbarBackground(color: Int) {
        toolbar?.setBackgroundColor(color)
    }

    protected fun setToolbarTitle(title: String) {
        initToolbarTitleIfNeed()
        toolbarTitle?.text = title
    }

    protected fun setToolbarTextColor(color: Int) {
        initToolbarTitleIfNeed()
        toolbarTitle?.setTextColor(color)
    }

    protected fun setToolbarTextBackgroundColor(color: Int) {
        initToolbarTitleIfNeed()
        toolbarTitle?.setBackgroundColor(color)
    }

    /**
     * Works only once setToolbar has found the toolbar; before that it does nothing.
     */
    protected fun hideToolbar() {
        if (toolbar != null) toolbar!!.visibility = View.GONE
    }

    /**
     * Popping after the state is saved would throw, so the pop is skipped then and the back stack
     * stays as it is.
     */
    protected fun popCurrentFragmentFromStack() {
        if (supportFragmentManager.backStackEntryCount != 0
            && !supportFragmentManager.isStateSaved) {
            AnalyticsUtil.restoreScreen(AnalyticsUtil.getCurrentScreen())
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * A null fragment is ignored. Analytics restores by class simple name, not by the tag used
     * when adding.
     */
    protected fun removeFragment(fragment: Fragment?) {
        if (fragment != null) {
            AnalyticsUtil.restoreScreen(fragment.javaClass.simpleName)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
        }
    }

    protected fun replaceFragment(fragment: Fragment, tag: String) {
        replaceFragment(fragment, tag, R.id.container)
    }

    protected fun replaceFragment(fragment: Fragment, tag: String, containerId: Int) {
        AnalyticsUtil.setCurrentScreen(tag)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(containerId, fragment, tag)
        transaction.commit()
    }

    protected fun replaceFragmentWithAnimation(fragment: Fragment, tag: String) {
        AnalyticsUtil.setCurrentScreen(tag)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        fragmentTransaction.replace(R.id.container, fragment, tag)
        fragmentTransaction.commit()
    }

    protected fun replaceFragmentAddingToBackStack(containerId: Int,
                                                   animate: Boolean, fragment: Fragment, tag: String) {
        replaceFragmentAddingToBackStack(containerId, animate, fragment, tag, false)
    }

    /**
     * Unlike the other replace helpers, this one does not report the screen to analytics and
     * commits even after the state is saved.
     */
    protected fun replaceFragmentNoBackStack(fragment: Fragment, tag: String, containerId: Int,
                                             enterAnimation: Int?, exitAnimation: Int?) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        if (enterAnimation != null && exitAnimation != null) {
            fragmentTransaction.setCustomAnimations(enterAnimation, exitAnimation)
        } else {
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE)
        }
        fragmentTransaction.replace(containerId, fragment, tag)
        fragmentTransaction.commitAllowingStateLoss()
    }

    protected fun stateLossReplaceFragmentAddingToBackStack(containerId: Int,
                                                            animate: Boolean, fragment: Fragment, tag: String) {
        replaceFragmentAddingToBackStack(containerId, animate, fragment, tag, true)
    }

    /**
     * Shared by the commit and state-loss variants above; the entry is named after the tag.
     */
    private fun replaceFragmentAddingToBackStack(containerId: Int,
                                                 animate: Boolean, fragment: Fragment, tag: String, allowStateLoss: Boolean) {
        AnalyticsUtil.setCurrentScreen(tag)
        val transaction = supportFragmentManager.beginTransaction()
        if (animate) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        }
        transaction.replace(containerId, fragment, tag)
        transaction.addToBackStack(tag)
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }
    }

    /**
     * Only checks that a fragment with this tag is known to the FragmentManager; it does not check
     * visibility.
     */
    protected fun isFragmentAttached(tag: String): Boolean {
        return supportFragmentManager.findFragmentByTag(tag) != null
    }

    /**
     * Added without a container, so only the dialog's own window shows it; it still commits if the
     * state is already saved.
     */
    protected fun showDialogAllowingStateLoss(dialogFragment: androidx.fragment.app.DialogFragment, tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(dialogFragment, tag)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Registered with the system in onCreate, so every BaseActivity instance closes on the
     * close-all action.
     */
    private val globalFinishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    /**
     * Comes through LocalBroadcastManager, so only in-process broadcasts reach it, and only
     * activities that also implement BaseView finish.
     */
    private val selectedFinishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (this@BaseActivity is BaseView)
                finish()
        }
    }

    /**
     * With CLEAR_TOP, if cls is already in the task, every activity above it finishes; the extra
     * lets that activity tell it was reached by a reset.
     */
    fun resetApplicationToGivenActivity(cls: Class<*>) {
        val intent = Intent(this, cls)
        intent.putExtra(CONDITION_RESET_TO_GIVEN_ACTIVITY, true)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // An activity restored without passing through the splash screen restarts the app once,
        // any further such activity is closed
        if (!ru.welnonix.feature.base.BaseActivity.isAppStartedFromSplash && this !is SplashScreenActivity
            && this !is AppVersionNeedUpdateActivity
            && this !is CouponConstructorActivity) {
            // isAppInRestartedState is in the companion, so it stays set for the rest of the
            // process: the first such activity restarts the app and any later one only finishes.
            if (isAppInRestartedState) {
                Logger2.logMessage(TAG, "force finish by: ${javaClass.simpleName}")
                finish()
            } else {
                isAppInRestartedState = true
                restartFromSplash()
            }
        }

        // The receivers are registered even when finish() or restartFromSplash() ran above, so
        // onDestroy can unregister them.
        super.onCreate(savedInstanceState)

        registerReceiver(globalFinishReceiver, IntentFilter("ru.welnonix.ACTION_CLOSE_ALL_ACTIVITIES"))
        LocalBroadcastManager.getInstance(this).registerReceiver(selectedFinishReceiver, IntentFilter("ru.welnonix.ACTION_CLOSE_SELECTED_ACTIVITIES"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposables here also cancels a pending loader timeout.
        unbinder?.unbind()
        disposables.clear()

        if (globalFinishReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; it is logged instead of crashing.
            try {
                unregisterReceiver(globalFinishReceiver)
            } catch (e: IllegalArgumentException) {
                Logger2.logError(e)
            }
        }

        if (selectedFinishReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedFinishReceiver)
            } catch (e: IllegalArgumentException) {
                Logger2.logError(e)
            }
        }
    }

    /**
     * This activity finishes after starting the splash screen, so it does not stay under it.
     */
    protected fun restartFromSplash() {
        Logger2.logMessage(TAG, "force restart by: ${javaClass.simpleName}")
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow goes through onBackPressed, so it pops child and activity back stacks
            // the same way Back does.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // setLockView runs on every resume, so transitions stay blocked only while an ErrorView
        // activity is in the foreground.
        AppLifecycleHelper.register(applicationContext)
        setLockView(this is ErrorView)
    }

    /**
     * While a loader is active, further calls do nothing. Each call starts its own 30-second
     * timer, and when it fires the timer hides whichever loader is current.
     */
    open fun showLoader(containerId: Int = R.id.container) {
        if (isLoaderActive) {
            return
        }

        if (loaderFragment != null) {
            hideLoader()
        }

        isLoaderActive = true
        loaderFragment = LoaderFragment.newInstance()
        addFragment(loaderFragment!!, LoaderFragment.TAG, containerId)

        // Hides the loader anyway once the timeout has passed
        val disposable = Observable.timer(CLOSE_DELAY_FORCIBLY_TIMEOUT, TimeUnit.MILLISECONDS)
            .subscribe {
                // Observable.timer emits on RxJava's computation scheduler, so the removal is
                // posted to the UI thread.
                runOnUiThread { hideLoader() }
            }
        disposables.add(disposable)
    }

    /**
     * State-loss removal is used because the timeout can fire after the state is saved; with no
     * loader this does nothing.
     */
    open fun hideLoader() {
        if (loaderFragment != null) {
            stateLossRemoveFragment(loaderFragment!!)
            loaderFragment = null
            isLoaderActive = false
        }
    }

    /**
     * Used by the view interfaces; it always uses the default container.
     */
    open fun showLoading() {
        showLoader()
    }

    open fun hideLoading() {
        hideLoader()
    }

    protected fun stateLossRemoveFragment(fragment: Fragment) {
        AnalyticsUtil.restoreScreen(fragment.javaClass.simpleName)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.remove(fragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Writes a flag on the VisibilityManager singleton, so it affects every screen, not just this
     * one.
     */
    override fun setLockView(isScreenLock: Boolean) {
        VisibilityManager.getInstance().isTransitionBlocked = isScreenLock
    }

    /**
     * The resolution usually opens the system location-settings dialog; the result comes back
     * through onActivityResult with requestCode.
     */
    fun showSystemGpsManagementActivity(status: ILocationProcessing.ResolutionCallback, requestCode: Int) {
        try {
            status.resolve(this, requestCode)
        } catch (e: IntentSender.SendIntentException) {
            Logger2.logTaggedError(TAG, e)
        }
    }

    /**
     * When hidden, the indicator is set to 0, which resets it to the theme default.
     */
    fun setGameAppBarChevronIcon(visible: Boolean) {
        supportActionBar?.apply {
            setHomeButtonEnabled(visible)
            setDisplayHomeAsUpEnabled(visible)
            setDisplayShowHomeEnabled(visible)
        }

        supportActionBar?.setHomeAsUpIndicator(if (visible) gameArrowDrawable else 0)
    }

    private val gameArrowDrawable: Int
        @DrawableRes get() = R.drawable.ic_game_chevron

    companion object {

        private val TAG = BaseActivity::class.java.simpleName

        /**
         * Set by code outside this class; onCreate reads the same-named flag from
         * ru.welnonix.feature.base.BaseActivity.
         */
        @JvmField
        var isAppStartedFromSplash: Boolean = false
        @JvmField
        var isAppInRestartedState: Boolean = false

        const val CONDITION_START_FOR_RATE = "start_for_rate"
        const val CONDITION_RESET_TO_GIVEN_ACTIVITY = "reset_to_main_menu"

        /**
         * 30 seconds, so 30000 ms, after which showLoader hides the loader anyway.
         */
        private val CLOSE_DELAY_FORCIBLY_TIMEOUT =
            TimeUnit.SECONDS.toMillis(30)
    }
}
