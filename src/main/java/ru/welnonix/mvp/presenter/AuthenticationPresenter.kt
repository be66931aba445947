/*
 * Runs a phone-based sign-in and sign-up flow. A phone number goes to the login call. On success,
 * the server's hash, the phone and the dev code are stored, a 60-second resend timer starts and
 * the code input is shown. Login errors pass through handleError, which switches to the sign-up
 * call for the user-not-exists and proceed-registration codes and otherwise shows a mapped
 * message. The entered SMS code is then confirmed with the stored hash, phone and sign-up details.
 * Existing users finish by uploading delivery addresses, while new users trigger registration
 * broadcasts.
 */
package ru.welnonix.mvp.presenter

import com.facebook.appevents.AppEventsLogger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.InjectViewState
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import retrofit2.HttpException
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.domain.interactor.payment.PaymentInteractor
import ru.welnonix.model.analytics.analytics_impl.FacebookAnalyticsHelper
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.auth.AuthTokenRequestModel
import ru.welnonix.model.api.api_impl.auth.AuthUserModel
import ru.welnonix.model.api.api_impl.auth.AuthorizationResponseModel
import ru.welnonix.model.api.api_impl.auth.CodePrimarySource
import ru.welnonix.model.api.api_impl.auth.CodePrimarySourceMapper
import ru.welnonix.model.api.api_impl.auth.LoginRequestModel
import ru.welnonix.data.network.model.auth.SignUpRequestModel
import ru.welnonix.model.api.api_interface.UserAAAStateType
import ru.welnonix.model.configuration.configuration_interface.IAlriNoModel
import ru.welnonix.mvp.model.model_interface.OrdersModel
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.view.AuthMvpView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.ui.view.input.AuthInputFieldView
import ru.welnonix.util.AnalyticsUtil
import ru.welnonix.util.BroadcastUtil
import ru.welnonix.util.DateUtil
import ru.welnonix.util.Logger2

@InjectViewState
class AuthenticationPresenter : BasePresenter<AuthMvpView>() {

    /**
     * Injection runs in init, so every lateinit field below is set before any other method can
     * run.
     */
    init {
        App.getAppComponent().inject(this)
    }

    /**
     * Server error codes, compared with the errorCode that errorHandler.onErrorQuiet returns in
     * handleError and registerUserWith.
     */
    companion object {
        private const val ERR_WRONG_PHONE_FORMAT = 15
        private const val ERR_WRONG_REFERRAL_CODE = 16
        private const val ERR_BLOCKED_REFERRAL_CODE = 17
        private const val ERR_EMAIL_IN_USE_ERROR = 18
        private const val ERR_WRONG_CODE_ERROR = 19
        private const val ERR_CODE_EXPIRED_ERROR = 20
        private const val ERR_ACCOUNT_BLOCKED = 21
        private const val ERR_USER_NOT_EXISTS_ERROR = 26
        private const val ERR_NEED_PROCEED_REGISTRATION = 27
        private const val ERR_CODE_BANNED = 403

        /**
         * RESEND_SMS_TIMEOUT is in seconds and is passed to setTimer; AUTH_TRY_COUNT_MAX caps both
         * try counters.
         */
        private const val RESEND_SMS_TIMEOUT = 60
        private const val AUTH_TRY_COUNT_MAX = 3
    }

    @Inject
    lateinit var userModel: UserModel
    @Inject
    lateinit var prefsRepository: PrefsRepository
    @Inject
    lateinit var errorHandler: AppErrorHandler
    @Inject
    lateinit var ordersModel: OrdersModel
    @Inject
    lateinit var resourceManager: ResourceManager
    @Inject
    lateinit var alriNoModel: IAlriNoModel
    @Inject
    lateinit var paymentInteractor: PaymentInteractor
    @Inject
    lateinit var analytics: IAnalyticsCommander
    @Inject
    lateinit var facebookAnalytics: AppEventsLogger

    /**
     * Non-null and not disposed means a resend countdown is running, which is what isTimerRunning
     * checks.
     */
    private var mTimerObserver: DisposableObserver<Long>? = null
    /**
     * Hash from the last successful login or sign-up response, which the code confirmation
     * requires.
     */
    private var preAuthHash: String? = null
    /**
     * The mTemp fields keep the values of the last request that produced a code, so a repeated
     * request with the same values can reuse that code while the timer runs.
     */
    private var mTempPhone: String? = null
    private var mTempInvite: String? = null
    private var mTempDevCode: String? = null
    private var mTempAuthUser: AuthUserModel? = null
    private var primarySource: CodePrimarySource = CodePrimarySource.UNKNOWN

    /**
     * Both counters start at 1. The sign-in counter is sent in LoginRequestModel and grows after
     * each login attempt, stopping at AUTH_TRY_COUNT_MAX.
     */
    private var signUpTryCounter: Int = 1
    private var signInTryCounter: Int = 1

    fun onResumeEvent() {
        if (AnalyticsUtil.getCurrentScreen() == "condition_screen") {
            AnalyticsUtil.restoreScreen("condition_screen")
        }
    }

    /**
     * smsCode.toInt() throws on non-digit input before any request is made. The hash check also
     * covers mTempPhone!!, because both are set together in the login and sign-up success
     * handlers.
     */
    fun onConfirmSmsCodePressed(smsCode: String) {

        // Copying to a local val lets the null check smart-cast the hash.
        val authHash = preAuthHash
        if (authHash == null) {
            viewState.onAuthError(resourceManager.getString(R.string.error_auth_hash))
            return
        }
        val confirmUserAuthObservable = userModel.confirmUserAuth(
            AuthTokenRequestModel(
                trimmedValueOf(mTempPhone!!),
                authHash,
                smsCode.toInt(),
                mTempAuthUser,
                prefsRepository.getFirebaseToken(),
                "1".toInt(),
                "storeGoogle"
            )
        )
            .doOnSubscribe { viewState.showLoading() }

        // A null response or isNewUser false takes the existing-user path, where loading is hidden
        // later by uploadAddressesAndFinishAuth; new users get their loading hidden here.
        disposables.add(confirmUserAuthObservable.subscribe(
            { response ->
                if (response == null || !response.isNewUser!!) {
                    onAuthSuccess()
                } else {
                    FacebookAnalyticsHelper.logCompleteRegistration(facebookAnalytics)
                    viewState.onCodeValidNewUser()
                    viewState.hideLoading()
                    BroadcastUtil.sendRegistrationBroadcast(
                        resourceManager.context
                    )
                    BroadcastUtil.sendSignUpBroadcast(
                        resourceManager.context
                    )
                    BroadcastUtil.sendNewAccountBroadcast(
                        resourceManager.context
                    )
                }
            },
            { t: Throwable ->
                viewState.hideLoading()
                // The stored phone and invite are passed on, so a user-not-exists code here starts
                // sign-up through handleError.
                viewState.onCodeInvalid()
                handleError(t, mTempPhone!!, mTempInvite)
            })
        )
    }


    /**
     * Post-login steps for an existing user; the address upload comes last because it ends the
     * loading started by the confirmation.
     */
    private fun onAuthSuccess() {
        analytics.setUserPropertiesFromCurrentAccount()
        ordersModel.startCheckingOrder()
        userModel.registerFirebaseToken()
        userModel.registerMindboxInstallationId()
        uploadAddressesAndFinishAuth()
    }


    /**
     * Success and failure both call onCodeValidOldUser, so a failed address upload never blocks
     * finishing authorization; doFinally hides the loading in either case.
     */
    private fun uploadAddressesAndFinishAuth() {
        connect(userModel
            .uploadDeliveryAddressesObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { viewState.hideLoading() }
            .subscribe(
                { viewState.onCodeValidOldUser() },
                { viewState.onCodeValidOldUser() })
        )
    }

    /**
     * The timer observer is not in disposables, so it has to be disposed here separately.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }

    /**
     * If a countdown is running for this same phone, the previous code is shown again without a
     * new request.
     */
    fun tryAuthUserWith(phone: String, invite: String?) {
        if (isTimerRunning() && !mTempPhone.isNullOrEmpty() && mTempPhone == phone) {
            viewState.showCodeInput(mTempPhone!!, mTempDevCode)
        } else {
            authUserWith(phone, invite)
        }
    }

    /**
     * Stopping the timer first makes isTimerRunning false, so a new login request is always sent;
     * a null phone becomes "", which logInUser ignores.
     */
    fun resendSms(phone: String?, invite: String?) {
        stopTimer()
        tryAuthUserWith(phone ?: "", invite ?: "")
    }

    private fun authUserWith(phone: String, invite: String?) {
        logInUser(phone, invite)
    }

    fun logShowProfile() {
        analytics.logEvent(analytics.openScreenEvent("profile"))
    }

    /**
     * Does nothing while a countdown is running. interval emits t = 0, 1, 2… once per second, so
     * with 60 the view gets 60 on the first tick, then 59, and finally 0 at t = 60.
     */
    fun setTimer(seconds: Long) {
        if (mTimerObserver != null && !mTimerObserver!!.isDisposed) {
            return
        }
        Logger2.i(AuthenticationPresenter::class.java.simpleName, "" + seconds)
        val timerObservable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())

        val timerObserver: DisposableObserver<Long> = object : DisposableObserver<Long>() {
            override fun onNext(t: Long) {
                viewState.onTimer(seconds - t)
                viewState.setupCodeViewAccordingToSource(isCallSource())
                // Disposing at the last tick ends the countdown and makes isTimerRunning return
                // false.
                if (t == seconds) dispose()
            }

            override fun onError(e: Throwable) {
                Logger2.e(e)
            }

            override fun onComplete() {}
        }
        mTimerObserver = timerObserver
        timerObservable
            .subscribe(timerObserver)
    }

    /**
     * Runs after both success and error of a login attempt, so every attempt counts.
     */
    private fun endTry() {
        viewState.hideLoading()
        // The counter goes 1 → 2 → 3 and then stays at 3.
        if (signInTryCounter < AUTH_TRY_COUNT_MAX) {
            signInTryCounter += 1
        }
    }

    /**
     * An empty phone returns without a request or any loading indicator.
     */
    private fun logInUser(loginPhone: String, invite: String? = "") {
        if (loginPhone.isNotEmpty()) {
            disposables.add(
                userModel.logInUser(
                    LoginRequestModel(
                        trimmedValueOf(loginPhone), prefsRepository.getFirebaseToken(),
                        signInTryCounter
                    )
                )
                .doOnSubscribe { viewState.showLoading() }
                .doOnSuccess { endTry() }
                .doOnError { endTry() }
                .subscribe(
                    { authorizationResponseModel ->
                        stopTimer()
                        // Each new code restarts the full resend countdown.
                        setTimer(RESEND_SMS_TIMEOUT.toLong())

                        preAuthHash = authorizationResponseModel.hash
                        mTempPhone = loginPhone
                        // The source is kept so that each timer tick can set up the code view
                        // through isCallSource.
                        primarySource = CodePrimarySourceMapper.fromString(
                            authorizationResponseModel.primaryCodeSource
                        )

                        mTempDevCode = authorizationResponseModel.devCode
                        viewState.showCodeInput(loginPhone, mTempDevCode)
                    },
                    { t: Throwable -> handleError(t, loginPhone, invite) })
            )
        }
    }

    /**
     * Sends the sign-up request. On an HTTP error with the proceed-registration code, it retries
     * once with an empty invite while signUpTryCounter is still below 2.
     */
    private fun registerUserWith(phone: String, invite: String?) {
        disposables.add(
            getRegistrationSource(phone, invite)
                .onErrorResumeNext { t ->
                    if (t is HttpException && errorHandler
                            .onErrorQuiet(t).errorCode == ERR_NEED_PROCEED_REGISTRATION &&
                        signUpTryCounter < 2
                    ) {
                        // Raising the counter to 2 makes the retry condition false for any later
                        // error.
                        signUpTryCounter += 1
                        getRegistrationSource(phone, "")
                    } else {
                        Single.error(t)
                    }
                }
                .doOnSubscribe { viewState.showLoading() }
                .doFinally {
                    // doFinally runs after success or error, so loading is always hidden.
                    viewState.hideLoading()
                    if (signUpTryCounter < AUTH_TRY_COUNT_MAX) {
                        signUpTryCounter += 1
                    }
                }
                .subscribe(
                    { authorizationResponseModel ->//onSuccess
                        stopTimer()
                        setTimer(RESEND_SMS_TIMEOUT.toLong())
                        preAuthHash = authorizationResponseModel.hash
                        mTempPhone = phone
                        mTempInvite = invite
                        mTempDevCode = authorizationResponseModel.devCode

                        viewState.showCodeInput(phone, mTempDevCode)
                    },
                    { t: Throwable ->
                        val code = if (t is IOException) null else errorHandler.onErrorQuiet(t).errorCode
                        // These codes show the server message instead of going to handleError,
                        // which would call registerUserWith again.
                        if (code == ERR_USER_NOT_EXISTS_ERROR || code == ERR_NEED_PROCEED_REGISTRATION) {
                            viewState.onAuthError(errorHandler.onErrorQuiet(t).message)
                        } else {
                            handleError(t, phone, invite)
                        }
                    })
        )
    }

    /**
     * A null invite is sent as "".
     */
    private fun getRegistrationSource(
        phone: String,
        invite: String?
    ): Single<AuthorizationResponseModel> {
        return userModel.signUpUser(
            SignUpRequestModel(
                trimmedValueOf(phone), invite ?: ""
            )
        )
    }

    /**
     * Network IOExceptions get a fixed message; other errors are mapped by code. Codes 26 and 27
     * start sign-up, which turns a login for an unknown phone into registration.
     */
    private fun handleError(
        throwable: Throwable,
        loginPhone: String = "",
        invite: String? = ""
    ) {

        if (throwable is IOException) {
            viewState.onAuthError(resourceManager.getString(R.string.error_network))
            return
        }

        val error = errorHandler.onErrorQuiet(throwable)

        when(error.errorCode) {
            ERR_USER_NOT_EXISTS_ERROR -> registerUserWith(loginPhone, invite)
            ERR_NEED_PROCEED_REGISTRATION -> registerUserWith(loginPhone, invite)
            ERR_CODE_BANNED -> viewState.onAuthError(resourceManager.getString(R.string.error_code_banned))
            ERR_WRONG_PHONE_FORMAT -> viewState.onAuthError(resourceManager.getString(R.string.error_wrong_phone_format))
            ERR_WRONG_REFERRAL_CODE -> viewState.onAuthError(resourceManager.getString(R.string.error_wrong_referral_code))
            // The invite is placed into the formatted message, so the user sees which code was
            // blocked.
            ERR_BLOCKED_REFERRAL_CODE -> viewState.onAuthError(String.format((resourceManager.getString(R.string.error_blocked_referral_code)), invite))
            ERR_EMAIL_IN_USE_ERROR -> viewState.onAuthError(resourceManager.getString(R.string.error_email_in_use))
            ERR_WRONG_CODE_ERROR -> viewState.onAuthError(resourceManager.getString(R.string.error_wrong_sms_code))
            ERR_CODE_EXPIRED_ERROR -> viewState.onAuthError(resourceManager.getString(R.string.error_code_expired))
            ERR_ACCOUNT_BLOCKED -> viewState.onAuthError(resourceManager.getString(R.string.error_account_blocked))
            else -> viewState.onAuthError(error.message)
        }
    }

    /**
     * A missing key gives "", so absent form fields never produce null.
     */
    private fun getOrDefaultFrom(
        map: HashMap<String, String>,
        type: AuthInputFieldView.InputTypes
    ): String {
        return if (map.containsKey(type.name)) map[type.name]!! else ""
    }

    /**
     * Form values are read by the InputTypes names, with TEXT carrying the invite. If the timer is
     * running and phone, invite and user details all match the last request, the code input is
     * shown again.
     */
    fun tryToRegisterUserWith(signUpValues: HashMap<String, String>) {
        val phone = getOrDefaultFrom(signUpValues, AuthInputFieldView.InputTypes.PHONE)
        val invite = getOrDefaultFrom(signUpValues, AuthInputFieldView.InputTypes.TEXT).trim()
        val name = getOrDefaultFrom(signUpValues, AuthInputFieldView.InputTypes.NAME).trim()
        val email =
            trimmedValueOf(getOrDefaultFrom(signUpValues, AuthInputFieldView.InputTypes.EMAIL))
        val birthDate = getBirthDateInServerFormat(signUpValues)

        val authUser = AuthUserModel(name, email, birthDate)
        if (isTimerRunning() && authUser == mTempAuthUser && phone == mTempPhone && invite == mTempInvite) {
            viewState.showCodeInput(mTempPhone!!, mTempDevCode)
        } else {
            // Stored before the request so that the code confirmation sends these same details.
            mTempAuthUser = authUser
            registerUserWith(phone, invite)
        }
    }

    /**
     * Parses dd.MM.yyyy (for example "05.03.1990" as 5 March 1990) and formats it through DateUtil
     * with the yyyy-MM-dd pattern. Empty or unparsable input yields "".
     */
    private fun getBirthDateInServerFormat(signUpValues: HashMap<String, String>): String {
        var birthDate = ""
        val dateStr =
            trimmedValueOf(getOrDefaultFrom(signUpValues, AuthInputFieldView.InputTypes.BIRTH_DATE))
        try {
            if (dateStr.isNotEmpty()) {
                birthDate =
                    DateUtil.formatDate(
                        DateTime.parse(
                            dateStr, DateTimeFormat.forPattern(
                                "dd.MM.yyyy"
                            )
                        ), "yyyy-MM-dd"
                    )
            }
        } catch (ignore: Exception) {
        }
        return birthDate
    }

    fun isTimerRunning(): Boolean {
        return mTimerObserver != null && !mTimerObserver!!.isDisposed
    }

    private fun stopTimer() {
        if (mTimerObserver != null && !mTimerObserver!!.isDisposed) {
            mTimerObserver!!.dispose()
        }
    }

    /**
     * Removes spaces only, so "12 34" becomes "1234"; other characters are kept.
     */
    private fun trimmedValueOf(value: String): String {
        return value.replace(" ", "")
    }

    /**
     * Marks the terms screen as current, so onResumeEvent can restore it later.
     */
    fun showTermOfUseEvent() {
        AnalyticsUtil.setCurrentScreen("condition_screen")
    }

    /**
     * Ids 0 and 1 move the auth state from UNDEFINED to FIRST_PROCESSED only, and leave any other
     * state unchanged. Id 2 logs the sms screen, with its source taken from that state.
     */
    fun showAuthFragmentEvent(fragmentId: Int) {
        when (fragmentId) {
            0 -> {
                if (userModel.userAuthState == UserAAAStateType.UNDEFINED) {
                    userModel.userAuthState = UserAAAStateType.FIRST_PROCESSED
                }
            }
            1 -> {
                if (userModel.userAuthState == UserAAAStateType.UNDEFINED) {
                    userModel.userAuthState = UserAAAStateType.FIRST_PROCESSED
                }
            }
            2 -> {
                analytics.logEvent(
                    analytics.openScreenEvent("sms")
                        .source(if (userModel.userAuthState == UserAAAStateType.FIRST_PROCESSED) "auth_screen1" else "auth_screen2")
                )
            }
        }
    }

    /**
     * The error handler is bound to the same view; view!! requires a non-null view.
     */
    override fun attachView(view: AuthMvpView?) {
        super.attachView(view)
        errorHandler.attachView(view!!)
    }

    override fun detachView(view: AuthMvpView?) {
        super.detachView(view)
        errorHandler.detachView(view!!)
    }

    /**
     * Skipping always marks the user as anonymous; the analytics event is logged only when intro
     * extras are present.
     */
    fun skipAuthProcessEvent(hasIntroExtras: Boolean) {
        if (hasIntroExtras) {
            analytics.logEvent(AnalyticsEvent("AB_first_reg_skipped"))
        }
        userModel.userAuthState = UserAAAStateType.ANONYMOUS
    }

    fun onStart() {
        alriNoModel.scheduleAlriNo()
    }

    /**
     * True when the last login response named CALL as the primary code source.
     */
    private fun isCallSource(): Boolean {
        return primarySource == CodePrimarySource.CALL
    }

}
