/*
 * Drives the VTB one-time-code popup: on first attach it logs that the popup opened, shows the
 * user's phone in the caption and, for the pay action, checks for a first welcome offer.
 * Registration, code resend and code confirmation are each gated by checkConnection, then run as a
 * stream passed to connect and observed on the main thread, with the view's loader shown on
 * subscribe and hidden on either outcome. popupAction is read only in onFirstViewAttach, so
 * setPopupAction must be called before the view first attaches for the offer check to run.
 */
package ru.welnonix.feature.basket.pay.vtb

import ru.welnonix.feature.cart.pay.vtb.VtbOtpView
import analytics.AnalyticsCommander
import android.telephony.PhoneNumberUtils
import app.offers.OffersSingleFetcher
import app.offers.WelcomeOfferMaybeAction
import errors.ClientException
import errors.ConnectionException
import errors.HandledException
import errors.NoConnectionError
import errors.ServerValidationException
import events.OrderTypeEvent
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Optional
import javax.inject.Inject
import moxy.InjectViewState
import network.AppNetworkManager
import ordertype.GetCurrentOrderTypeUseCase
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import ru.welnonix.R
import ru.welnonix.common.analytics.event.PopupOpenedEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.domain.interactor.UserInteractor
import ru.welnonix.domain.interactor.payment.VtbInteractor
import ru.welnonix.domain.model.base.ExtendedErrorMessage
import ru.welnonix.domain.model.offers.WelcomeOffer
import ru.welnonix.domain.model.offers.WelcomeOfferType
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.ResourceManager
import rx.observeOnMain
import rx.subscribeOnIo
import schedulers.MainScheduler as MainThreadScheduler
import session.openSession

@InjectViewState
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
) : BasePresenter<VtbOtpView>() {

    /**
     * Stays null until setPopupAction is called; only the PAY value enables the welcome-offer
     * check.
     */
    private var popupAction: VtbOtpSlideDownDialog.Action? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The popup title string from resources doubles as the analytics title.
        logOpenPopupEvent(resourceManager.getString(R.string.module_basket_vtb_popup_title))
        // Formats the stored phone with the "ru" country code for the caption; Android's
        // formatNumber can return null when it cannot format the number.
        viewState.setCaption(PhoneNumberUtils.formatNumber(userInteractor.userData.phone, "ru"))
        checkFirstOffer()
    }

    // Tells the user when the first welcome offer applies to this payment.
    private fun checkFirstOffer() {
        // When the action is null or anything other than PAY, no request is made and no message
        // can appear.
        if (popupAction == VtbOtpSlideDownDialog.Action.PAY) {
            // The fetched offer is handed on only if its type is FIRST, otherwise null. The result
            // becomes true when the action's Maybe emits a value and false when it completes
            // empty. For example, a FIRST offer for which the action emits gives true and shows
            // the message. Failures go to onErrorQuiet.
            connect(
                (getWelcomeOffersUseCase.fetchOffers(true) as Single<WelcomeOffer>)
                    .flatMap { offer ->
                        (checkFirstWelcomeOfferUseCase.invoke(offer.takeIf { it.type == WelcomeOfferType.FIRST }) as Maybe<*>)
                            .isEmpty()
                            .map { isEmpty -> !isEmpty }
                    }
                    .subscribeOnIo()
                    .observeOnMain()
                    .subscribe(
                        { tagHasOffer ->
                            if (tagHasOffer)
                                // Shown only for true; false needs no UI change.
                                viewState.showInfoMessage(
                                    Message(
                                        resourceManager.getString(R.string.module_basket_taldavel_tag_has_offer)
                                    )
                                )
                        },
                        errorHandler::onErrorQuiet
                    )
            )
        }
    }

    private fun logOpenPopupEvent(title: String) {
        // Opens an analytics session for PopupOpenedEvent with allowSameScreens set to true and
        // sends the event under that session.
        analytics.sendEvent(PopupOpenedEvent(analytics.openSession(PopupOpenedEvent::class, allowSameScreens = true), title))
    }

    /**
     * A null restaurant id is sent as 0L, so the event always carries a number.
     */
    fun logRestaurantEvent() {
        analytics.sendEvent(
            OrderTypeEvent(
                getRestaurantIdBySelectedOrderTypeUseCase.invoke() ?: 0L,
                getCurrentOrderTypeUseCase.invoke()
            )
        )
    }

    /**
     * Returns false after showing the network-error message, so each caller's offline branch adds
     * no message of its own.
     */
    private fun checkConnection(): Boolean {
        if (!appNetworkManager.isConnected()) {
            viewState.showInfoMessage(Message(resourceManager.getString(R.string.common_network_error_message)))
            return false
        }

        return true
    }

    fun registerVtb() {
        if (checkConnection()) {
            // Registration runs first and the balance is fetched only after it succeeds. Any
            // failure in either step ends in the error branch.
            connect(vtbInteractor.register().flatMap { vtbInteractor.getBalance() }
                    .observeOn(MainThreadScheduler.mainThread())
                    .doOnSubscribe { viewState.showLoader(true) }
                    .subscribe(
                            { optional: Optional<Long> ->
                                viewState.showLoader(false)
                                // An empty Optional balance reaches the view as null.
                                viewState.showPopupAfterRegisterVTB(optional.orElse(null))
                            }
                    ) { throwable: Throwable ->
                        viewState.showLoader(false)
                        // HandledException is not passed to errorHandler again, yet the popup is
                        // dismissed for every error.
                        if (throwable !is HandledException) errorHandler.onError(throwable)
                        viewState.dismissPopup()
                    })
        } else {
            // Offline, the popup closes right after checkConnection's message.
            viewState.dismissPopup()
        }
    }

    fun resendCode() {
        if (checkConnection()) {
            // The resend button is disabled at subscribe. On success it is left disabled while the
            // view's resend timer starts.
            connect(vtbInteractor.renewOtp()
                    .observeOn(MainThreadScheduler.mainThread())
                    .doOnSubscribe { viewState.enableResendButton(false) }
                    .doOnSubscribe { viewState.showLoader(true) }
                    .subscribe(
                            {
                                viewState.showLoader(false)
                                viewState.startResendTimer()
                            }
                    ) { throwable: Throwable ->
                        viewState.showLoader(false)
                        // Unlike confirmCode, every resend error goes straight to errorHandler
                        // with no type check.
                        errorHandler.onError(throwable)
                        // On failure, the input and the resend button are re-enabled so the user
                        // can request a new code.
                        viewState.enableInput(true)
                        viewState.enableResendButton(true)
                    })
        }
    }

    fun confirmCode(code: String) {
        if (checkConnection()) {
            // Input is disabled at subscribe so the code cannot be edited while it is being
            // confirmed.
            connect(vtbInteractor.confirmOtp(code)
                    .observeOn(MainThreadScheduler.mainThread())
                    .doOnSubscribe { viewState.enableInput(false) }
                    .doOnSubscribe { viewState.showLoader(true) }
                    .subscribe(
                            {
                                viewState.showLoader(false)
                                viewState.onConfirmSuccess()
                            }
                    ) { throwable: Throwable ->
                        viewState.showLoader(false)
                        // Only HandledException or ConnectionException reach the when.
                        // ServerValidationException shows the server text with empty details when
                        // there are none. ClientException shows the limit message.
                        // ConnectionException is reported as NoConnectionError. Any other type
                        // goes to onError.
                        if (throwable is HandledException || throwable is ConnectionException) {
                            when (throwable) {
                                is ServerValidationException ->
                                    viewState.onConfirmFailed(
                                        ExtendedErrorMessage(throwable.errorMessage(), throwable.errorDetails() ?: "")
                                    )
                                is ClientException ->
                                    viewState.onConfirmFailed(
                                        ExtendedErrorMessage(
                                            resourceManager.getString(R.string.module_basket_vtb_popup_limit_message)
                                        )
                                    )
                                is ConnectionException -> {
                                    errorHandler.onError(NoConnectionError())
                                    viewState.enableInput(true)
                                }
                                else -> errorHandler.onError(throwable)
                            }
                        } else errorHandler.onError(throwable)
                        // Input is re-enabled after every failure, whichever branch ran above.
                        viewState.enableInput(true)
                    })
        }
    }

    /**
     * Must be called before the first view attach to affect the offer check.
     */
    fun setPopupAction(action: VtbOtpSlideDownDialog.Action) {
        this.popupAction = action
    }

}
