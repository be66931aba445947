package ru.welnonix.feature.cartV2

import android.content.Context
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import delivery.ObserveDeliveryAddressUseCase
import delivery.ObserveDeliveryDataUseCase
import events.EventsProvider
import io.reactivex.Observable
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import mapper.CartPaymentMethodUiItemMapper
import app.cart.domain.CardObservableProvider
import app.resources.StringResources
import restaurant.ObserveCurrentRestaurantUseCase
import ru.welnonix.R
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.cartV2_payment.SberSbasiboState
import ru.welnonix.domain.model.cartV2_payment.getSberSyrovelBalance
import ru.welnonix.domain.model.cartV2_payment.isSberbankCard
import ru.welnonix.domain.model.cartV2_payment.updateBonusCount
import ru.welnonix.domain.model.profile.UserDeliveryAddress
import ru.welnonix.feature.cartV2.controllers.address.AddressMapper
import rxutil.subscribeOnIoObservable
import sberspasibo.GetMinOrderPriceForSberSyrovelUseCase
import sberspasibo.GetMinSberSyrovelBonusesValueUseCase
import app.callbacks2.IsVisibleCheck
import app.callbacks2.SberStateListener
import app.callbacks2.SberStateProvider
import app.payment3.PaymentMethodState
import util.getOrNull

/**
 * Holds the cart screen state: the pickup or delivery address, the selected payment method and the
 * SberSyrovel bonus switch.
 */
@HiltViewModel
class CartVm @Inject constructor(
    @ApplicationContext private val context: Context,
    private val resourceManager: StringResources,
    private val errorHandler: ErrorHandler,
    private val observeCurrentRestaurantUseCase: ObserveCurrentRestaurantUseCase,
    private val cartInteractor: CartInteractor,
    private val cartPaymentMethodUItemMapper: CartPaymentMethodUiItemMapper,
    private val observeDeliveryAddressUseCase: ObserveDeliveryAddressUseCase,
    private val observeDeliveryDataUseCase: ObserveDeliveryDataUseCase,
    private val observePaymentMethodDtoUseCase: CardObservableProvider,
    private val getMinSberSyrovelBonusesValueUseCase: GetMinSberSyrovelBonusesValueUseCase,
    private val getSberSbasiboStateUseCase: SberStateProvider,
    private val setSberSbasiboStateUseCase: SberStateListener,
    private val isMinOrderPriceForSberSyrovelReachedUseCase: IsVisibleCheck,
    private val getMinOrderPriceForSberSyrovelUseCase: GetMinOrderPriceForSberSyrovelUseCase,
) : DisposingVm<CartState>(), EventsProvider {

    override val initialState = CartState()

    private companion object {
        private const val INPUT_DEBOUNCE_MILLISECONDS = 350L
    }

    /**
     * A relay never terminates. Values pushed before the subscription exists are not delivered.
     */
    private val useSberSyrovelRelay = PublishRelay.create<Boolean>()

    private fun observeOrderCheckStatus() {
        // Emits only on process-state updates, and only after the promocode status has emitted at
        // least once. A status change on its own triggers nothing.
        val disposable = cartInteractor.observeMenuCheckProcessStateUseCase()
            .withLatestFrom(promocodeRepository.observePromocodeStatus(), { processState, promocodeStatus ->
                processState to promocodeStatus
            })
            .subscribe { (processState, userPromocodeOrderCheckError) ->
                handleOrderCheckStatusUpdates(processState)
                if (processState.state != 0) {
                    handleUserPromocodeOrderCheckErrorStatus(
                        userPromocodeOrderCheckError
                    )
                    invalidatePromocode()
                }
            }
        connect(disposable)
    }

    private fun observeOrderType() {
        // Empty addresses are dropped, so the last shown address remains until a present one
        // arrives.
        val addressObservable =
            observeDeliveryAddressUseCase()
                .filter(Optional<UserDeliveryAddress>::isPresent)
                .map(Optional<UserDeliveryAddress>::get)
        // Starting with the current delivery data lets combineLatest emit as soon as the first
        // address arrives.
        val deliveryDataObservable =
            observeDeliveryDataUseCase().startWith(
                getDeliveryData(),
            )
        val deliveryAddressObservable =
            Observable
                .combineLatest(addressObservable, deliveryDataObservable) { it, data ->
                    return@combineLatest it to data
                }.map {
                    val deliveryData = it.second
                    val pickupTime =
                        resourceManager.getFormattedString(
                            R.string.format_delivery_time,
                            deliveryData.minTime.toString(),
                            deliveryData.maxTime.toString(),
                        )
                    // The formatted range is used only when both bounds are present. Otherwise
                    // time is an empty string, never null.
                    val time =
                        if (deliveryData.minTime != null && deliveryData.maxTime != null) pickupTime else null
                            ?: ""
                    // Runs on every combined emission, before distinctUntilChanged filters
                    // repeats.
                    updateDeliveryGradesInfo(deliveryData)
                    AddressMapper.toDeliveryAddressItem(it.first, time, state.isAuthorized)
                }
        val pickupRestaurantObservable =
            observeCurrentRestaurantUseCase()
                .map { AddressMapper.toPickupItem(it, context) }

        // Read once here, so the address source stays fixed for this subscription even if the
        // order type changes later.
        val isDelivery = isDelivery()
        val addressObservableForRestaurant =
            if (!isDelivery) pickupRestaurantObservable else deliveryAddressObservable

        val disposable =
            addressObservableForRestaurant
                .distinctUntilChanged()
                .subscribe {
                    // The state is updated first so the handler runs with the new address already
                    // stored.
                    changeState { state -> state.copy(address = it) }
                    handleAddressChanged(it)
                }
        connect(disposable)
    }

    private fun observePaymentMethodDtoChanges() {
        observePaymentMethodDtoUseCase()
            .subscribe { cardDto ->
                val card = cardDto.getOrNull()
                val paymentMethodUiItem = cartPaymentMethodUItemMapper.map(card)
                // The loading placeholder is replaced right away. Any other current item is
                // overwritten below, together with the bonus state.
                if (state.paymentMethodUiItem is PaymentMethodState.Loading) {
                    changeState(revertNotifyUi = false) {
                        it.copy(paymentMethodUiItem = paymentMethodUiItem)
                    }
                }
                val prevState = getSberSbasiboStateUseCase()
                val minSberSyrovelBonusesValue = getMinSberSyrovelBonusesValueUseCase()
                val newState: SberSbasiboState = when {
                    isSberbankCard(card) && card != null -> {
                        // Built from a fresh state rather than the previous one.
                        updateBonusCount(
                            state = SberSbasiboState(),
                            minSberSyrovelBonusesValue = minSberSyrovelBonusesValue,
                            sberbankBonuses = card.getSberSyrovelBalance(),
                            cartSum = cartInteractor.cartCost.cartCost
                        )
                    }

                    // Reached only when isSberbankCard is true for a null card, because the branch
                    // above takes every non-null one. The previous state is kept unless it is
                    // EMPTY.
                    isSberbankCard(card) && prevState != SberSbasiboState.EMPTY -> {
                        prevState
                    }

                    else -> {
                        SberSbasiboState()
                    }
                }
                // Bonuses stay on only while the card balance meets the minimum. For example, a
                // minimum of 100 and a balance of 80 turns them off.
                val newState2 = if (prevState.useBonuses &&
                    card.getSberSyrovelBalance() < minSberSyrovelBonusesValue
                ) {
                    newState.copy(useBonuses = false)
                } else {
                    newState
                }
                setSberSbasiboStateUseCase.onStateChanged(newState2)
                changeState(revertNotifyUi = false) { currState ->
                    currState.copy(
                        paymentMethodDto = card,
                        paymentMethodUiItem = paymentMethodUiItem,
                        sberSbasiboState = newState2,
                        minOrderPriceForSberSyrovel = getMinOrderPriceForSberSyrovelUseCase(),
                        minSberSyrovelBonusesValue = minSberSyrovelBonusesValue,
                        isMinOrderPriceForSberSyrovelReached = isMinOrderPriceForSberSyrovelReachedUseCase()
                    )
                }
            }.also { connect(it) }
    }

    private fun observeUseSberSyrovelChanges() {
        // Toggles closer than 350 ms apart collapse to the last one. For example, on, off, on
        // within 300 ms gives a single true. concatMap then runs the price checks one at a time,
        // in that order.
        useSberSyrovelRelay
            .debounce(INPUT_DEBOUNCE_MILLISECONDS, TimeUnit.MILLISECONDS)
            .doOnNext { useBonuses ->
                changeState {
                    it.copy(sberSbasiboState = it.sberSbasiboState.copy(useBonuses = useBonuses))
                }
                setSberSbasiboStateUseCase.onStateChanged(state.sberSbasiboState)
            }
            .concatMap { checkPriceForCart().toObservable() }
            .subscribeOnIoObservable()
            .subscribe({}, {
                // The price check failed, so the bonus switch is turned back
                changeState {
                    it.copy(sberSbasiboState = it.sberSbasiboState.copy(useBonuses = !it.sberSbasiboState.useBonuses))
                }
                setSberSbasiboStateUseCase.onStateChanged(state.sberSbasiboState)
                errorHandler.onError(it)
            }).also { connect(it) }
    }
}
