/*
 * Phone sign-in is a two-call sequence. A successful requestCode stores the request hash, phone
 * and dev code and starts a 60-second countdown, and onConfirmSmsCodePressed can only proceed once
 * that hash exists. The countdown state lives in timerDisposable and secondsLeft, which stopTimer
 * clears on success, skip, resend and destroy. Every Rx chain returns to the main thread and wraps
 * the view's loading state around the request. Results reach the screen only through viewState,
 * with analytics logged on each success and failure.
 */
package ru.welnonix.feature.auth

import analytics.auth.AuthYandexSelectEvent
import analytics.screen.EventSource
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.analytics.RemoteConfigStore
import app.analytics.events5.AuthCodeScreenViewEvent
import app.analytics.events5.AuthErrorEvent
import app.analytics.events5.AuthPhoneNumberEnterErrorEvent
import app.analytics.events5.AuthPhoneNumberEnterSuccessEvent
import app.analytics.events5.AuthSuccessEvent
import app.analytics3.AnalyticsLogger
import app.feature.interactor.PushInteractor
import app.gms.MobileServicesType
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.InjectViewState
import repository.AppPrefsForCurrentUserRepository
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.data.network.exception.NetworkException
import ru.welnonix.data.network.model.auth.YandexIdRequestModel
import ru.welnonix.domain.model.auth.AuthDataForConfirmOTPCode
import ru.welnonix.domain.model.auth.SignDataForGetOTPCode
import ru.welnonix.feature.base.BasePresenter
import rx.observeOnMain
import usecase.AuthHash
import usecase.AuthToken
import usecase.GetPreferredPlatformServicesUseCase
import usecase.OtpConfirmationUseCase
import usecase.YandexIdLoginUseCase

/**
 * Sign-in by phone: asks for the SMS code, counts down until it may be sent again, confirms the
 * code and tells the screen whether the user is new. Sign-in with a Yandex ID token ends the same
 * way.
 */
@InjectViewState
class AuthenticationPresenter @Inject constructor(
    @ApplicationContext private val context: Context,
    private val authHash: AuthHash,
    private val authToken: AuthToken,
    private val otpConfirmationUseCase: OtpConfirmationUseCase,
    private val yandexIdLoginUseCase: YandexIdLoginUseCase,
    private val remoteConfig: RemoteConfigStore,
    private val appPrefsForCurrentUserRepository: AppPrefsForCurrentUserRepository,
    private val getPreferredPlatformServicesUseCase: GetPreferredPlatformServicesUseCase,
    private val pushInteractor: PushInteractor,
    private val analytics: AnalyticsLogger,
    private val errorHandler: ErrorHandler,
) : BasePresenter<AuthView>() {

    /** The hash of the last code request; the confirmation must carry it. */
    private var requestHash: String? = null
    /**
     * Set only after a successful code request. tryAuthUserWith compares against it to reuse the
     * pending code.
     */
    private var requestedPhone: String? = null
    /**
     * The dev code from the last response, handed back to showCodeInput when the code step is
     * reshown.
     */
    private var devCode: String? = null
    /**
     * Set from the invite in requestCode and reused by the confirmation's success and error
     * analytics.
     */
    private var hasPromoCode = false
    private var currentStep = AuthenticationActivity.AUTH_STEP_NUMBER

    /**
     * A live, undisposed subscription means a countdown is running, and isTimerRunning relies on
     * exactly that.
     */
    private var timerDisposable: Disposable? = null
    /**
     * The last value sent to onTimer, or null with no countdown; onResumeEvent redraws from it.
     */
    private var secondsLeft: Long? = null

    /**
     * While the countdown for the same phone runs, the code step is shown again without a new SMS.
     * [isResend] always asks for a new code.
     */
    fun tryAuthUserWith(phone: String, invite: String?, isResend: Boolean = false) {
        // A resend clears the countdown first, so the same phone is not caught by the reuse branch
        // below.
        if (isResend) {
            stopTimer()
        } else if (isTimerRunning() && phone == requestedPhone) {
            // This early return sends no request and logs no analytics.
            viewState.showCodeInput(phone, devCode)
            return
        }
        // A blank invite becomes null, so an invite of spaces counts as no promo code.
        requestCode(phone, invite?.takeIf { it.isNotBlank() })
    }

    fun onConfirmSmsCodePressed(code: String) {
        val hash = requestHash
        // No hash means no code request has succeeded yet. stopTimer does not clear the hash, so a
        // confirmation after the countdown ends still uses the last one.
        if (hash == null) {
            viewState.setCodeNotSending()
            return
        }
        otpConfirmationUseCase.confirmOtp(AuthDataForConfirmOTPCode(code, hash), AUTH_METHOD_PHONE)
            .observeOnMain()
            .doOnSubscribe { viewState.showLoading() }
            .doFinally { viewState.hideLoading() }
            .subscribe(
                { userTokenInfo ->
                    stopTimer()
                    // The countdown is dropped before logging, so a successful sign-in leaves no
                    // ticks running.
                    analytics.logEvent(AuthSuccessEvent(SOURCE_PHONE, userTokenInfo.isNewUser, hasPromoCode))
                    onAuthorized(userTokenInfo.isNewUser)
                },
                { error ->
                    analytics.logEvent(AuthErrorEvent(SOURCE_PHONE, hasPromoCode, error.message.orEmpty()))
                    // The quiet handler is used because the error is shown inline next. That
                    // message prefers NetworkException.errorMessage, then the throwable's message,
                    // then an empty string.
                    errorHandler.onErrorQuiet(error)
                    viewState.showSmsCodeError((error as? NetworkException)?.errorMessage ?: error.message.orEmpty(), true)
                }
            )
            .connect()
    }

    fun confirmAuthByYandex(yandexToken: String) {
        // The device id and push token travel with the Yandex token.
        val request = YandexIdRequestModel(
            token = yandexToken,
            deviceUUID = pushInteractor.getDeviceId(),
            firebaseToken = pushInteractor.getPushToken()
        )
        // Errors here go to the loud error handler with no inline message, and the phone countdown
        // is left untouched.
        yandexIdLoginUseCase.loginWithYandex(request)
            .observeOnMain()
            .doOnSubscribe { viewState.showLoading() }
            .doFinally { viewState.hideLoading() }
            .subscribe(
                { authData ->
                    analytics.logEvent(AuthSuccessEvent(SOURCE_YANDEX, authData.isNewUser, false))
                    onAuthorized(authData.isNewUser)
                },
                { error ->
                    analytics.logEvent(AuthErrorEvent(SOURCE_YANDEX, false, error.message.orEmpty()))
                    errorHandler.onError(error)
                }
            )
            .connect()
    }

    /**
     * With a null disposable, null == false is false, so no timer reads as not running. When take
     * ends the interval, RxJava's lambda subscriber marks itself disposed, so this also turns
     * false at 0.
     */
    fun isTimerRunning(): Boolean = timerDisposable?.isDisposed == false

    /**
     * Shows the countdown again when the screen comes back.
     */
    fun onResumeEvent() {
        if (isTimerRunning()) {
            // The number is redrawn only while running, so a finished countdown is not shown
            // again.
            secondsLeft?.let { viewState.onTimer(it) }
        }
    }

    fun showAuthFragmentEvent(fragmentId: Int) {
        currentStep = fragmentId
    }

    /**
     * The user leaves without signing in; a running countdown is dropped.
     */
    fun skipAuthProcessEvent() {
        stopTimer()
    }

    fun setProfileFillingDialogIsRequired(required: Boolean) {
        appPrefsForCurrentUserRepository.setProfileFillingDialogRequired(required)
    }

    fun isYandexIdEnabled(): Boolean = remoteConfig.isYandexIdEnabled

    fun isYandexIdChangeButtonEnabled(): Boolean = remoteConfig.isYandexIdChangeButtonEnabled

    /** SMS auto-read needs Google or Huawei services. */
    fun isPlatformServiceEnabled(): Boolean =
        getPreferredPlatformServicesUseCase() != MobileServicesType.UNKNOWN

    fun logResendCode() {
        // An inline event named "auth_code_resend", with no dedicated class.
        analytics.logEvent(object : AnalyticsEvent("auth_code_resend") {})
    }

    fun logAuthCodeScreenViewEvent() {
        analytics.logEvent(AuthCodeScreenViewEvent())
    }

    fun logAuthWithYandexId(source: EventSource) {
        analytics.logEvent(AuthYandexSelectEvent(source))
    }

    override fun onDestroy() {
        // Disposing here stops interval ticks from reaching the view state after the presenter is
        // gone.
        stopTimer()
        super.onDestroy()
    }

    private fun requestCode(phone: String, invite: String?) {
        // Only an empty phone is rejected, silently and without loading or error. A blank phone is
        // still sent.
        if (phone.isEmpty()) return
        // Set before the request, so it also applies if the request fails.
        hasPromoCode = invite != null
        // The notification permission is read at request time and sent with the code request.
        val isPushAllowed = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // A fresh auth hash is produced first, and only then is the code requested with it.
        authHash()
            .flatMap { hash -> authToken.requestOtpCode(SignDataForGetOTPCode(phone, invite, hash, isPushAllowed)) }
            .observeOnMain()
            .doOnSubscribe { viewState.showLoading() }
            .doFinally { viewState.hideLoading() }
            .subscribe(
                { signAuthData ->
                    requestHash = signAuthData.hash
                    // All three fields are stored before the timer starts and the code input is
                    // shown, so a reuse in tryAuthUserWith sees consistent values.
                    requestedPhone = phone
                    devCode = signAuthData.devCode
                    analytics.logEvent(AuthPhoneNumberEnterSuccessEvent(hasPromoCode))
                    startTimer()
                    viewState.showCodeInput(phone, signAuthData.devCode)
                },
                { error ->
                    analytics.logEvent(AuthPhoneNumberEnterErrorEvent(error.message.orEmpty()))
                    // Earlier stored values stay as they were, so a previously requested code can
                    // still be confirmed.
                    viewState.setCodeNotSending()
                    errorHandler.onError(error)
                }
            )
            .connect()
    }

    private fun onAuthorized(isNewUser: Boolean) {
        if (isNewUser) viewState.onCodeValidNewUser() else viewState.onCodeValidOldUser()
    }

    /**
     * Ticks once a second from [RESEND_SMS_TIMEOUT_SECONDS] down to 0, then stops.
     */
    private fun startTimer() {
        // Any previous countdown is disposed, so two intervals never tick at once.
        stopTimer()
        secondsLeft = RESEND_SMS_TIMEOUT_SECONDS
        viewState.onTimer(RESEND_SMS_TIMEOUT_SECONDS)
        // 60 is shown at once. The first tick (0) arrives after 1 s and gives 60 - 0 - 1 = 59, and
        // the last tick (59) at 60 s gives 0, after which take(60) completes.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .take(RESEND_SMS_TIMEOUT_SECONDS)
            .map { tick -> RESEND_SMS_TIMEOUT_SECONDS - tick - 1 }
            .observeOnMain()
            .subscribe { left ->
                secondsLeft = left
                viewState.onTimer(left)
            }
    }

    private fun stopTimer() {
        timerDisposable?.dispose()
        timerDisposable = null
        // The countdown state is cleared, while requestHash, requestedPhone and devCode are kept.
        secondsLeft = null
    }

    private companion object {
        const val RESEND_SMS_TIMEOUT_SECONDS = 60L
        /**
         * The same text as SOURCE_PHONE, but this one is passed to the OTP confirmation use case
         * and the other only to analytics.
         */
        const val AUTH_METHOD_PHONE = "phone"
        const val SOURCE_PHONE = "phone"
        const val SOURCE_YANDEX = "yandex_id"
    }
}
