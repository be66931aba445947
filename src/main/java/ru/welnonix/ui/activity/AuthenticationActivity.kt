/*
 * Runs a phone sign-in screen. The user enters a phone number and an optional promo value and
 * accepts the terms, and the action button then asks the presenter to authenticate. When the
 * presenter calls showCodeInput, a code-confirmation fragment is pushed onto the back stack. A
 * code reaches sendCode either from that fragment or from a local broadcast, and the presenter
 * answers through the onCodeValid and onCodeInvalid callbacks. The launch mode, read from the
 * starting intent or from saved state, decides in onAuthPassed whether to return a result, open
 * the main screen or open the profile.
 */
package ru.welnonix.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import butterknife.ButterKnife

import kotlinx.android.synthetic.main.activity_authentication.*

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.common.ui.error.ErrorViewer
import ru.welnonix.deeplink.DeepLinkHelper
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.mvp.presenter.AuthenticationPresenter
import ru.welnonix.mvp.view.ApiErrorType
import ru.welnonix.mvp.view.AuthMvpView
import ru.welnonix.common.view.ErrorView
import ru.welnonix.ui.activity.base.BaseActivity
import ru.welnonix.ui.fragment.basket_three_step.ErrorFragment
import ru.welnonix.ui.fragment.basket_three_step.ErrorFragmentListener
import ru.welnonix.ui.fragment.auth.AuthConfirmCodeFragment
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.ui.view.input.AuthInputFieldView
import ru.welnonix.util.AnalyticsUtil
import keyboard.KeyboardUtils
import ru.welnonix.util.TextUtil
import ru.welnonix.common.logging.local.Logger

/**
 * Acts as the MVP view for AuthenticationPresenter and as the listener for the code fragment and
 * both input fields, so all of their callbacks land on this one object and share its fields.
 */
class AuthenticationActivity : BaseActivity(), AuthMvpView, ErrorView, AuthConfirmCodeFragment.CodeListener,
    AuthInputFieldView.InputFieldListener {

    /**
     * Assigned through the generated presenter binder; because it is lateinit, any access before
     * that binding throws.
     */
    @InjectPresenter
    lateinit var mAuthPresenter: AuthenticationPresenter

    /**
     * Holds the last validated phone, becomes an empty string on a phone validation error and is
     * replaced by the presenter's number in showCodeInput; several paths dereference it with !!,
     * so it must be non-null whenever the code step or the action button is reached.
     */
    private var mPhone: String? = null
    /**
     * Promo value sent along with the phone on auth and resend; null until the promo field
     * reports, empty after a promo validation error.
     */
    private var mInvite: String? = null
    /**
     * Step currently shown, one of the AUTH_STEP_* values; -1 means none yet, so the first
     * switchFragment(AUTH_STEP_NUMBER) in onCreate is not skipped by the equality check.
     */
    private var mCurrentFragmentId = -1
    /**
     * Latch that lets sendCode submit once until onCodeInvalid or onResume clears it, so a
     * broadcast code and a typed code arriving together produce one request.
     */
    private var isCodeSentToServer = false
    private var smsObsoleteReceiver: BroadcastReceiver? = null
    /**
     * Set only when the code step is added; the auth push receiver checks its type before filling
     * in the code.
     */
    private var mFragment: BaseFragment2? = null
    private var authPushReceiver: BroadcastReceiver? = null
    private var errorFragment: ErrorFragment? = null
    /**
     * Mirrors the terms checkbox because the validation callbacks also recompute the button state
     * and need its value.
     */
    private var isSignInTermsOfUseChecked = false
    /**
     * Maps an input type name to its current error text; an empty map is one of the three
     * conditions for enabling the action button.
     */
    private val signInErrors = HashMap<String, String>()

    /**
     * Selects the exit path in onAuthPassed and the back handling; stays DEFAULT unless
     * restoreState replaces it.
     */
    private var mLaunchMode = LaunchMode.DEFAULT

    // Captured when the activity is constructed, before restoreState runs
    private val launchMode = mLaunchMode
    private var errorViewer: ErrorViewer? = null

    /**
     * Parcelable so it can travel as an intent extra and in saved state; only the ordinal is
     * written, so reordering the constants changes what an already saved value decodes to.
     */
    enum class LaunchMode() : Parcelable {

        DEFAULT,
        FROM_SIDE_MENU_TO_PROFILE,
        SMS_CODE_FROM_PROFILE,
        PAYMENT,
        FROM_BASKET,
        FROM_MAIN_FOR_RESULT,
        FROM_BURGER_GAME,
        FROM_SIDE_MENU,
        FROM_HISTORY,
        FROM_APP_LAUNCH_FOR_RESULT;

        /**
         * Ignores the parcel; decoding goes through CREATOR instead.
         */
        constructor(parcel: Parcel) : this()

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(ordinal)
        }

        override fun describeContents(): Int = 0

        /**
         * Reads back the ordinal written by writeToParcel, e.g. 2 yields SMS_CODE_FROM_PROFILE; a
         * value outside the constants' range throws ArrayIndexOutOfBoundsException.
         */
        companion object CREATOR : Parcelable.Creator<LaunchMode> {
            override fun createFromParcel(`in`: Parcel): LaunchMode = values()[`in`.readInt()]

            override fun newArray(size: Int): Array<LaunchMode?> = arrayOfNulls(size)
        }
    }

    /**
     * restoreState must run before switchFragment and initViews because they use mPhone and
     * mLaunchMode. switchFragment(AUTH_STEP_NUMBER) then records the phone step, and because the
     * back stack is still empty its popBackStack removes nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        ButterKnife.bind(this)
        errorViewer = ErrorViewer(this)
        restoreState(savedInstanceState, intent)
        switchFragment(AUTH_STEP_NUMBER)
        setUpReceivers()
        initViews()
    }

    /**
     * The action button starts disabled and is enabled only when the terms are checked, no field
     * has an error and a non-empty phone is held.
     */
    private fun initViews() {
        authorizationSkipButton.text = TextUtil.fromHtml(getString(2131887255))
        authorizationSkipButton.setOnClickListener {
            // Reports the skip with a flag telling whether the starting intent asked for
            // FROM_APP_LAUNCH_FOR_RESULT, then exits as a failed auth so the launch mode picks the
            // result.
            mAuthPresenter.skipAuthProcessEvent(intent.getParcelableExtra<LaunchMode?>(KEY_LAUNCH_MODE) == LaunchMode.FROM_APP_LAUNCH_FOR_RESULT)
            onAuthPassed(false)
        }
        // mPhone is non-null here only because the button is enabled solely while isFieldsFilled
        // holds.
        authActionButton.setOnClickListener { mAuthPresenter.tryAuthUserWith(mPhone!!, mInvite) }

        setActionButtonActive(false)
        signInPhoneInput.addOnFieldStateChangedListener(this)
        signInPromoInput.addOnFieldStateChangedListener(this)

        signInTermsOfUseText.text = TextUtil.fromHtml(getString(2131886215, getString(2131887372)))
        authorizationTermsOfUseCheck.setOnCheckedChangeListener { _, isChecked ->
            isSignInTermsOfUseChecked = isChecked
            setActionButtonActive(isChecked && signInErrors.isEmpty() && isFieldsFilled())
        }
        // Makes the links inside the HTML terms text clickable.
        signInTermsOfUseText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * On a fresh start the mode and the phone come from the intent; after recreation only the mode
     * comes back from the bundle, falling back to DEFAULT, and mPhone stays null until a field or
     * the presenter supplies it.
     */
    private fun restoreState(savedInstanceState: Bundle?, intent: Intent) {
        if (savedInstanceState == null) {
            val launchModeFromIntent: Parcelable? = intent.getParcelableExtra(KEY_LAUNCH_MODE)
            if (launchModeFromIntent != null) {
                // createIntent stores a LaunchMode here, so any other Parcelable under this key
                // would throw ClassCastException.
                mLaunchMode = launchModeFromIntent as LaunchMode
            }
            mPhone = intent.getStringExtra(KEY_PHONE)
        } else {
            mLaunchMode = savedInstanceState.getParcelable(KEY_LAUNCH_MODE) ?: LaunchMode.DEFAULT
        }
    }

    /**
     * Only the phone counts, because the promo value is optional; both null and the empty string
     * set on a phone error count as not filled.
     */
    private fun isFieldsFilled(): Boolean = mPhone != null && mPhone!!.isNotEmpty()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the mode is saved; the step, the phone and the sent-code latch are not.
        outState.putParcelable(KEY_LAUNCH_MODE, mLaunchMode)
    }

    private fun setActionButtonActive(isActive: Boolean) {
        authActionButton.isEnabled = isActive
        // Setting clickable as well as enabled keeps the listener from firing while inactive.
        authActionButton.isClickable = isActive
    }

    /**
     * Both receivers are registered as not exported, so only broadcasts from this app reach them,
     * and they stay registered until onDestroy.
     */
    private fun setUpReceivers() {
        smsObsoleteReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Returns to the phone step when the code is reported obsolete, passing the
                // extra's text, or an empty string, to showError.
                switchFragment(AUTH_STEP_NUMBER)
                showError(intent.getStringExtra("ru.welnonix.ACTION_RETURN_TO_SMS_REQUEST") ?: "", null)
            }
        }
        val smsObsoleteFilter = IntentFilter("ru.welnonix.ACTION_RETURN_TO_SMS_REQUEST")
        ContextCompat.registerReceiver(this, smsObsoleteReceiver, smsObsoleteFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        authPushReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val fromIntent = intent.getStringExtra(KEY_CODE)
                // Drops codes that are missing or not exactly CODE_LENGTH (4) characters, e.g.
                // "123" or "12345".
                if (fromIntent == null || fromIntent.length != CODE_LENGTH) return

                // Fills the code into the fragment for display; the submission below does not
                // depend on the fragment being present.
                if (mFragment is AuthConfirmCodeFragment) {
                    val fragment: AuthConfirmCodeFragment = mFragment as AuthConfirmCodeFragment
                    fragment.setCode(fromIntent)
                }
                sendCode(fromIntent)
            }
        }
        val authPushFilter = IntentFilter("ru.welnonix.APPLICATION_BROADCAST_AUTH_PUSH")
        ContextCompat.registerReceiver(this, authPushReceiver, authPushFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun showLoading() {
        loading_indicator.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading_indicator.visibility = View.GONE
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        // Errors are not displayed on this screen
    }

    /**
     * The error fragment is added to its own container only when none with its tag is attached,
     * and the message is updated in either case. Tapping the fragment removes it with a plain
     * commit.
     */
    override fun onAuthError(message: String) {
        with(ErrorFragment.FACTORY) {
            if (!isFragmentAttached(tag)) {
                errorFragment = create(object : ErrorFragmentListener {
                    override fun onErrorFragmentClick() {
                        errorFragment?.apply {
                            supportFragmentManager.beginTransaction().run {
                                // this@apply is the error fragment, not the transaction.
                                remove(this@apply)
                                commit()
                            }
                        }
                    }
                })
                replaceFragmentNoBackStack(
                    fragment = errorFragment as Fragment,
                    tag = tag,
                    containerId = authErrorContainer.id,
                    enterAnimation = null,
                    exitAnimation = null
                )
            }
        }
        errorFragment?.setMessage(message)
    }

    /**
     * Finishing after starting the main screen keeps back from the main screen from returning
     * here.
     */
    private fun showMainMenu() {
        AnalyticsUtil.saveScreenState()
        startActivity(Intent(this, MainActivity::class.java))
        KeyboardUtils.hideKeyboard(this)
        finish()
    }

    /**
     * Sets the result before finishing; on success it also opens the profile through a deep link,
     * on failure it only closes.
     */
    private fun showProfile(success: Boolean) {
        setResult(if (success) RESULT_OK else RESULT_CANCELED)
        if (success) {
            AnalyticsUtil.saveScreenState()
            mAuthPresenter.logShowProfile()
            DeepLinkHelper.openProfileDeepLink(this)
        }
        finish()
    }

    /**
     * Returns early when the requested step is already current, which keeps the code fragment from
     * being added twice. Only the code step adds a fragment, so every other step is reached by
     * popping it; e.g. switching from AUTH_STEP_CODE to AUTH_STEP_NUMBER pops the code fragment
     * and sets the id to 0.
     */
    private fun switchFragment(registrationFragment: Int) {
        if (mCurrentFragmentId == registrationFragment) return

        mAuthPresenter.showAuthFragmentEvent(registrationFragment)
        when (registrationFragment) {
            AUTH_STEP_CODE -> {
                // Needs a non-null mPhone and hands the presenter's timer state to the new
                // fragment.
                mFragment = AuthConfirmCodeFragment.FACTORY.create(mPhone!!, mAuthPresenter.isTimerRunning())
                addFragmentAddingToBackStack(animate = false, fragment = mFragment as AuthConfirmCodeFragment, tag = AuthConfirmCodeFragment.FACTORY.tag)
            }
            else -> {
                supportFragmentManager.popBackStack()
            }
        }

        mCurrentFragmentId = registrationFragment
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume so a code can be submitted again after the user returns.
        isCodeSentToServer = false
        mAuthPresenter.onResumeEvent()
    }

    /**
     * In SMS_CODE_FROM_PROFILE mode back always cancels and leaves, whatever the step. Otherwise
     * back on the phone step reports a skip and leaves, while on the code step it only returns to
     * the phone step; switchFragment pops the code fragment itself, so super is not called there.
     */
    override fun onBackPressed() {
        if (mLaunchMode == LaunchMode.SMS_CODE_FROM_PROFILE) {
            setResult(RESULT_CANCELED)
            super.onBackPressed()
            return
        }

        if (mCurrentFragmentId == AUTH_STEP_NUMBER) {
            mAuthPresenter.skipAuthProcessEvent(intent.getParcelableExtra<LaunchMode?>(KEY_LAUNCH_MODE) == LaunchMode.FROM_APP_LAUNCH_FOR_RESULT)
            super.onBackPressed()
        } else {
            switchFragment(AUTH_STEP_NUMBER)
        }
    }

    /**
     * IllegalArgumentException, thrown when a receiver is not registered, is logged instead of
     * propagating.
     */
    override fun onDestroy() {
        KeyboardUtils.hideKeyboard(this)
        super.onDestroy()
        smsObsoleteReceiver?.let {
            try {
                unregisterReceiver(it)
            } catch (ex: IllegalArgumentException) {
                Logger.logError(ex)
            }
        }
        authPushReceiver?.let {
            try {
                unregisterReceiver(it)
            } catch (ex: IllegalArgumentException) {
                Logger.logError(ex)
            }
        }
    }

    /**
     * When the code step is already current, switchFragment returns early and the existing
     * mFragment still receives the dev code.
     */
    override fun showCodeInput(phone: String, devCode: String?) {
        mPhone = phone
        switchFragment(AUTH_STEP_CODE)
        if (mCurrentFragmentId == AUTH_STEP_CODE) {
            (mFragment as AuthConfirmCodeFragment).showDevCode(devCode)
        }
    }

    /**
     * Looks the code fragment up by tag; at 0 seconds resend is enabled with a fixed label,
     * otherwise the remaining seconds, e.g. 30, are put into the timer format string.
     */
    override fun onTimer(seconds: Long) {
        if (mCurrentFragmentId == AUTH_STEP_CODE) {
            val fragment = supportFragmentManager.findFragmentByTag(AuthConfirmCodeFragment.FACTORY.tag) as AuthConfirmCodeFragment?
            if (fragment != null) {
                fragment.setResendEnabled(seconds == 0.toLong())
                fragment.setResendTimerText(if (seconds == 0.toLong()) getString(2131886212) else String.format(getString(R.string.auth_resend_timer_format), seconds))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mAuthPresenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideKeyboard(this)
    }

    /**
     * FROM_SIDE_MENU_TO_PROFILE goes through showProfile, DEFAULT opens the main screen even on
     * failure, PAYMENT returns result code 4 on success, and the other listed modes return
     * RESULT_OK or RESULT_CANCELED; each branch finishes this activity.
     */
    override fun onAuthPassed(success: Boolean) {
        when (mLaunchMode) {
            LaunchMode.FROM_SIDE_MENU_TO_PROFILE -> {
                showProfile(success)
            }

            LaunchMode.SMS_CODE_FROM_PROFILE,
            LaunchMode.FROM_BASKET,
            LaunchMode.FROM_MAIN_FOR_RESULT,
            LaunchMode.FROM_BURGER_GAME,
            LaunchMode.FROM_SIDE_MENU,
            LaunchMode.FROM_HISTORY,
            LaunchMode.FROM_APP_LAUNCH_FOR_RESULT -> {
                if (success) setResult(RESULT_OK) else setResult(RESULT_CANCELED)
                finish()
            }

            LaunchMode.DEFAULT -> {
                showMainMenu()
            }

            LaunchMode.PAYMENT -> {
                if (success) setResult(4) else setResult(RESULT_CANCELED)
                finish()
            }

            else -> finish()
        }
    }

    /**
     * Only the first code reaches the presenter; later calls are dropped until the latch is
     * cleared.
     */
    override fun sendCode(code: String) {
        if (!isCodeSentToServer) {
            mAuthPresenter.onConfirmSmsCodePressed(code)
            KeyboardUtils.hideKeyboard(this)
            isCodeSentToServer = true
        }
    }

    /**
     * New and existing users both finish authentication as a success.
     */
    override fun onCodeValidNewUser() = onAuthPassed(true)

    override fun onCodeValidOldUser() = onAuthPassed(true)

    /**
     * Both arguments are ignored; only the fixed wrong-code string is passed on.
     */
    override fun showSmsCodeError(otherError: ApiErrorType, errorMessage: String) {
        showError(getString(R.string.err_wrong_code), null)
    }

    /**
     * Tells the code fragment if it is shown and always clears the latch, so the next entered code
     * is submitted.
     */
    override fun onCodeInvalid() {
        if (mCurrentFragmentId == AUTH_STEP_CODE) {
            val fragment = supportFragmentManager.findFragmentByTag(AuthConfirmCodeFragment.FACTORY.tag) as AuthConfirmCodeFragment?
            fragment?.onCodeInvalid()
        }
        isCodeSentToServer = false
    }

    /**
     * The fill state is unused; this behaves exactly like the system back.
     */
    override fun onSmsBackPressed(isSmsFilled: Boolean) {
        onBackPressed()
    }

    /**
     * Resends with the stored phone and promo value; the fill state is ignored.
     */
    override fun resendSms(isSmsFilled: Boolean) = mAuthPresenter.resendSms(mPhone, mInvite)

    override fun setupCodeViewAccordingToSource(isCallSource: Boolean) {
        if (mCurrentFragmentId == AUTH_STEP_CODE) {
            val fragment = supportFragmentManager.findFragmentByTag(AuthConfirmCodeFragment.FACTORY.tag) as AuthConfirmCodeFragment?
            fragment?.setCallSourceVisible(isCallSource)
        }
    }

    /**
     * Clears the error stored under the field's type name, stores the value, then recomputes the
     * button; with the terms checked and no other error, any valid non-empty phone enables it.
     */
    override fun onValidationSuccess(inputFieldView: AuthInputFieldView, value: String) {
        signInErrors.remove(inputFieldView.inputType.name)
        when (inputFieldView.inputType) {
            AuthInputFieldView.InputTypes.PHONE -> mPhone = value
            AuthInputFieldView.InputTypes.PROMO -> mInvite = value
            else -> Unit
        }
        setActionButtonActive(isSignInTermsOfUseChecked && signInErrors.isEmpty() && isFieldsFilled())
    }

    /**
     * An empty error text counts as no error and removes the entry. Either way the field's value
     * is blanked, so a phone error also fails isFieldsFilled and keeps the button off.
     */
    override fun onValidationError(inputFieldView: AuthInputFieldView, errorValue: String) {
        if (errorValue.isNotEmpty()) {
            signInErrors[inputFieldView.inputType.name] = errorValue
        } else {
            signInErrors.remove(inputFieldView.inputType.name)
        }
        when (inputFieldView.inputType) {
            AuthInputFieldView.InputTypes.PHONE -> mPhone = ""
            AuthInputFieldView.InputTypes.PROMO -> mInvite = ""
            else -> Unit
        }
        setActionButtonActive(isSignInTermsOfUseChecked && signInErrors.isEmpty() && isFieldsFilled())
    }

    companion object {

        const val KEY_LAUNCH_MODE = "launch_mode"
        const val KEY_PHONE = "phone"
        /**
         * Extra carrying the pushed code that authPushReceiver reads.
         */
        const val KEY_CODE = "code"
        const val RESULT_OK_BLOCK_BASKET = -43
        private const val CODE_LENGTH = 4
        /**
         * Step ids compared with mCurrentFragmentId; only AUTH_STEP_CODE adds a fragment.
         */
        const val AUTH_STEP_NUMBER = 0
        const val AUTH_STEP_REGISTRATION = 1
        const val AUTH_STEP_CODE = 2

        /**
         * Each intentFor helper only fixes the launch mode passed to createIntent, whose result is
         * never null.
         */
        fun intentForDefault(context: Context?): Intent? {
            return createIntent(context, LaunchMode.DEFAULT)
        }

        fun intentForSideMenuToProfile(context: Context?): Intent? {
            return createIntent(context, LaunchMode.FROM_SIDE_MENU_TO_PROFILE)
        }

        fun intentForBasket(context: Context?): Intent? {
            return createIntent(context, LaunchMode.FROM_BASKET)
        }

        fun intentForMainForResult(context: Context?): Intent? {
            return createIntent(context, LaunchMode.FROM_MAIN_FOR_RESULT)
        }

        fun intentForBurgerGame(context: Context?): Intent? {
            return createIntent(context, LaunchMode.FROM_BURGER_GAME)
        }

        fun intentForSideMenu(context: Context?): Intent? {
            return createIntent(context, LaunchMode.FROM_SIDE_MENU)
        }

        fun intentForAppLaunchForResult(context: Context?): Intent? {
            return createIntent(context, LaunchMode.FROM_APP_LAUNCH_FOR_RESULT)
        }

        fun intentForHistory(context: Context?): Intent? {
            return createIntent(context, LaunchMode.FROM_HISTORY)
        }

        /**
         * Uses the same mode as intentForAppLaunchForResult, so both produce identical intents.
         */
        fun intentForAppLaunch(context: Context?): Intent? {
            return createIntent(context, LaunchMode.FROM_APP_LAUNCH_FOR_RESULT)
        }

        fun createIntent(context: Context?, mode: LaunchMode = LaunchMode.DEFAULT): Intent {
            val intent = Intent(context, AuthenticationActivity::class.java)
            // The cast picks the Parcelable overload of putExtra, matching getParcelableExtra on
            // the reading side.
            intent.putExtra(KEY_LAUNCH_MODE, mode as Parcelable)
            return intent
        }
    }
}
