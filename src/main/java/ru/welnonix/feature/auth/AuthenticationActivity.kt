/*
 * Runs a phone-number sign-in screen that can also sign in through the Yandex auth SDK. It serves
 * as the view for AuthenticationPresenter and as the host and listener for
 * AuthConfirmCodeFragment. The user enters a phone number and ticks the terms box, and the primary
 * button sends the digits and optional promo text to the presenter, which calls showCodeInput to
 * move to the code step. Codes from the SMS verification controller and from auth pushes go
 * through onCodeReceive into sendCode, and the isCodeSentToServer flag stops one code being
 * submitted twice. mCurrentFragmentId holds the current step and changes only in switchFragment;
 * validation and skip callbacks end in onAuthPassed, which picks the exit from the LaunchMode set
 * by the companion factory methods.
 */
package ru.welnonix.feature.auth

import analytics.screen.EventSource
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import binder.TextFieldBinder
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.internal.findRootView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthResult
import com.yandex.authsdk.YandexAuthSdk
import dagger.hilt.android.AndroidEntryPoint
import app.deeplink.DeepLinkHandler
import moxy.ktx.MoxyKtxDelegate as PresenterProperty
import app.insets.ContextHolder
import app.insets.applyAllInsets
import javax.inject.Inject
import keyboard.KeyboardUtils
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.receiver.BroadcastAction
import ru.welnonix.common.receiver.common.BroadcastReceiver
import ru.welnonix.common.sms.ISmsVerificationController
import ru.welnonix.common.sms.SmsLauncherFactory
import ru.welnonix.common.ui.custom_view.edit.redesign.common.TextInputField
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.filterEmoji
import ru.welnonix.common.ui.custom_view.edit.redesign.validation.rules.impl.phone.DecoratedPhoneRule
import ru.welnonix.common.ui.custom_view.edit.redesign.validation.validate
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.common.ui.inset.makeEdgeToEdge
import app.ui.binding.CheckoutFormBinding
import ru.welnonix.domain.model.base.ExtendedErrorMessage
import ru.welnonix.feature.auth.confirm.AuthConfirmCodeFragment
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.util.HtmlUtil
import ru.welnonix.util.extension.trimAndRemoveSpaces
import app.textfield.TextFieldUi

@AndroidEntryPoint(BaseActivity::class)
class AuthenticationActivity : Hilt_AuthenticationActivity(), AuthView,
    AuthConfirmCodeFragment.CodeListener, ContextHolder {

    /**
     * Written to a Parcel as its ordinal and read back by index into entries, so reordering the
     * constants changes which mode a stored number maps to.
     */
    enum class LaunchMode : Parcelable {
        DEFAULT,
        FROM_SETTINGS_TO_MENU,
        FROM_CART,
        FROM_MAIN_FOR_RESULT,
        FROM_SIDE_MENU,
        FROM_HISTORY,
        FROM_APP_LAUNCH_FOR_RESULT;

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(ordinal)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<LaunchMode> {
            override fun createFromParcel(parcel: Parcel): LaunchMode {
                return LaunchMode.entries[parcel.readInt()]
            }

            override fun newArray(size: Int): Array<LaunchMode?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Keys shared between the launch intent extras and the saved-instance bundle; restoreState
         * reads KEY_LAUNCH_MODE and KEY_IS_FROM_SPLASH from both.
         */
        private const val KEY_LAUNCH_MODE = "launch_mode"
        private const val KEY_IS_FROM_SPLASH = "is_from_splash"
        private const val KEY_EVENT_SOURCE = "event_source"
        private const val KEY_CODE = "code"
        private const val KEY_PHONE = "phone"
        /**
         * Push-delivered codes of any other length are ignored by onSmsPushReceive.
         */
        private const val CODE_LENGTH = 4
        /**
         * Digit count of a number without its country prefix; longer input is treated as still
         * carrying +7, 7 or 8.
         */
        private const val PHONE_TEXT_FULL_LENGTH = 10
        private const val COUNTRY_CODE_EIGHT = "8"
        private const val COUNTRY_CODE_SIMPLE = "7"
        private const val COUNTRY_CODE_FULL = "+7"
        /**
         * Step ids passed to switchFragment and held in mCurrentFragmentId; only AUTH_STEP_CODE
         * adds a fragment, and every other id pops the back stack.
         */
        const val AUTH_STEP_NUMBER = 0
        const val AUTH_STEP_REGISTRATION = 1
        const val AUTH_STEP_CODE = 2
        const val RESULT_OK_BLOCK_CART = -43

        fun createDefaultIntent(context: Context, eventSource: EventSource): Intent {
            return buildIntent(context, LaunchMode.DEFAULT, eventSource)
        }

        fun createMainForResultIntent(
            context: Context,
            eventSource: EventSource = EventSource.OTHER
        ): Intent {
            return buildIntent(context, LaunchMode.FROM_MAIN_FOR_RESULT, eventSource)
        }

        fun createAppLaunchForResultIntent(
            context: Context,
            isFromSplash: Boolean = false,
            eventSource: EventSource
        ): Intent {
            return buildIntent(
                context,
                LaunchMode.FROM_APP_LAUNCH_FOR_RESULT,
                eventSource,
                isFromSplash
            )
        }

        fun createFromSettingsIntent(context: Context, eventSource: EventSource): Intent {
            return buildIntent(context, LaunchMode.FROM_SETTINGS_TO_MENU, eventSource)
        }

        fun createFromSideMenuIntent(context: Context): Intent {
            return buildIntent(context, LaunchMode.FROM_SIDE_MENU, EventSource.MORE)
        }

        fun createFromHistoryIntent(context: Context): Intent {
            return buildIntent(context, LaunchMode.FROM_HISTORY, EventSource.OTHER)
        }

        fun createFromCartIntent(context: Context, eventSource: EventSource): Intent {
            return buildIntent(context, LaunchMode.FROM_CART, eventSource)
        }

        /**
         * Every public factory goes through here, so every launch intent carries all three extras;
         * createFromSideMenuIntent and createFromHistoryIntent fix the event source themselves.
         */
        private fun buildIntent(
            context: Context,
            launchMode: LaunchMode,
            eventSource: EventSource = EventSource.EMPTY,
            isFromSplash: Boolean = false
        ): Intent {
            return Intent(context, AuthenticationActivity::class.java).apply {
                // LaunchMode is an enum, so it is Serializable, and it is also Parcelable; the
                // cast picks the Parcelable overload of putExtra, which matches the
                // getParcelableExtra read in restoreState.
                putExtra(KEY_LAUNCH_MODE, launchMode as Parcelable)
                putExtra(KEY_IS_FROM_SPLASH, isFromSplash)
                // Stored as a Serializable extra and read back the same way in
                // launchAuthByYandexId.
                putExtra(KEY_EVENT_SOURCE, eventSource)
            }
        }
    }

    @Inject
    lateinit var presenterProvider: PresenterProvider<AuthenticationPresenter>

    /**
     * Moxy keeps the presenter under this fixed tag, and the Hilt provider is asked for an
     * instance only when the delegate needs a new one.
     */
    private val mAuthPresenter by PresenterProperty(mvpDelegate, AuthenticationPresenter::class.java.name + ".presenter") {
        presenterProvider.get() as AuthenticationPresenter
    }

    @Inject
    lateinit var messageController: MessageController

    @Inject
    lateinit var smsVerificationControllerProvider: SmsLauncherFactory

    /**
     * Created in initSmsVerificationController only when the presenter reports platform services
     * enabled; otherwise it stays null, and every use goes through a safe call.
     */
    private var smsVerificationController: ISmsVerificationController<*>? = null

    private var yandexIdLauncher: ActivityResultLauncher<YandexAuthLoginOptions>? = null

    /**
     * Holds what startSmsUserConsent returned, so the consent flow starts at most once per
     * activity instance even when showCodeInput runs again on a resend.
     */
    private var authSmsVerificationObject: Any? = null

    private val binding: CheckoutFormBinding by viewBinding(emptyVbCallback()) {
        CheckoutFormBinding.bind(findRootView(it))
    }

    var isAfterSplash = false

    /**
     * The fields searched by the buttons layout tap handler to find the one holding focus.
     */
    private val allTextFields get() = listOf(binding.phoneField, binding.nameField)

    /**
     * -1 means no step yet, so the equality check does not skip the first
     * switchFragment(AUTH_STEP_NUMBER) in onCreate.
     */
    private var mCurrentFragmentId = -1
    private var isSignInTermsOfUseChecked = false

    private val phoneRules = listOf(
        DecoratedPhoneRule(R.string.error_phone_validation_text)
    )

    /**
     * Immutable UI state of the phone field; every change makes a copy and rebinds it through
     * TextFieldBinder rather than editing the view.
     */
    private var phoneTextUi = TextFieldUi()

    private var promoTextUi = TextFieldUi()

    private var mFragment: BaseFragment? = null

    private var mLaunchMode: LaunchMode = LaunchMode.DEFAULT

    private val deepLinkManager by lazy { DeepLinkHandler() }

    /**
     * Guard for sendCode so each code is submitted once; setCodeNotSending, showSmsCodeError and
     * onResume clear it so a new attempt can go out.
     */
    private var isCodeSentToServer = false
    /**
     * onTimer sets it when the countdown reaches zero and resendSms clears it; hideLoading reuses
     * it to restore the resend button state.
     */
    private var isCodeTimerStop = false

    /**
     * Looks the fragment up by tag on each access instead of using mFragment, so it also finds an
     * instance the fragment manager restored.
     */
    private val authConfirmCodeFragment: AuthConfirmCodeFragment?
        get() =
            supportFragmentManager.findFragmentByTag(AuthConfirmCodeFragment.TAG) as AuthConfirmCodeFragment?

    private fun onSmsPushReceive(intent: Intent) {
        // Trace: "1234" is passed on to onCodeReceive; "12345" or a missing extra leads to
        // nothing.
        val smsCode = intent.getStringExtra(KEY_CODE)

        smsCode
            ?.takeIf { it.length == CODE_LENGTH }
            ?.let { code ->
                onCodeReceive(code)
            }
    }

    private fun areFieldsFilled(): Boolean {
        // True only when the terms box is ticked, the phone text is non-empty and validating it
        // against phoneRules yields no error resource.
        return if (isSignInTermsOfUseChecked && phoneTextUi.text
                .isNotEmpty() && phoneTextUi.validate(phoneRules)
                .isErrorResEmpty
        ) true
        else false
    }

    private fun onSmsObsoleteReceive(intent: Intent) {
        // Returns to the number step first, so the error shows over the phone input; the title and
        // subtitle come from the ExtendedErrorMessage extra when it is present.
        switchFragment(AUTH_STEP_NUMBER)
        intent.getParcelableExtra<ExtendedErrorMessage>(BroadcastAction.BROADCAST_ACTION_RETURN_TO_SMS_REQUEST.value)?.let {
            showErrorMessage(Message(it.title, it.subtitle))
        } ?: showErrorMessage(Message(""))

    }

    private fun onCodeReceive(code: String) {
        // Copies the code into the code screen when it is visible so the user sees it, then
        // submits it either way.
        val fragment = mFragment
        if (fragment is AuthConfirmCodeFragment && fragment.isVisible) {
            fragment.setCodeFromInnerSource(code)
        }
        sendCode(code)
    }

    fun onAuthPassed(isAuthPassed: Boolean) {
        // Picks the exit per launch mode: DEFAULT opens the main screen, the result-based modes
        // report RESULT_OK or RESULT_CANCELED and close, and FROM_SETTINGS_TO_MENU goes to the
        // profile.
        when (mLaunchMode) {
            LaunchMode.DEFAULT -> showMainMenu()

            LaunchMode.FROM_APP_LAUNCH_FOR_RESULT,
            LaunchMode.FROM_MAIN_FOR_RESULT,
            LaunchMode.FROM_SIDE_MENU,
            LaunchMode.FROM_CART -> {
                val returnCode = if (isAuthPassed) {
                    Activity.RESULT_OK
                } else {
                    Activity.RESULT_CANCELED
                }
                setResult(returnCode)
                finish()
            }
            LaunchMode.FROM_HISTORY -> {
                val returnCode = if (isAuthPassed) {
                    // FROM_HISTORY reports the literal result code 5 on success rather than
                    // RESULT_OK, so its caller has to check for that value.
                    5
                } else {
                    Activity.RESULT_CANCELED
                }
                setResult(returnCode)
                finish()
            }

            LaunchMode.FROM_SETTINGS_TO_MENU -> openProfile(isAuthPassed)
        }
    }

    override fun onCodeValidNewUser() {
        // New users also get the profile filling flag set on the presenter, then take the same
        // exit as existing users.
        mAuthPresenter.setProfileFillingDialogIsRequired(true)
        onAuthPassed(true)
    }

    override fun onCodeValidOldUser() {
        onAuthPassed(true)
    }

    override fun skipAuth() {
        // Logs the skip through the presenter, then exits as a failed auth, so result-based
        // callers receive RESULT_CANCELED.
        mAuthPresenter.skipAuthProcessEvent()
        onAuthPassed(false)
    }

    override fun setCodeNotSending() {
        isCodeSentToServer = false
    }

    override fun showCodeInput(phone: String, devCode: String?) {
        KeyboardUtils.hideKeyboard(this)

        // Only the first call starts SMS user consent; without a controller the call is skipped
        // and the field stays null, so a later call tries again.
        if (authSmsVerificationObject == null) {
            authSmsVerificationObject = smsVerificationController?.startSmsUserConsent()
        }

        // Removes the plus-prefixed country prefix from the presenter's number, keeping the field
        // in the same prefix-free form that getPhoneTextWithoutPrefix produces.
        val phoneNumber = phone.removePrefix(getString(R.string.phone_number_prefix_with_plus))
        phoneTextUi = phoneTextUi.copy(text = phoneNumber)
        refreshPhoneField()

        // The code fragment is built from phoneTextUi, so the field has to be updated first, as
        // done above.
        switchFragment(AUTH_STEP_CODE)
        if (mCurrentFragmentId == AUTH_STEP_CODE) {
            (mFragment as AuthConfirmCodeFragment).showDevCode(devCode)
        }
    }

    fun showErrorMessage(message: Message) {
        messageController.showErrorMessage(message)
    }

    override fun showLoading() {
        binding.progressView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressView.visibility = View.GONE
        // While loading, onTimer keeps the resend button disabled; once loading ends, the button
        // follows the timer state and is enabled only if the countdown already reached zero.
        authConfirmCodeFragment?.setResendButtonIsEnabled(isCodeTimerStop)
    }

    override fun showInfoMessage(message: Message) {
        messageController.showInfoMessage(message)
    }

    override fun showSmsCodeError(message: String, isErrorHandled: Boolean) {
        val fragment = supportFragmentManager.findFragmentByTag(AuthConfirmCodeFragment.TAG)
        // The error text is shown only when the presenter marks it as handled, but the send guard
        // is cleared either way so the user can retry.
        if (fragment is AuthConfirmCodeFragment && isErrorHandled) {
            fragment.showCodeError(message)
        }
        isCodeSentToServer = false
    }

    override fun backToStepNumber() {
        switchFragment(AUTH_STEP_NUMBER)
    }

    private fun restoreState(savedInstanceState: Bundle?, intent: Intent) {
        // A fresh launch reads the intent, including an optional KEY_PHONE prefill; a recreated
        // activity reads only the mode and the splash flag from the saved bundle, falling back to
        // DEFAULT.
        if (savedInstanceState == null) {
            intent.getParcelableExtra<LaunchMode>(KEY_LAUNCH_MODE)?.let {
                mLaunchMode = it
            }
            isAfterSplash = intent.getBooleanExtra(KEY_IS_FROM_SPLASH, false)
            val rawPhoneNumberFromIntent = intent.getStringExtra(KEY_PHONE)
            phoneTextUi = phoneTextUi.copy(text = rawPhoneNumberFromIntent ?: "")
        } else {
            mLaunchMode = savedInstanceState.getParcelable<LaunchMode>(KEY_LAUNCH_MODE)
                ?: LaunchMode.DEFAULT

            isAfterSplash = savedInstanceState.getBoolean(KEY_IS_FROM_SPLASH, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)

        // Must run before initViews, because initSkipBtn reads isAfterSplash and initPromoInput
        // reads mLaunchMode.
        restoreState(savedInstanceState, intent)

        // With mCurrentFragmentId at -1 this always runs: it reports the number step to the
        // presenter and pops one back-stack entry, which on recreation removes a restored code
        // fragment.
        switchFragment(AUTH_STEP_NUMBER)

        // The controller has to exist before setUpBroadCastReceiver, which reads its filterAction
        // when registering.
        initSmsVerificationController()
        setUpBroadCastReceiver()
        // registerForActivityResult must be called before the activity reaches STARTED, so the
        // launcher is set up here in onCreate.
        initYandexIdLauncher()
        initViews()
        handleKeyboardChanges()
        makeEdgeToEdge()

        applyInsets()
    }

    private fun applyInsets() {
        binding.inputLayout.applyInsetPadding {
            applyAllInsets(this)
        }
    }

    private fun handleKeyboardChanges() {
        // Runs on every inset change of the decor view, both switching the Yandex sections and
        // keeping the content above the keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
            val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

            when {
                // With the keyboard hidden, only one section is touched: topSection when the
                // change button is enabled, otherwise bottomSection, each shown only if Yandex
                // auth is enabled. With the keyboard visible, both are hidden.
                !isKeyboardVisible && mAuthPresenter.isYandexIdChangeButtonEnabled() -> {
                    binding.topSection.root.visibility =
                        if (!mAuthPresenter.isYandexIdEnabled()) View.GONE else View.VISIBLE
                }
                !isKeyboardVisible && !mAuthPresenter.isYandexIdChangeButtonEnabled() -> {
                    binding.bottomSection.root.visibility =
                        if (!mAuthPresenter.isYandexIdEnabled()) View.GONE else View.VISIBLE
                }
                isKeyboardVisible -> {
                    binding.topSection.root.visibility = View.GONE
                    binding.bottomSection.root.visibility = View.GONE
                }
            }

            val anchorView = binding.contentLayout

            // Bottom padding follows the IME height: a keyboard 800 px tall pads the content by
            // 800, and when the keyboard closes the padding drops to 0.
            anchorView.setPadding(
                anchorView.paddingLeft,
                anchorView.paddingTop,
                anchorView.paddingRight,
                keyboardHeight,
            )

            // Insets are returned unconsumed, so other views still receive them.
            insets
        }
    }

    override fun onTimer(tm: Long) {
        // Ticks are ignored unless the code step is active.
        if (mCurrentFragmentId == AUTH_STEP_CODE) {
            authConfirmCodeFragment?.run {
                // Trace: tm = 0 enables resend (only if no loading is shown), marks the timer
                // stopped and clears the label; tm = 30 keeps resend disabled and shows
                // timer_message formatted with 30.
                val isTimerReachedZero = tm == 0L
                setResendButtonIsEnabled(
                    isTimerReachedZero,
                    !this@AuthenticationActivity.binding.progressView.isVisible
                )
                isCodeTimerStop = isTimerReachedZero

                val timeToResend = if (isCodeTimerStop) {
                    ""
                } else {
                    String.format(this@AuthenticationActivity.getString(R.string.timer_message), tm)
                }
                resendTimerSetText(timeToResend)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared on return so that an earlier attempt does not block a code that arrives after
        // the pause.
        isCodeSentToServer = false
        mAuthPresenter.onResumeEvent()
        // The keyboard is raised automatically only when the Yandex option is off; otherwise the
        // keyboard listener would hide the Yandex sections at once.
        if (!mAuthPresenter.isYandexIdEnabled()) {
            KeyboardUtils.showKeyboard(binding.phoneField, baseContext, window, binding.scrollView)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_LAUNCH_MODE, mLaunchMode)
        outState.putBoolean(KEY_IS_FROM_SPLASH, isAfterSplash)
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboardFrom(binding.phoneField, baseContext)
    }

    private fun initSmsVerificationController() {
        if (mAuthPresenter.isPlatformServiceEnabled()) {
            // The callback sends codes caught by the controller through onCodeReceive, like the
            // other sources.
            smsVerificationController = smsVerificationControllerProvider.create(this) { code ->
                onCodeReceive(code)
            }.get()
        }
    }

    override fun resendSms() {
        // Sends the same phone digits and promo text as the primary button, flagged as a resend,
        // then resets the timer-stopped flag.
        mAuthPresenter.tryAuthUserWith(getPhoneDigits(), promoTextUi.text, isResend = true)
        mAuthPresenter.logResendCode()
        isCodeTimerStop = false
    }

    override fun onStop() {
        super.onStop()
        binding.apply {
            phoneField.clearFocus()
            nameField.clearFocus()
        }
        KeyboardUtils.hideKeyboard(this)
    }

    override fun onDestroy() {
        KeyboardUtils.hideKeyboard(this)
        smsVerificationController = null
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // On the code step, back pops to the number step; only on the number step does it log a
        // skip and close the activity.
        if (mCurrentFragmentId != AUTH_STEP_NUMBER) {
            switchFragment(AUTH_STEP_NUMBER)
        } else {
            mAuthPresenter.skipAuthProcessEvent()
            super.onBackPressed()
        }
    }

    @Suppress("DEPRECATION")
    override fun onSmsBackPressed() {
        onBackPressed()
    }

    private fun getPhoneDigits(): String {
        // Keeps only digits: "912 345-67-89" becomes "9123456789" before formatting.
        val filteredTextNumbers = phoneTextUi.text.fold(StringBuilder()) { sb, char ->
            if (char.isDigit()) sb.append(char)
            sb
        }.toString()
        // The digits are placed into the contact_phone_number resource, then trimmed with spaces
        // removed, giving the string sent to the presenter.
        val fullPhoneString = getFormattedPhone(filteredTextNumbers)
        return fullPhoneString.trimAndRemoveSpaces()
    }

    private fun getFormattedPhone(contactNumber: String) =
        getString(R.string.contact_phone_number, contactNumber)

    private fun showMainMenu() {
        val intent = Intent(this, MainActivity::class.java)
        // Clears the inherited fragment tag cache before starting the main screen and finishing.
        currentFragmentTagCache.also {
            it.clear()
        }
        startActivity(intent)
        KeyboardUtils.hideKeyboard(this)
        finish()
    }

    private fun openProfile(authSuccessful: Boolean) {
        // The result is set before finish in both cases; only a success goes on to open the
        // profile deep link.
        setResult(if (authSuccessful) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        if (authSuccessful) {
            currentFragmentTagCache.also {
                it.clear()
            }
            // The link is assembled from three string resources and routed through DeepLinkHandler
            // with this activity as context.
            val deepLinkStr = getString(R.string.deeplink_scheme) +
                    getString(R.string.deeplink_host) +
                    getString(R.string.deeplink_path_profile)
            val deepLinkUri = Uri.parse(deepLinkStr)
            deepLinkManager.handleDeepLink(deepLinkUri, this)
        }
        finish()
    }

    private fun setUpBroadCastReceiver() {
        // Forwards intents that match the SMS controller's filter action back to the controller.
        BroadcastReceiver(this, true) {
            register(smsVerificationController?.filterAction ?: "") {
                smsVerificationController?.onSmsIntentReceive(it)
            }
        }
        // Listens for the return-to-SMS-request action, which resets the step, and for auth pushes
        // that carry a code.
        BroadcastReceiver(this, false) {
            register(BroadcastAction.BROADCAST_ACTION_RETURN_TO_SMS_REQUEST.value) {
                onSmsObsoleteReceive(it)
            }
            register(BroadcastAction.BROADCAST_AUTH_PUSH.value) {
                onSmsPushReceive(it)
            }
        }
    }

    private fun switchFragment(fragmentId: Int) {
        // A request for the step already shown is ignored, so nothing is pushed or popped twice.
        if (mCurrentFragmentId == fragmentId) return
        mAuthPresenter.showAuthFragmentEvent(fragmentId)
        if (fragmentId == AUTH_STEP_CODE) {
            // A new fragment is created each time the code step opens, carrying the formatted
            // phone and whether the presenter's timer is already running.
            mFragment = AuthConfirmCodeFragment.newInstance(
                phoneString = getFormattedPhone(phoneTextUi.text),
                timerLaunched = mAuthPresenter.isTimerRunning(),
            )
            addFragmentAddingToBackStack(
                true,
                mFragment!!,
                AuthConfirmCodeFragment.TAG
            )
            mAuthPresenter.logAuthCodeScreenViewEvent()
        } else {
            // Any other id, AUTH_STEP_REGISTRATION included, only pops the top back-stack entry.
            supportFragmentManager.popBackStack()
        }
        mCurrentFragmentId = fragmentId
    }

    private fun clearInputData(view: TextInputField) {
        view.clearText()
        view.clearFocus()
        KeyboardUtils.hideKeyboardFrom(view, this)
    }

    private fun initViews() {
        initSkipBtn()
        initActionBtn()
        setActionButtonActive(false)
        initPhoneInput()
        initPromoInput()
        initTermsOfUse()
        initYandexIdButtons()
    }

    /**
     * The HTML terms text is rendered into errorText, and LinkMovementMethod makes its links
     * tappable; the checkbox sets isSignInTermsOfUseChecked and re-checks the button.
     */
    private fun initTermsOfUse() = with(binding) {
        val text = getString(R.string.terms_of_use)
        errorText.text = HtmlUtil.parseHtml(text)

        agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            isSignInTermsOfUseChecked = isChecked
            refreshButtonActiveState()
        }
        errorText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initYandexIdButtons() = with(binding) {
        val isYandexAuthEnabled = mAuthPresenter.isYandexIdEnabled()
        val shouldShowChangeAuthButton = mAuthPresenter.isYandexIdChangeButtonEnabled()

        // With Yandex auth disabled, neither section is configured here.
        if (isYandexAuthEnabled) {
            initYandexUpperBtn(shouldShowChangeAuthButton)
            initYandexLowerBtn(shouldShowChangeAuthButton)
        }
    }

    private fun initYandexIdLauncher() {
        val sdk = YandexAuthSdk.create(YandexAuthOptions(applicationContext))
        yandexIdLauncher = registerForActivityResult(
            contract = sdk.contract
        ) { result: YandexAuthResult ->
            handleResult(result)
        }
    }

    private fun initYandexUpperBtn(isChangeAuthButtonEnabled: Boolean) = with(binding) {
        // Configures bottomSection: visible only when the change button is disabled, and a tap
        // starts Yandex sign-in.
        bottomSection.root.visibility =
            if (isChangeAuthButtonEnabled) View.GONE else View.VISIBLE
        bottomSection.root.setOnClickListener { launchAuthByYandexId() }
    }

    private fun initYandexLowerBtn(isChangeAuthButtonEnabled: Boolean) = with(binding) {
        // Configures topSection the opposite way, so exactly one of the two sections is visible
        // after both calls.
        topSection.root.visibility =
            if (isChangeAuthButtonEnabled) View.VISIBLE else View.GONE
        topSection.root.setOnClickListener { launchAuthByYandexId() }
    }

    private fun handleResult(result: YandexAuthResult) {
        // Success passes the OAuth token to the presenter, failure shows an error message, and
        // cancel leaves the screen as it is.
        when (result) {
            is YandexAuthResult.Success -> {
                // Получите OAuth-токен в поле result.token,
                // используйте его для авторизации в вашем приложении
                val yandexToken = result.token.value
                mAuthPresenter.confirmAuthByYandex(yandexToken)
            }

            is YandexAuthResult.Failure -> {
                // Обработайте ошибку авторизации
                val title = getString(R.string.yandex_auth_denied_title)
                val text = getString(R.string.yandex_auth_denied_text)
                showErrorMessage(Message(title, text))
            }
            is YandexAuthResult.Cancelled -> {
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun launchAuthByYandexId() {
        // API 33 added the typed getSerializableExtra; older versions use the untyped call with a
        // safe cast, so a missing or wrongly typed extra gives null and logging is skipped.
        val eventSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(KEY_EVENT_SOURCE, EventSource::class.java)
        } else {
            intent.getSerializableExtra(KEY_EVENT_SOURCE) as? EventSource
        }
        eventSource?.let { mAuthPresenter.logAuthWithYandexId(it) }
        val loginOption = YandexAuthLoginOptions()
        yandexIdLauncher?.launch(loginOption)
    }

    private fun initSkipBtn() = with(binding) {
        // After the splash, the secondary button is shown and the logo hidden, otherwise the
        // reverse; both only skip auth.
        logoImage.visibility = if (!isAfterSplash) View.VISIBLE else View.GONE
        secondaryButton.visibility = if (isAfterSplash) View.VISIBLE else View.GONE

        logoImage.setOnClickListener { skipAuth() }
        secondaryButton.setOnClickListener { skipAuth() }
    }

    private fun initActionBtn() = with(binding) {
        buttonsLayout.setOnClickListener {
            // A tap on the buttons area hides the keyboard from whichever field has focus, and
            // does nothing when no field has focus.
            val anyFocused = allTextFields
                .find { it.hasFocus() } ?: return@setOnClickListener
            KeyboardUtils.hideKeyboardFrom(anyFocused, this@AuthenticationActivity)
        }
        primaryButton.setOnClickListener {
            // The phone goes out as formatted digits from getPhoneDigits, not as typed.
            mAuthPresenter.tryAuthUserWith(getPhoneDigits(), promoTextUi.text)
        }
    }

    private fun refreshPhoneField() {
        TextFieldBinder.bind(binding.phoneField, phoneTextUi)
    }

    private fun initPhoneInput() = with(binding) {
        // The clear icon empties the field only while its edit text has focus.
        phoneField.setOnEndImageButtonClickListener {
            val current = currentFocus
            if (current == phoneField.editText) clearInputData(phoneField)
        }

        phoneField.setOnTextChangedListener { newText ->
            phoneTextUi = phoneTextUi.copy(text = getPhoneTextWithoutPrefix(newText))
            refreshButtonActiveState()
            refreshPhoneField()
        }
        phoneField.addFocusChangedListener { hasFocus ->
            phoneTextUi = phoneTextUi.copy(isFocused = hasFocus)
                .let {
                    // Validation runs when focus is lost, so errors appear only after the user
                    // leaves the field.
                    if (!hasFocus) it.validate(phoneRules)
                    else it
                }
            refreshPhoneField()
        }
    }

    private fun refreshPromoField() {
        TextFieldBinder.bind(binding.nameField, promoTextUi)
    }

    private fun initPromoInput() = with(binding) {
        // The promo field starts hidden; tapping submitButton reveals it, attaches its listeners
        // and raises the keyboard, and the button hides itself afterwards. Launches from the cart
        // never show the button.
        nameField.visibility = View.GONE
        submitButton.isVisible = mLaunchMode != LaunchMode.FROM_CART
        submitButton.setOnClickListener {
            submitButton.visibility = View.GONE
            with(nameField) {
                visibility = View.VISIBLE
                setOnTextChangedListener {
                    promoTextUi = promoTextUi.copy(text = it)
                    refreshPromoField()
                }
                addFocusChangedListener { hasFocus ->
                    promoTextUi = promoTextUi.copy(isFocused = hasFocus)
                    refreshPromoField()
                    if (hasFocus) {
                        KeyboardUtils.showKeyboard(nameField, baseContext, window, scrollView)
                    }
                }
                // Emoji are filtered out of the promo input.
                editText.filterEmoji()
                KeyboardUtils.showKeyboard(nameField, baseContext, window, scrollView)
            }
        }
        nameField.setOnEndImageButtonClickListener {
            // Unlike the phone field, the promo field is cleared regardless of focus.
            clearInputData(nameField)
        }
    }

    /**
     * Получение номера телефона без префикса +7/7/8
     */
    private fun getPhoneTextWithoutPrefix(phoneText: String): String {
        // Hyphens and whitespace are dropped only to measure the length; the prefix is removed
        // from the original text.
        val filteredNumber = phoneText.fold(StringBuilder()) { sb, char ->
            if (!(char == '-' || char.isWhitespace())) sb.append(char)
            sb
        }.toString()

        // Trace: "+7 912 345-67-89" filters to "+79123456789" (12 chars) and loses "+7";
        // "89123456789" (11) loses "8"; "9123456789" (10) is returned unchanged. An 11-char string
        // starting with none of the three prefixes also comes back unchanged, since removePrefix
        // then does nothing.
        return if (filteredNumber.length > PHONE_TEXT_FULL_LENGTH) {
            when {
                phoneText.startsWith(COUNTRY_CODE_FULL) -> phoneText.removePrefix(COUNTRY_CODE_FULL)
                phoneText.startsWith(COUNTRY_CODE_SIMPLE) -> phoneText.removePrefix(COUNTRY_CODE_SIMPLE)
                else -> phoneText.removePrefix(COUNTRY_CODE_EIGHT)
            }
        } else phoneText
    }

    override fun sendCode(code: String) {
        // Once set, further codes from any source are dropped until one of the reset paths runs.
        if (!isCodeSentToServer) {
            mAuthPresenter.onConfirmSmsCodePressed(code)
            KeyboardUtils.hideKeyboard(this)
            isCodeSentToServer = true
        }
    }

    private fun refreshButtonActiveState() {
        if (areFieldsFilled()) {
            setActionButtonActive(true)
        } else {
            setActionButtonActive(false)
        }
    }

    private fun setActionButtonActive(isActive: Boolean) = with(binding) {
        // Both flags are set, so a disabled button also ignores taps.
        primaryButton.isEnabled = isActive
        primaryButton.isClickable = isActive
    }
}
