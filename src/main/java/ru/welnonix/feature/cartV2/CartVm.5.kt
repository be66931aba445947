package ru.welnonix.feature.cartV2

import android.content.Context
import android.content.Intent
import app.cart.command.IsCartEmptyUseCase
import app.cart.command.SetPositionTrackingAllowedUseCase
import cart.CartItemUi
import common.counters.IntSource
import cookingdelay.ClearCookingDelayUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import app.callbacks.BooleanGate
import app.callbacks.DateTimeInvoker
import delivery.IsDeliveryOrderTypeSelectedUseCase
import app.events.EventHub
import events.EventsProvider
import io.reactivex.Completable
import java.util.Optional
import javax.inject.Inject
import optional.toOptional
import app.order.OrderAction
import app.cart.domain.CardDeletionLoader
import app.cart.domain.CardsLoader
import app.cart.domain.CompletablePaymentProvider
import app.cart.domain.PaymentMethodConsumer
import app.cart.domain.PaymentMethodProvider
import app.cart.domain.PaymentMethodSingleSource
import app.callbacks2.SberStateListener
import app.callbacks2.SingleLoader
import app.resources.StringResources
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.cartV2.SpecifyPaymentMethodNavigationSource
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.cart.CartChangeContentLocal
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.cartV2.analytics.CartAnalyticsLogger
import ru.welnonix.feature.cartV2.controllers.promocode.PromocodeUiItem
import ru.welnonix.feature.cartV2.cooking_delay_picker.CookingDelayItem
import ru.welnonix.feature.cartV2.delivery_grades.DeliveryDataToUiMapper
import ru.welnonix.feature.cartV2.payment_method.specify.SpecifyPaymentMethodActivity
import ru.welnonix.feature.cartV2.promocode.PromocodeError
import ru.welnonix.feature.cartV2.promocode.PromocodeErrorMapper
import ru.welnonix.util.DateUtil
import rxutils.observeOnMainSingle
import rxutils.scheduleAfterDelay
import rxutils.subscribeOnIoSingle
import callbacks.BooleanProvider
import callbacks.CartChangeListener
import callbacks.PromocodeProvider

@HiltViewModel
class CartVm @Inject constructor(
    private val resourceManager: StringResources,
    private val promocodeErrorMapper: PromocodeErrorMapper,
    private val cartInteractor: CartInteractor,
    private val cartAnalyticsLogger: CartAnalyticsLogger,
    private val analyticsStorageInteractor: AnalyticsStorageInteractor,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val isCartEmptyUseCase: IsCartEmptyUseCase,
    private val clearCookingDelayUseCase: ClearCookingDelayUseCase,
    private val canShowTelnoTiaBlockUseCase: SingleLoader,
    private val getTelnoTiaCashbackPercentageUseCase: IntSource,
    private val getUserPromocodeUseCase: PromocodeProvider,
    private val isUserPromocodeActiveUseCase: BooleanProvider,
    private val setPromocodeOrderCheckErrorStatusUseCase: CartChangeListener,
    private val getPreselectedPaymentMethodDtoUseCase: CardDeletionLoader,
    private val getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider,
    private val setSelectedPaymentMethodDtoUseCase: PaymentMethodConsumer,
    private val createNewCardPaymentMethodDtoUseCase: CardsLoader,
    private val getSelectedDeferredOrderTimeUseCase: DateTimeInvoker,
    private val isSelectedDeferredTimeIncorrectUseCase: BooleanGate,
    private val setPositionTrackingAllowedUseCase: SetPositionTrackingAllowedUseCase,
    private val updateSelectedCardBonusBalanceUseCase: CompletablePaymentProvider,
    private val setSberSbasiboStateUseCase: SberStateListener,
    private val isSelectedPaymentMethodAvailableUseCase: PaymentMethodSingleSource,
    private val eventHub: EventHub,
    private val cartItem: (LocalId) -> CartItemUi?
) : DisposingVm<CartState>(), EventsProvider {

    private companion object

    // State is updated first, then the use case receives the same value.
    private fun applyGeoPositionAllowed(isAllowed: Boolean) {
        changeState {
            copyStateWithGeoPosition(isAllowed, this)
        }
        setPositionTrackingAllowedUseCase(isAllowed)
    }

    private fun copyStateWithGeoPosition(
        isAllowed: Boolean,
        cartState: CartState
    ) = cartState.copy(
        isGeoPositionAllowed = isAllowed
    )

    private fun copyStateWithoutGeoPosition(cartState: CartState) = cartState.copy(
        isGeoPositionAllowed = false
    )

    private fun handleUpsaleAddEvent(cartItem: CartItemUi) {
        analyticsStorageInteractor.addUpSale(
            cartItem.rootDish.id.toLong(),
            cartItem.rootDish.name,
            "НОВАЯ КОРЗИНА",
            cartItem.rootDish.price.actualPriceAsLong
        )
        cartAnalyticsLogger.logUpsaleAddEvent(cartItem)
    }

    private fun handleUpsaleAddResult(cartItem: CartItemUi, result: CartChangeContentLocal) {
        val localId = result.localId
        // Only an OK result with a local id replaces the upsale item, using the re-read cart item
        // with its dish count coerced. Other results go to the generic handler, but only when they
        // carry a local id; a null id is ignored.
        if (localId != null && result.changeStatus == CartChangeResultStatus.OK) {
            this.cartItem(localId)
                ?.coerceDishCount()
                ?.let { replaceUpsaleItem(state, it) }
        } else localId?.let {
            handleCartChangeResult(cartItem, result)
        }
    }

    private fun handleUserPromocodeOrderCheckErrorStatus(status: PromocodeRepository.PromocodeStatus) {
        // While the popup is open, nothing changes here. NO_ERROR with the popup closed resets the
        // error to NoError.
        if (state.isPromocodePopupOpened || status == PromocodeRepository.PromocodeStatus.NO_ERROR) {
            if (!state.isPromocodePopupOpened) {
                changeState {
                    copy(
                        promocodeErrorType = PromocodeError.NoError
                    )
                }
            }
        } else {
            // With the popup closed, any other status is stored as an OrderCheck error and shown.
            // The stored status is then reset to NO_ERROR.
            changeState {
                copy(
                    promocodeErrorType = PromocodeError.OrderCheck(status)
                )
            }
            showPromocodeErrorAlert()
            setPromocodeOrderCheckErrorStatusUseCase(PromocodeRepository.PromocodeStatus.NO_ERROR)
        }
    }

    private fun createTelnoTiaPaymentMethodIntent(context: Context): Intent {
        val source = SpecifyPaymentMethodNavigationSource.YANDEX_PAY_BLOCK
        val intent = SpecifyPaymentMethodActivity.createIntent(
            context,
            OrderAction.SELECT,
            source
        )
        return intent
    }

    private fun initGeoPositionAllowed() {
        // Pushes the current state value so that the use case starts in sync with the state.
        setPositionTrackingAllowedUseCase(state.isGeoPositionAllowed)
    }

    private fun initializeCookingDelay() {
        val disposable = scheduleAfterDelay(
            NewSlideDownView.observeSlideDownEvents(),
            ::onSlideDownEvent
        )
        connect(disposable)
    }

    private fun initializePaymentMethod() {
        val selectedPaymentMethodDto = getSelectedPaymentMethodDtoUseCase()
        if (selectedPaymentMethodDto != null) {
            // An available selected method gets its bonus balance refreshed, while an unavailable
            // one is cleared. Payment method changes are observed only after this completes.
            val success = isSelectedPaymentMethodAvailableUseCase(selectedPaymentMethodDto.paymentMethod)
                .flatMapCompletable {
                    if (it == true) updateSelectedCardBonusBalanceUseCase()
                    else Completable.fromCallable { setSelectedPaymentMethodDtoUseCase(null) }
                }
                .subscribe { observePaymentMethodDtoChanges() }
            connect(success)
        } else {
            // Without a selected method, the preselected one is stored. If none exists (empty) or
            // loading fails, a new-card method is created instead. Observation of changes starts
            // only after this completes.
            val success = getPreselectedPaymentMethodDtoUseCase()
                .doOnSuccess(setSelectedPaymentMethodDtoUseCase::invoke)
                .switchIfEmpty(createNewCardPaymentMethodDtoUseCase())
                .onErrorResumeNext(createNewCardPaymentMethodDtoUseCase())
                .subscribe { observePaymentMethodDtoChanges() }
            connect(success)
        }
    }

    private fun invalidateCookingDelay(): Optional<CookingDelayItem> {
        val deferredOrderTime = getSelectedDeferredOrderTimeUseCase()
        var result: CookingDelayItem? = null
        // A cooking delay is computed only for authorized users whose order type is neither
        // DELIVERY nor KING_DRIVE_PARKING; in every other case the result stays null and the
        // returned Optional is empty.
        if (state.isAuthorized && state.orderType != DeliveryOrderType.DELIVERY && state.orderType != DeliveryOrderType.KING_DRIVE_PARKING) {
            // An incorrect deferred time is cleared before the error event is posted, and the item
            // falls back to Empty. A missing time also gives Empty; otherwise the time is
            // formatted with ":" as separator.
            if (isSelectedDeferredTimeIncorrectUseCase()) {
                clearCookingDelayUseCase()
                val message = Message(
                    resourceManager.getString(2131951779)
                )
                eventHub.post(CartEvent.OrderCheckErrorEvent(message))
                result = CookingDelayItem.Empty
            } else result = if (deferredOrderTime == null) CookingDelayItem.Empty else CookingDelayItem.Time(
                DateUtil.getSymbolSeparatedTimeString(
                    deferredOrderTime,
                    ":"
                )
            )
        }
        return result.toOptional()
    }

    private fun invalidatePromocode() {
        // Promocode data is left untouched while the popup is open.
        if (state.isPromocodePopupOpened) return

        val oldPromocodeUi = state.promocode ?: PromocodeUiItem()
        val userPromocodeIsActive = isUserPromocodeActiveUseCase()
        // The promo block is active only when promocodes are available and the status is not
        // PROMOCODE_IS_NOT_AVAILABLE. The description is visible only if, in addition, the user
        // promocode is active or an error is set.
        val showPromoService =
            state.isPromocodeAvailable && state.promocodeErrorType.status != PromocodeRepository.PromocodeStatus.PROMOCODE_IS_NOT_AVAILABLE
        val descriptionVisible = showPromoService && (userPromocodeIsActive || state.promocodeErrorType !is PromocodeError.NoError)
        // Unauthorized users get no promocode item at all.
        val newUnauthData = if (state.isAuthorized) {
            val userDescription = getUserPromocodeUseCase().description
            // An empty user description counts as hidden and falls back to the default string.
            val description = if (descriptionVisible && userDescription.isNotEmpty()) userDescription else null
            oldPromocodeUi.copy(
                description = description ?: resourceManager.getString(2131951886),
                errorText = if (!state.isPromocodeAvailable) getPromocodeUnavailableText() else promocodeErrorMapper.getPromocodeErrorText(state.promocodeErrorType, isDelivery()),
                isActive = showPromoService
            )
        } else null
        var sberSbasiboState = state.sberSbasiboState
        // An active user promocode copies the Sber state with false as its first component and
        // pushes the result to the use case.
        if (userPromocodeIsActive) {
            sberSbasiboState = state.sberSbasiboState.copy(false)
            setSberSbasiboStateUseCase(sberSbasiboState)
        }
        changeState(false) {
            copy(
                isUserPromocodeActive = userPromocodeIsActive,
                sberSbasiboState = sberSbasiboState,
                promocode = newUnauthData,
                deliveryGrades = DeliveryDataToUiMapper.getDeliveryGradesCartUi(
                    this.deliveryData,
                    cartInteractor.getTotalCartPrice(),
                    userPromocodeIsActive &&
                            this@CartVm.state.cartCost.cartCostWithDiscount == null
                )
            )
        }
    }

    private fun invalidateTelnoTiaBlockStatus() {
        // The cashback percentage is set only when the block may be shown; otherwise it is null.
        val cashbackPercent: (Boolean) -> Unit = {
            changeState {
                copy(
                    telnoTiaCashbackPercentage = if (it == true) getTelnoTiaCashbackPercentageUseCase() else null
                )
            }
        }
        // The block status is loaded on the IO scheduler, and the state is changed on the main
        // thread.
        val disposable = canShowTelnoTiaBlockUseCase()
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribe(cashbackPercent)
        connect(disposable)
    }

    private fun isCartEmpty() = isCartEmptyUseCase()

    private fun isDelivery() = isDeliveryOrderTypeSelectedUseCase()
}
