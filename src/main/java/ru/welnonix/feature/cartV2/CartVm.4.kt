package ru.welnonix.feature.cartV2

import android.content.Context
import android.os.Build

import androidx.activity.result.ActivityResult

import bonus.state.BonusPaymentResult

import cart.CartItemUi

import dagger.hilt.android.lifecycle.HiltViewModel

import app.events.EventHub

import eventsource.EventsProvider

import javax.inject.Inject

import app.order.OrderAction
import app.order.SpecifyPaymentScreenResult

import app.result.LoadState
import app.result.Result

import app.resources.StringResources

import app.rx2.RxUtils

import sberspasibo.IsMinOrderPriceForSberSyrovelReachedUseCase
import sberspasibo.SetSberSbasiboStateUseCase

import sbp.SetSelectedSbpBankUseCase

import ru.welnonix.common.analytics.event.ItemsCountEditEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.data.network.model.order.CheckPriceResponseJson
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.cartV2.SpecifyPaymentMethodNavigationSource
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.domain.model.payment.sbp.SbpBank
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.cartV2.analytics.CartAnalyticsLogger
import ru.welnonix.feature.cartV2.controllers.notification.NotificationData
import ru.welnonix.feature.cartV2.min_order_price.PopupResult
import ru.welnonix.feature.cartV2.payment_method.specify.SpecifyPaymentMethodActivity
import ru.welnonix.feature.cartV2.promocode.EnterPromocodeSlideDownDialog
import ru.welnonix.feature.cartV2.promocode.PromocodeError
import ru.welnonix.feature.cartV2.services_fee.ServicesFeeSlideDownDialogV2
import ru.welnonix.feature.cartV2.take_out_option.TakeOutOptionUiItemMapper

@HiltViewModel
internal class CartVm @Inject constructor(
    private val resourceManager: StringResources,
    private val errorHandler: ErrorHandler,
    private val takeOutOptionUiItemMapper: TakeOutOptionUiItemMapper,
    private val cartInteractor: CartInteractor,
    private val cartAnalyticsLogger: CartAnalyticsLogger,
    private val setSelectedSbpBankUseCase: SetSelectedSbpBankUseCase,
    private val setSberSbasiboStateUseCase: SetSberSbasiboStateUseCase,
    private val isMinOrderPriceForSberSyrovelReachedUseCase: IsMinOrderPriceForSberSyrovelReachedUseCase,
    private val eventHub: EventHub,
) : DisposingVm(),
    EventsProvider {
    private fun handleDishCountIncrement(cartItem: CartItemUi) {
        cartAnalyticsLogger.logDishCountEditEvent(cartItem, ItemsCountEditEvent.CountType.PLUS)
        sendAddToCartRecSystemEvent(cartItem)
    }

    private fun handleDishCountRemove(cartItem: CartItemUi) {
        // Only offer items log the unavailable-promotion close event.
        if (cartItem.isOffer) {
            cartAnalyticsLogger.logPromotionUnavailableCloseEvent()
        }
    }

    // Вход на поповеро ввода промокода
    private fun enterPromocodeItemClickState(it: CartState) =
        it.copy(
            isPaymentMethodsPopupOpened = true,
        )

    private fun createEnterPromocodeDialog() = EnterPromocodeSlideDownDialog.create()

    private fun scheduleEnterPromocodePopupClose() {
        RxUtils.scheduleAfterDelay(NewSlideDownView.DELAY) {
            handleEnterPromocodePopupClose()
        }
    }

    // if dialog closed
    private fun handleEnterPromocodePopupClose() {
        // The popup flag and promocode error are reset before invalidatePromocode runs.
        changeState {
            it.copy(
                isPaymentMethodsPopupOpened = false,
                promocodeState = PromocodeError.NoError,
            )
        }
        invalidatePromocode()
    }

    internal fun handleMinOrderPriceResult(result: PopupResult?) {
        when (result) {
            // A null result means the popup gave no answer, and nothing happens.
            null -> return
            is PopupResult.Success -> {
                // The re-entry waits NewSlideDownView.DELAY before running. connect ties the
                // scheduled task to this Vm's disposal.
                connect(
                    RxUtils.scheduleAfterDelay(NewSlideDownView.DELAY) { handlePaymentRequest(ignoreMinOrderPrice = true) },
                )
            }

            is PopupResult.RequestShowMenu -> showMenu()
            is PopupResult.Cancel -> Unit
        }
    }

    // State codes: 0 - started, 1 - completed, -1 - failed
    private fun handleOrderCheckStatusUpdates(status: CartInteractor.MenuCheckProcessState) {
        when (status.state) {
            0 -> {
                changeState(false) {
                    it.copy(
                        menuCheckState = LoadState.Loading,
                    )
                }
            }
            1 -> {
                changeState(false) {
                    // The SberSyrovel selection is cleared when a finished menu check reports the
                    // minimum is not reached. A selection never outlives a check below the
                    // threshold.
                    val isMinOrderPriceForSberSyrovelReached = isMinOrderPriceForSberSyrovelReachedUseCase()
                    val sberSbasiboState =
                        if (!isMinOrderPriceForSberSyrovelReached) {
                            it.sberSbasiboState.copy(isSelected = false)
                        } else {
                            it.sberSbasiboState
                        }
                    it.copy(
                        sberSbasiboState = sberSbasiboState,
                        minOrderSumMenuCheck = cartInteractor.minOrderSumMenuCheck,
                        isMinOrderPriceForSberSyrovelReached = isMinOrderPriceForSberSyrovelReached,
                        menuCheckState = LoadState.Success,
                    )
                }
            }
            -1 -> {
                // error may be null. Only a non-null error goes to errorHandler, but the state
                // still becomes LoadState.Error either way.
                val error = status.error
                error?.let { errorHandler.onError(it) }
                changeState(false) {
                    it.copy(
                        menuCheckState = LoadState.Error(error),
                    )
                }
            }
        }
    }

    // Handles the result code of the order price check
    private fun handlePayBtnClickResult(
        result: ActivityResult?,
        json: CheckPriceResponseJson,
    ) {
        // Codes 2, 4, 6 and 65536 pass the raw code to showOrderCheckErrorMessage. Any code not
        // listed here continues into the payment flow.
        when (json.result) {
            2, 4, 6 -> {
                showOrderCheckErrorMessage(json.result)
            }

            1024 -> {
                changeState {
                    it.copy(
                        notificationData = NotificationData(resourceManager.getString(2131951785)),
                    )
                }
            }

            8192 -> {
                val message =
                    Message(
                        resourceManager.getString(2131951818),
                        resourceManager.getString(2131951817),
                    )
                // Unlike the other codes, this one is sent as a one-off event through eventHub and
                // is not kept in state.
                eventHub.publish(CartEvent.PromocodeErrorEvent(message))
            }

            32768 -> {
                changeState {
                    it.copy(
                        notificationData = NotificationData(resourceManager.getString(2131951892)),
                    )
                }
            }

            65536 -> {
                showOrderCheckErrorMessage(json.result)
            }

            else -> {
                handlePaymentRequest(result)
            }
        }
    }

    private fun handlePayBtnClickError(error: Throwable) {
        errorHandler.onError(error)
    }

    /**
     * Checks run in order and the first match wins. Address problems come before the minimum
     * price, then the payment method, the SBP bank and SberSyrovel. The confirmation popup opens
     * only when nothing earlier applies.
     */
    private fun handlePaymentRequest(
        result: ActivityResult? = null,
        isSbpBankSelected: Boolean = false,
        isSberSbasiboSelected: Boolean = false,
        ignoreMinOrderPrice: Boolean = false,
    ) {
        val address = state.address
        when {
            isDelivery() &&
                (!address.isAvailable || address.isBlockedByMenuCheck) -> {
                showAddressChooseScreen(
                    openedForPayment = true,
                )
            }

            !isDelivery() &&
                (!address.isAvailable || address.isBlockedByMenuCheck) -> {
                // For pickup this opens the map only when there is no activity result. Coming back
                // from another screen with a result does nothing here.
                if (result == null) {
                    showRestaurantsMap(openedForPayment = true)
                }
            }

            // Callers pass ignoreMinOrderPrice after the min order price popup returns Success, so
            // the same dialog is not shown again.
            isDelivery() && !state.isMinOrderPriceReached && !ignoreMinOrderPrice -> {
                showMinOrderPriceDialog()
            }

            state.paymentMethodDto == null -> {
                showSpecifyPaymentMethodScreenForPayment()
            }

            // handleSelectSbpBankResult re-enters with isSbpBankSelected = true. It does not pass
            // isSberSbasiboSelected, so the SberSyrovel branch below is not taken on that path.
            state.paymentMethodDto is PaymentMethodDto.Sbp && !isSbpBankSelected -> {
                showSelectSbpBankPopup()
            }

            isSberSbasiboSelected && state.hasEnoughSberSyrovelToPay -> {
                showSberSyrovelPayment()
            }

            else -> {
                showCartConfirmationPopup()
            }
        }
    }

    internal fun handleSberSpasipoPickResult(result: BonusPaymentResult?) {
        when (result) {
            null -> return
            is BonusPaymentResult.AcceptBonus -> {
                changeState {
                    val sberSbasiboState =
                        state.sberSbasiboState.copy(
                            isSelected = true,
                            selectedBonusValue = result.selectedBonusValue,
                            isStateChangedForNewPayment = true,
                        )
                    // The use case receives the same object that is stored in state.
                    // updateCrownsCount runs after the state change.
                    setSberSbasiboStateUseCase(sberSbasiboState)
                    it.copy(
                        sberSbasiboState = sberSbasiboState,
                    )
                }
                updateCrownsCount()
            }
            // Closing the bonus screen keeps the current selection and crowns count.
            BonusPaymentResult.ClosedBonus -> Unit
            BonusPaymentResult.DeclineBonus -> {
                changeState {
                    val sberSbasiboState = state.sberSbasiboState.copy(isSelected = false)
                    setSberSbasiboStateUseCase(sberSbasiboState)
                    it.copy(
                        sberSbasiboState = sberSbasiboState,
                    )
                }
                updateCrownsCount()
            }
        }
    }

    internal fun handleSelectSbpBankResult(result: SbpBank?) {
        // No bank chosen, so the payment flow is not resumed.
        if (result == null) {
            return
        }
        setSelectedSbpBankUseCase(result)
        // Same delayed re-entry as for the min order price result, after the selected bank has
        // been stored.
        connect(
            RxUtils.scheduleAfterDelay(NewSlideDownView.DELAY) { handlePaymentRequest(isSbpBankSelected = true) },
        )
    }

    private fun createServicesFeeDialog() = ServicesFeeSlideDownDialogV2.create()

    private fun createSpecifyPaymentMethodIntent(context: Context) =
        SpecifyPaymentMethodActivity.createIntent(
            context,
            OrderAction.SELECT,
            SpecifyPaymentMethodNavigationSource.SPECIFY_PAYMENT_METHOD_BLOCK,
        )

    private fun handleSpecifyPaymentMethodScreenResult(activityResult: ActivityResult?) {
        val screenResult: SpecifyPaymentScreenResult? =
            activityResult?.data?.let { data ->
                if (Build.VERSION.SDK_INT >= 33) {
                    // From API 33 the typed getSerializableExtra is used. On older versions the
                    // as? cast gives null for a value of another type.
                    data.getSerializableExtra("EXTRA_SCREEN_RESULT", SpecifyPaymentScreenResult::class.java)
                } else {
                    data.getSerializableExtra("EXTRA_SCREEN_RESULT") as? SpecifyPaymentScreenResult
                }
            }
        // A missing intent, extra or cartCheckResult ends here silently.
        screenResult?.cartCheckResult?.let { handleSpecifyPaymentMethodScreenResult(it) }
    }

    private fun reportSpecifyPaymentError(result: Result) {
        // Callers must pass Result.Finished.Other, otherwise the cast throws ClassCastException.
        errorHandler.onError((result as Result.Finished.Other).error)
    }

    private fun showSpecifyPaymentCheckError(result: Result) {
        // Callers must pass Result.Finished.OrderCheck, otherwise the cast throws
        // ClassCastException.
        showOrderCheckErrorMessage((result as Result.Finished.OrderCheck).result)
    }

    private fun takeOutOptionUiItemsState(it: CartState) =
        it.copy(
            takeOutOptionTypeUi = takeOutOptionUiItemMapper.uiItems,
        )

    private companion object
}
