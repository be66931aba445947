package ru.welnonix.feature.basket.pay.vtb

import restaurant.GetRestaurantIdByMenuModeUseCase
import network.ConnectivityChecker
import paymenterrors.VtbCancelledException
import paymenterrors.VtbCodeException
import paymenterrors.VtbException
import paymenterrors.VtbLimitException
import paymenterrors.VtbNetworkException
import ru.welnonix.mvp.model.model_impl.ResourceManager
import android.telephony.PhoneNumberUtils
import analyticsevents.PopupOpenEvent
import connectionerrors.NoConnectionException
import java.util.Optional
import restaurantevents.RestaurantEvent
import ordertype.CurrentOrderTypeInteractor
import analyticsscreens.CartStep
import moxy.InjectViewState
import ru.welnonix.R
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.domain.interactor.UserInteractor
import ru.welnonix.domain.interactor.payment.VtbInteractor
import ru.welnonix.domain.model.base.ExtendedErrorMessage
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.util.rx.applyDefaults
import ru.welnonix.util.rx.wrapErrors
import schedulers.MainThreadScheduler
import welcomeoffers.CheckFirstWelcomeOfferUseCase
import welcomeoffers.GetWelcomeOffersUseCase

@InjectViewState
class VtbOtpPopupPresenter(
    private val userInteractor: UserInteractor,
    private val vtbInteractor: VtbInteractor,
    private val errorHandler: ErrorHandler,
    private val resourceManager: ResourceManager,
    private val appNetworkManager: ConnectivityChecker,
    private val analytics: AnalyticsTracker,
    private val currentOrderTypeInteractor: CurrentOrderTypeInteractor,
    private val getRestaurantIdByMenuModeUseCase: GetRestaurantIdByMenuModeUseCase,
    private val getWelcomeOffersUseCase: GetWelcomeOffersUseCase,
    private val checkFirstWelcomeOfferUseCase: CheckFirstWelcomeOfferUseCase
) : BasePresenter<VtbOtpView>() {

    /**
     * Stays null until setPopupAction is called. Only PAY enables the welcome-offer check.
     */
    private var popupAction: VtbOtpSlideDownDialog.Action? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        logOpenPopupEvent(resourceManager.getString(R.string.module_basket_vtb_popup_title))
        // The phone number is formatted using Russian region rules.
        viewState.setCaption(PhoneNumberUtils.formatNumber(userInteractor.userData.phone, "ru"))
        checkFirstOffer()
    }

    // Tells the user when the first welcome offer applies to this payment.
    private fun checkFirstOffer() {
        // popupAction is read only here, once, when the view first attaches. setPopupAction must
        // run before that, or the offer check is skipped.
        if (popupAction == VtbOtpSlideDownDialog.Action.PAY) {
            // A non-empty result from the first-offer check means the offer applies, so isEmpty is
            // inverted. Failures go to onErrorQuiet and do not block the popup.
            connect(
                getWelcomeOffersUseCase.execute(true)
                    .flatMap { welcomeOffers ->
                        checkFirstWelcomeOfferUseCase.execute(welcomeOffers.first)
                            .isEmpty()
                            .map { isEmpty -> !isEmpty }
                    }
                    .wrapErrors()
                    .applyDefaults()
                    .subscribe(
                        { tagHasOffer ->
                            if (tagHasOffer)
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
        analytics.trackEvent(PopupOpenEvent(CartStep.CART_STEP_3, title))
    }

    fun logRestaurantEvent() {
        analytics.trackEvent(
            RestaurantEvent(
                getRestaurantIdByMenuModeUseCase.invoke() ?: 0L,
                currentOrderTypeInteractor.currentOrderType()
            )
        )
    }

    /**
     * Shows the network message and returns false when offline, so callers skip their request.
     */
    private fun checkConnection(): Boolean {
        if (!appNetworkManager.isConnected) {
            viewState.showInfoMessage(Message(resourceManager.getString(R.string.common_network_error_message)))
            return false
        }

        return true
    }

    fun registerVtb() {
        if (checkConnection()) {
            connect(vtbInteractor.register()
                    .observeOn(MainThreadScheduler.mainThread())
                    .doOnSubscribe { viewState.showLoader(true) }
                    .subscribe(
                            { optional: Optional<Long> ->
                                viewState.showLoader(false)
                                viewState.showPopupAfterRegisterVTB(optional.get())
                            }
                    ) { throwable: Throwable ->
                        viewState.showLoader(false)
                        // A cancellation from the user is not reported as an error, but the popup
                        // is still dismissed like any other failure.
                        if (throwable !is VtbCancelledException) errorHandler.onError(throwable)
                        viewState.dismissPopup()
                    })
        } else {
            // When offline, checkConnection has already shown the network message. The popup
            // closes without trying to register.
            viewState.dismissPopup()
        }
    }

    fun resendCode() {
        if (checkConnection()) {
            connect(vtbInteractor.sendCode()
                    .observeOn(MainThreadScheduler.mainThread())
                    .doOnSubscribe { viewState.enableResendButton(false) }
                    .doOnSubscribe { viewState.showLoader(true) }
                    .subscribe(
                            {
                                viewState.showLoader(false)
                                // The resend button stays disabled after a successful send. The
                                // timer is started only on success.
                                viewState.startResendTimer()
                            }
                    ) { throwable: Throwable ->
                        viewState.showLoader(false)
                        errorHandler.onError(throwable)
                        // On failure, only the input is re-enabled. The resend button keeps the
                        // state it was given at subscribe.
                        viewState.enableInput(true)
                    })
        }
    }

    fun confirmCode(code: String) {
        if (checkConnection()) {
            connect(vtbInteractor.confirmCode(code)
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
                        if (throwable is VtbException) {
                            when (throwable) {
                                is VtbCodeException ->
                                    viewState.onConfirmFailed(
                                        ExtendedErrorMessage(throwable.code, throwable.description ?: "")
                                    )
                                is VtbLimitException ->
                                    viewState.onConfirmFailed(
                                        ExtendedErrorMessage(
                                            resourceManager.getString(R.string.module_basket_vtb_popup_limit_message)
                                        )
                                    )
                                is VtbNetworkException -> {
                                    // A VTB network failure is reported as a plain
                                    // NoConnectionException, so the user sees the common
                                    // no-connection handling.
                                    errorHandler.onError(NoConnectionException())
                                    viewState.enableInput(true)
                                }
                                else -> errorHandler.onError(throwable)
                            }
                        } else errorHandler.onError(throwable)
                        // Input was disabled when the request was subscribed. It is re-enabled
                        // after every failure so the user can enter the code again.
                        viewState.enableInput(true)
                    })
        }
    }

    fun setPopupAction(action: VtbOtpSlideDownDialog.Action) {
        this.popupAction = action
    }

}
