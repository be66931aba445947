package ru.welnonix.feature.cartV2

import androidx.activity.result.ActivityResult
import android.content.Context
import android.os.Build
import bonus.state.BonusPaymentResult
import bonus.state.BonusSelection
import analytics.screen.EventSource
import app.dish.crowns.CrownsDish
import app.order.OrderAction
import app.order.SpecifyPaymentScreenResult
import app.result.Result
import app.rx2.RxUtils
import app.util.optional.getOrNull
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.navigation.Navigator
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.cartV2.SpecifyPaymentMethodNavigationSource
import ru.welnonix.domain.model.cartV2_payment.getSberSyrovelBalance
import ru.welnonix.domain.model.loyalty.KingClubCouponDish
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.cartV2.analytics.CartAnalyticsLogger
import ru.welnonix.feature.cartV2.controllers.address.AddressModel
import ru.welnonix.feature.cartV2.payment_method.sbp.select.SelectSbpBankSlideDownDialog
import ru.welnonix.feature.cartV2.payment_method.specify.SpecifyPaymentMethodActivity
import ru.welnonix.feature.cartV2.syrovel.SberSyrovelPickerSlideDownDialog
import ru.welnonix.feature.cartV2.take_out_option.TakeOutOptionUiItemMapper
import ui.CartScreenContract
import usecase.GetCrownsAmountForPaymentUseCase

@HiltViewModel
class CartVm @Inject constructor(
    private val context: Context,
    private val navigator: Navigator,
    private val errorHandler: ErrorHandler,
    private val takeOutOptionUiItemMapper: TakeOutOptionUiItemMapper,
    private val cartAnalyticsLogger: CartAnalyticsLogger,
    private val getCrownsAmountForPaymentUseCase: GetCrownsAmountForPaymentUseCase
) : DisposingVm(), CartScreenContract {

    // Result callback of the restaurants map screen
    private fun handleRestaurantsMapResult(
        shouldPay: Boolean,
        activityResult: ActivityResult
    ) {
        // The take-out options are refreshed before the payment or price check runs.
        changeState {
            it.copy(takeOutOptions = takeOutOptionUiItemMapper.uiItems)
        }
        if (shouldPay) {
            handlePayBtnClick(activityResult)
        } else {
            connect(checkPriceForCart().subscribe { json -> showOrderCheckErrorMessage(json.result) })
        }
    }

    private fun showSberSyrovelPayment() {
        showSberSyrovelPicker(BonusSelection.PayBonus(state.sberSbasiboState.withdrawAmount)) { result ->
            handleSberSpasipoPickResult(result)
            if (result is BonusPaymentResult.AcceptBonus) {
                // Accepted bonuses start the payment only after the slide-down dismiss delay has
                // passed.
                RxUtils.scheduleAfterDelay(NewSlideDownView.dismissDelay) { handlePaymentRequest() }
                return@showSberSyrovelPicker
            }
            // Only DeclineBonus re-checks the cart price before paying. Any other result stops
            // after handleSberSpasipoPickResult.
            if (result != BonusPaymentResult.DeclineBonus) return@showSberSyrovelPicker
            connect(checkPriceForCart().subscribe({ handlePaymentRequest() }, errorHandler::handle))
        }
        cartAnalyticsLogger.logSyrovelSpendPopupViewEvent(
            state.paymentMethodDto.getSberSyrovelBalance(),
            EventSource.CART_V2_PAYMENT_TYPE_NOT_SELECTED
        )
    }

    private fun showSberSyrovelPicker(pickerMethod: BonusSelection, resultHandler: (BonusPaymentResult) -> Unit) {
        navigator.showDialogForResult(
            {
                // Throws IllegalStateException if no Sberbank card is in state when the dialog is
                // built. The last argument is true only until the popup has been shown once.
                SberSyrovelPickerSlideDownDialog.createInstance(
                    checkNotNull(state.sberbankBankCard) { "state.sberbankBankCard must not be NULL" },
                    pickerMethod,
                    !state.wasSberSyrovelPopupShown
                )
            },
            SberSyrovelPickerSlideDownDialog.tag,
            KEY_REQUEST_BONUS_PICKER,
            KEY_RESULT_BONUS_PICKER,
            { result: BonusPaymentResult ->
                resultHandler(result)
            }
        )

        // The flag is set after the dialog request, so every later picker gets false for its
        // first-show argument.
        if (!state.wasSberSyrovelPopupShown) {
            changeState { it.copy(wasSberSyrovelPopupShown = true) }
        }
    }

    private fun showSelectSbpBankPopup() {
        navigator.showDialogForResult(
            { SelectSbpBankSlideDownDialog.createInstance() },
            SelectSbpBankSlideDownDialog.tag,
            REQUEST_KEY_SELECT_SBP_BANK,
            RESULT_KEY_SELECT_SBP_BANK,
            ::handleSelectSbpBankResult
        )
    }

    private fun showSpecifyPaymentMethodScreenForPayment() {
        navigator.showActivityForResult(
            { context ->
                SpecifyPaymentMethodActivity.createIntent(
                    context,
                    OrderAction.PAY,
                    SpecifyPaymentMethodNavigationSource.PAY_BUTTON
                )
            },
            { result ->
                val data = result.data
                // With no result data the screen result is null, so the cart check result is null
                // and goes to handleSpecifyPaymentMethodScreenResult.
                val activityResult = if (data != null) {
                    // From API 33 the typed getSerializableExtra is used. Older versions use the
                    // untyped call with a safe cast, which gives null for a value of another type.
                    if (Build.VERSION.SDK_INT >= 33) {
                        data.getSerializableExtra("EXTRA_SCREEN_RESULT", SpecifyPaymentScreenResult::class.java)
                    } else {
                        data.getSerializableExtra("EXTRA_SCREEN_RESULT") as? SpecifyPaymentScreenResult
                    }
                } else {
                    null
                }
                val cartCheckResult = activityResult?.cartCheckResult
                // A missing screen result counts as "Sber Syrovel not selected".
                val withCoronas = activityResult?.isSberSbasiboSelected ?: false
                if (cartCheckResult is Result.Success) {
                    // A successful check starts the payment 300 ms later. The delay is connected,
                    // so it is disposed together with the ViewModel.
                    connect(RxUtils.scheduleAfterDelay(SPECIFY_PAYMENT_ACTIVITY_DELAY) {
                        handlePaymentRequest(isPayWithSberSyrovel = withCoronas)
                    })
                } else {
                    handleSpecifyPaymentMethodScreenResult(cartCheckResult)
                }
            }
        )
    }

    fun startCookingDelayInvalidationTimer() {
        // Ticks right away and then every second. Each tick recalculates the cooking delay off the
        // main thread, and state is changed on the main thread.
        val timerObservable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .map { invalidateCookingDelay() }
        val timerDisposable = RxUtils.observeOnMain(RxUtils.subscribeOnIo(timerObservable))
            .subscribe { updatedCookingDelay ->
                changeState { current ->
                    current.copy(cookingDelaySelected = updatedCookingDelay.getOrNull())
                }
            }

        connect(timerDisposable)
    }

    private fun List<KingClubCouponDish>.toDishesForCrown(): List<CrownsDish> =
        map { dish ->
            CrownsDish(
                dish.id,
                dish.name,
                dish.coronasPrice.toString(),
                dish.newImage
            )
        }

    private companion object {
        /**
         * The request and result keys must match the ones the dialogs use to deliver their
         * results.
         */
        const val KEY_REQUEST_BONUS_PICKER = "request_key_bonus_picker"
        const val KEY_RESULT_BONUS_PICKER = "result_key_bonus_picker"
        const val REQUEST_KEY_SELECT_SBP_BANK = "REQUEST_KEY_SELECT_SBP_BANK"
        const val RESULT_KEY_SELECT_SBP_BANK = "RESULT_KEY_SELECT_SBP_BANK"
        const val SPECIFY_PAYMENT_ACTIVITY_DELAY = 300L
    }

    private fun updateAddressState(
        isAvailable: Boolean? = null,
        currentCoordinates: Coordinates? = null,
        isBlockedByMenuCheck: Boolean? = null,
        isOpened: Boolean? = null,
        workTime: String? = null
    ) {
        // A null argument keeps the current value. Delivery takes only isBlockedByMenuCheck. Other
        // address types are passed on unchanged but still stored and reported to
        // handleAddressChanged.
        val address = when (val address = state.address) {
            is AddressModel.Pickup -> {
                address.copy(
                    isAvailable = isAvailable ?: address.isAvailable,
                    currentCoordinates = currentCoordinates ?: address.currentCoordinates,
                    isOpened = isOpened ?: address.isOpened,
                    isBlockedByMenuCheck = isBlockedByMenuCheck
                        ?: address.isBlockedByMenuCheck,
                    workTime = workTime ?: address.workTime
                )
            }
            is AddressModel.Delivery -> {
                address.copy(
                    isBlockedByMenuCheck = isBlockedByMenuCheck
                        ?: address.isBlockedByMenuCheck
                )
            }
            else -> address
        }

        changeState {
            it.copy(address = address)
        }

        handleAddressChanged(address)
    }

    private fun updateCrownsCount() {
        // On failure the error is only logged locally, and the current coronas value is kept.
        val crownSingleDisposable = getCrownsAmountForPaymentUseCase.invoke()
            .subscribe({ coronas -> changeState { it.copy(coronas = coronas) } }, Logger::local)

        // Connect the disposable to the ViewModel lifecycle
        connect(crownSingleDisposable)
    }
}
