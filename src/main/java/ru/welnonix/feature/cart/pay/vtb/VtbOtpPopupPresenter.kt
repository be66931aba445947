/*
 * Drives the one-time-code popup for VTB payment. On first attach it logs a popup-opened analytics
 * event, shows the user's phone number as the caption and, only when the stored action is PAY,
 * checks the welcome offers. The view's actions call checkBalance, confirmOtp and resendOtp. Each
 * of these first checks the network, runs an interactor request observed on the main thread,
 * switches the loader and controls through viewState, and registers the subscription with connect.
 * setAction has to run before the first view attach, or the offer check sees no action.
 */
package ru.welnonix.feature.cart.pay.vtb

import ordertype.GetCurrentOrderTypeUseCase
import ru.welnonix.mvp.model.model_impl.ResourceManager
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import network.AppNetworkManager
import errors.ClientException
import errors.ConnectionException
import errors.HandledException
import errors.ServerValidationException
import errors.NoConnectionError
import rx.observeOnMain as observeOnMainThread
import rx.subscribeOnIo
import android.telephony.PhoneNumberUtils
import androidx.compose.runtime.internal.StabilityInferred
import analytics.AnalyticsCommander
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState
import ru.welnonix.domain.interactor.UserInteractor
import events.OrderTypeEvent
import ru.welnonix.R
import ru.welnonix.common.analytics.event.PopupOpenedEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.domain.interactor.payment.VtbInteractor
import ru.welnonix.domain.model.base.ExtendedErrorMessage
import ru.welnonix.feature.base.BasePresenter
import app.offers.OffersSingleFetcher
import app.offers.WelcomeOfferMaybeAction
import io.reactivex.Maybe
import io.reactivex.Single
import ru.welnonix.domain.model.offers.WelcomeOffer
import ru.welnonix.domain.model.offers.WelcomeOfferType
import session.openSession
import javax.inject.Inject

@InjectViewState
@StabilityInferred(parameters = 0)
class VtbOtpPopupPresenter @Inject constructor(
    private val userInteractor: UserInteractor,
    private val vtbInteractor: VtbInteractor,
    private val errorHandler: ErrorHandler,
    private val resourceManager: ResourceManager,
    private val appNetworkManager: AppNetworkManager,
    private val analytics: AnalyticsCommander,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase,
    private val getWelcomeOffersUseCase: OffersSingleFetcher,
    private val checkFirstWelcomeOfferUseCase: WelcomeOfferMaybeAction,
): BasePresenter<VtbOtpView>() {
    /**
     * Written only by setAction and read only in subscribeToWelcomeOffers, which runs once from
     * onFirstViewAttach, so a later change does not start the offer check.
     */
    private var selectedAction: VtbOtpSlideDownDialog.Action? = null

    /**
     * Ends the popup in every path except success. When offline, or when the balance request
     * fails, the popup is dismissed.
     */
    fun checkBalance() {
        if (checkNetworkAvailable()) {
            val subscription = vtbInteractor.getBalance()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    viewState.showLoader(true)
                }
                .subscribe({ optional ->
                    viewState.showLoader(false)
                    // An empty Optional reaches the view as null.
                    viewState.showPopupAfterRegisterVTB(optional.orElse(null))
                }) {
                    viewState.showLoader(false)
                    // A HandledException is not passed to errorHandler again. The popup is still
                    // dismissed after any error.
                    if (it !is HandledException) {
                        errorHandler.onError(it)
                    }
                    viewState.dismissPopup()
                }

            connect(subscription)
        } else {
            viewState.dismissPopup()
        }
    }

    /**
     * When offline, only the no-internet message from checkNetworkAvailable is shown and nothing
     * else changes.
     */
    fun confirmOtp(code: String) {
        if (checkNetworkAvailable()) {
            val subscription = vtbInteractor.confirmOtp(code)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    viewState.enableInput(false)
                }
                .doOnSubscribe {
                    viewState.showLoader(true)
                }
                .subscribe({
                    viewState.showLoader(false)
                    viewState.onConfirmSuccess()
                }) {
                    viewState.showLoader(false)
                    // Branches are matched top to bottom. A ServerValidationException therefore
                    // takes the first branch even if it is also a ClientException. Its details
                    // fall back to an empty string, and a ClientException gets the wrong-code
                    // text.
                    when (it) {
                        is ServerValidationException -> viewState.onConfirmFailed(
                            ExtendedErrorMessage(
                                it.errorMessage(),
                                it.errorDetails() ?: ""
                            )
                        )

                        is ClientException -> viewState.onConfirmFailed(
                            ExtendedErrorMessage(
                                resourceManager.getString(R.string.vtb_otp_wrong_code)
                            )
                        )

                        is ConnectionException -> {
                            // A connection failure is reported as a new NoConnectionError rather
                            // than the caught exception.
                            errorHandler.onError(NoConnectionError())
                            viewState.enableInput(true)
                        }

                        else -> {
                            errorHandler.onError(it)
                        }
                    }
                    // Runs after every error branch, so the code field is usable again after any
                    // failure.
                    viewState.enableInput(true)
                }
            connect(subscription)
        }
    }

    // Shows a "no internet" message when the network is unavailable
    private fun checkNetworkAvailable(): Boolean = if (!appNetworkManager.isConnected()) {
        // A false result tells the caller to skip its request.
        viewState.showInfoMessage(
            Message(
                resourceManager.getString(R.string.no_internet),
                resourceManager.getString(R.string.connection_problem_description)
            )
        )
        false
    } else
        true

    /**
     * The resend button is disabled when the request starts. After success the view starts its
     * resend timer. After a failure both the input and the resend button are re-enabled.
     */
    fun resendOtp() {
            if (checkNetworkAvailable()) {
                val subscription = vtbInteractor.renewOtp()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        viewState.enableResendButton(false)
                    }
                    .doOnSubscribe {
                        viewState.showLoader(true)
                    }
                    .subscribe({
                        viewState.showLoader(false)
                        viewState.startResendTimer()
                    }) {
                        viewState.showLoader(false)
                        errorHandler.onError(it)
                        viewState.enableInput(true)
                        viewState.enableResendButton(true)
                    }

                connect(subscription)
            }
    }

    fun setAction(action: VtbOtpSlideDownDialog.Action) {
        selectedAction = action
    }

    private fun subscribeToWelcomeOffers() {
        if (selectedAction == VtbOtpSlideDownDialog.Action.PAY) {
            // The fetched offer is passed on only if its type is FIRST, otherwise null is passed.
            // The Maybe's isEmpty is then negated. For example, a FIRST offer whose action emits
            // gives isEmpty false, which maps to true and shows the message. Failures go to
            // onErrorQuiet.
            val disposable = (getWelcomeOffersUseCase.fetchOffers(true) as Single<WelcomeOffer>)
                .flatMap { offer ->
                    (checkFirstWelcomeOfferUseCase.invoke(offer.takeIf { it.type == WelcomeOfferType.FIRST }) as Maybe<*>).isEmpty()
                }
                .map{
                    !it
                }
                .subscribeOnIo()
                .observeOnMainThread()
                .subscribe({
                    if(it){
                        viewState.showInfoMessage(Message(resourceManager.getString(R.string.vtb_welcome_offer_set)))
                    }
                }, errorHandler::onErrorQuiet)

            connect(disposable)
        }
    }

    private fun logOpenPopupEvent(popupTitle: String) {
        // Builds the event from a session opened for PopupOpenedEvent with allowSameScreens set to
        // true, then sends it.
        val event = PopupOpenedEvent(analytics.openSession(PopupOpenedEvent::class, allowSameScreens = true), popupTitle)
        analytics.sendEvent(event)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun logCartStep(){
        // When no restaurant id is found for the selected order type, 0 is sent instead.
        analytics.sendEvent(
            OrderTypeEvent(
                restaurantId = getRestaurantIdBySelectedOrderTypeUseCase.invoke() ?: 0,
                orderType = getCurrentOrderTypeUseCase.invoke(),
            )
        )
    }

    /**
     * Logs the event first, then sets the caption, then starts the offer check. The offer check
     * depends on selectedAction having been set already.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val popupTitle = resourceManager.getString(R.string.vtb_input_otp_title)
        logOpenPopupEvent(popupTitle)
        val phone = userInteractor.userData.phone
        // Formats the stored phone number using the "ru" country code before it is shown as the
        // caption.
        val formatPhone = PhoneNumberUtils.formatNumber(phone, "ru")
        viewState.setCaption(formatPhone)
        subscribeToWelcomeOffers()
    }
}
