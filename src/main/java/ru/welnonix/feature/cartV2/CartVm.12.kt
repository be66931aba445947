package ru.welnonix.feature.cartV2

import Aa.BonusSelection
import B6.BackgroundLocationRequest
import Ba.ParkingValidator
import D6.PermissionManager2
import F8.GetTakeOutParkingCarUseCase
import F8.GetTakeOutTableNumberUseCase
import F8.SetSelectedTakeOutOptionUseCase
import H4.EventSource
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import i9.HasLocationPermissionUseCase
import javax.inject.Inject
import l5.EventsProvider
import cart.CartItemUi
import app.events.EventHub
import app.events2.EventFlow
import app.cart.command.SetPositionTrackingAllowedUseCase
import app.takeout2.TakeOutOptionUiItem
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.common.foundation.vm.BaseViewModel
import ru.welnonix.common.navigation.Navigator
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.cartV2_payment.getSberSyrovelBalance
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.loyalty.KingClubCouponDish
import ru.welnonix.domain.model.order.ToParkingDeliveryType
import ru.welnonix.feature.cartV2.analytics.CartAnalyticsLogger
import ru.welnonix.feature.cartV2.controllers.order_details.OrderDetailsUiItemMapper
import ru.welnonix.feature.cartV2.cooking_delay_picker.CookingDelayPickerSlideDownDialogV2
import ru.welnonix.feature.cartV2.delivery_grades.DeliveryGradesSlideDownDialogV2
import ru.welnonix.feature.cartV2.promocode.EnterPromocodeSlideDownDialog
import ru.welnonix.feature.cartV2.services_fee.ServicesFeeSlideDownDialogV2
import app.result.Done
import app.result.Result
import app.callbacks2.SetTelnoTiaBlockClosedUseCase
import app.rx2.observeOnMainObservable
import app.rx2.scheduleAfterDelay
import app.rx2.subscribeOnIoObservable

@HiltViewModel
@StabilityInferred(parameters = 0)
class CartVm @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val navigator: Navigator,
    private val permissionManager: PermissionManager2,
    private val cartInteractor: CartInteractor,
    private val cartAnalyticsLogger: CartAnalyticsLogger,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    private val setTelnoTiaBlockClosedUseCase: SetTelnoTiaBlockClosedUseCase,
    private val setPositionTrackingAllowedUseCase: SetPositionTrackingAllowedUseCase,
    private val setSelectedTakeOutOptionUseCase: SetSelectedTakeOutOptionUseCase,
    private val getTakeOutTableNumberUseCase: GetTakeOutTableNumberUseCase,
    private val getTakeOutParkingDataUseCase: GetTakeOutParkingCarUseCase,
) : BaseViewModel(), EventsProvider {

    private val eventHub = EventHub<CartEvent>()

    // Поток изменений позиций корзины
    private val cartItemsChangesRelay = PublishRelay.create<CartItemAction>()

    private val useSberSyrovelRelay = PublishRelay.create<Boolean>()

    // Добавление, убавление или удаление блюда
    fun handleCartItemChange(dishCountEvent: CartItemAction) {
        when (dishCountEvent) {
            is CartItemAction.Increment -> {
                handleDishCountIncrement(dishCountEvent.cartItem)
            }
            is CartItemAction.Decrement -> {
                handleDishCountDecrement(dishCountEvent.cartItem)
            }
            is CartItemAction.Remove -> {
                handleDishCountRemove(dishCountEvent.cartItem)
            }
        }
        // The change is published only after the matching handler has run, for all three action
        // types.
        cartItemsChangesRelay.accept(dishCountEvent)
    }

    fun handleChangeAddressClick() {
        showAddressChooseScreen()
    }

    fun handleChangeCookingDelayBtnClick() {
        navigator.showDialogForResult(
            host = { cookingDelayDialogHost() },
            dialog = CookingDelayPickerSlideDownDialogV2.newInstance(),
            requestKey = "REQUEST_KEY_COOKING_DELAY_PICKER",
            resultKey = "RESULT_KEY_COOKING_DELAY_PICKER",
            processResult = CookingDelayListener(this),
        )
    }

    fun handleChangeDishBtnClick(cartItem: CartItemUi) {
        connect(
            cartInteractor.prepareSelectedDish(cartItem.localId)
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe(
                    DishChangeListener(this),
                    ::reportDishError,
                )
        )
    }

    fun handleChangeRestaurantClick() {
        showRestaurantsMap()
    }

    fun handleCloseAction() {
        eventHub.post(CartEvent.Close)
    }

    fun handleCrownDishAddClick(dishId: IId<KingClubCouponDish>) {
        // If the dish is not in the list, for example because it was cleared for an unauthorized
        // user, the click is ignored.
        val dish = (getState() as CartState).crownDishesFull.firstOrNull { it.id == dishId } ?: return
        navigator.showActivityForResult(
            provider = { context -> crownDishIntent(this, dish, context) },
            processResult = ::onCrownDishAddResult,
        )
        cartAnalyticsLogger.logDishesForCrownsAddEvent(dish)
    }

    fun handleDeliveryGradesInfoClick() {
        navigator.showDialog(
            dialogHost = { deliveryGradesHost(this) },
            dialog = DeliveryGradesSlideDownDialogV2.newInstance(),
        )
    }

    fun handleEnterPromocodeItemClick() {
        cartAnalyticsLogger.logPromocodeOpenClickEvent()
        // The opened state is set before the dialog is shown. onPromocodeDialogClosed runs on
        // dismiss.
        changeState {
            promocodeOpenedState(this)
        }
        navigator.showDialogForResult(
            { promocodeDialogHost() },
            EnterPromocodeSlideDownDialog.newInstance(),
            requestKey = "REQUEST_KEY_ENTER_PROMOCODE_POPUP",
            onDismiss = { onPromocodeDialogClosed() },
        )
    }

    fun handlePayBtnClick(result: ActivityResult?) {
        connect(
            checkPriceForCart()
                .subscribe(
                    { cartPriceResponseJson -> onPriceChecked(result, cartPriceResponseJson) },
                    ::onPriceCheckError,
                ),
        )

        // Logged right away, without waiting for the price check. When Syrovel bonuses are used,
        // SBERBANK_SYROVEL replaces the chosen payment method.
        cartAnalyticsLogger.logPaymentButtonFirstClickEvent(
            orderType = (getState() as CartState).orderType,
            paymentType = if ((getState() as CartState).sberSbasiboState.useBonuses) {
                PaymentMethod.SBERBANK_SYROVEL
            } else {
                (getState() as CartState).paymentMethodDto?.paymentMethod
            },
            dishes = (getState() as CartState).dishes,
            useSbp = (getState() as CartState).sberSbasiboState.useBonuses,
        )
    }

    fun handleSberSyrovelClick() {
        showSberSyrovelPicker(
            bonusSelection = BonusSelection.WithdrawBonus((getState() as CartState).sberSbasiboState.withdrawAmount),
            listener = SberSyrovelListener(this),
        )

        cartAnalyticsLogger.logSyrovelSpendPopupViewEvent(
            ksov = (getState() as CartState).paymentMethodDto.getSberSyrovelBalance(),
            screen = EventSource.CART_V2
        )
    }

    fun handleSberSyrovelSwitchHandle(isChecked: Boolean) {
        useSberSyrovelRelay.accept(isChecked)
    }

    fun handleServiceFeeInfoClick() {
        navigator.showDialog(
            dialogHost = { servicesFeeHost() },
            dialog = ServicesFeeSlideDownDialogV2.newInstance(),
        )
    }

    fun handleSpecifyPaymentMethodButtonClick() {
        navigator.showActivityForResult(
            provider = { context -> paymentMethodIntent(context) },
            processResult = PaymentMethodResultListener(this),
        )
        // True when any payment method is already set in the state.
        cartAnalyticsLogger.logPaymentMethodClick(isUserUpdatedPaymentMethod = (getState() as CartState).paymentMethodDto != null)
    }

    fun handleTakeOutOptionClick(item: TakeOutOptionUiItem) {
        val takeOutOption: TakeOutOption = item.takeOutOption
        val prevSelectedOption: TakeOutOption? = (getState() as CartState).selectedTakeOutOption
        // Clicking the option that is already selected does nothing, and no analytics event is
        // logged.
        if ((getState() as CartState).selectedTakeOutOption == takeOutOption) return

        when (takeOutOption) {
            is TakeOutOption.Restaurant,
            is TakeOutOption.KingDrive -> {
                setSelectedTakeOutOptionUseCase.execute(takeOutOption)
                changeState {
                    takeOutOptionSelected(this@CartVm, this)
                }
                sendRecSystemOrderTypeSelectedEvent()
            }

            is TakeOutOption.Parking -> {
                val selectedParking = getTakeOutParkingDataUseCase.invoke()
                // When there is no parking request, only the car dialog opens and nothing is
                // selected here. Otherwise the option is filled from the stored parking data, and
                // the delivery type defaults to ON_CAR if that data is null.
                if (ParkingValidator.isNoParkingRequest(selectedParking)) {
                    openPickCarDialog(takeOutOption)
                } else {
                    val prepareParking = takeOutOption.copy(
                        toParkingDeliveryType = selectedParking?.toParkingDeliveryType ?: ToParkingDeliveryType.ON_CAR,
                        car = selectedParking?.car,
                        comment = selectedParking?.comment,
                    )
                    setSelectedTakeOutOptionUseCase.execute(prepareParking)
                    changeState {
                        parkingOptionSelected(this@CartVm, this)
                    }
                    sendRecSystemOrderTypeSelectedEvent()
                }
            }

            is TakeOutOption.Table -> {
                val tableNumberEmpty = getTakeOutTableNumberUseCase.invoke() == null
                // The table dialog opens only when coming from a non-table option with no stored
                // table number. Switching between Bag and Tray keeps the table selection even when
                // the stored number is null.
                if (prevSelectedOption !is TakeOutOption.Table && tableNumberEmpty) {
                    openPickTableDialog(takeOutOption)
                } else {
                    val preparedTableOption = when (takeOutOption) {
                        is TakeOutOption.Table.Bag -> takeOutOption.copy(table = getTakeOutTableNumberUseCase.invoke())
                        is TakeOutOption.Table.Tray -> takeOutOption.copy(table = getTakeOutTableNumberUseCase.invoke())
                    }
                    setSelectedTakeOutOptionUseCase.execute(preparedTableOption)
                    changeState {
                        tableOptionSelected(this@CartVm, this)
                    }
                    sendRecSystemOrderTypeSelectedEvent()
                }
            }
        }

        // This is logged for every new option, including when a dialog opened instead of a
        // selection being applied.
        cartAnalyticsLogger.logOrderMethodClickEvent(item.takeOutOption)
    }

    fun handleTakeOutOptionGeoPositionToggleClick() {
        // Turning tracking off needs no permission. Turning it on goes through a background
        // location request, and the tracking flag is not set here.
        if ((getState() as CartState).isGeoPositionAllowed) {
            changeState {
                geoPositionDisabledState(this)
            }
            setPositionTrackingAllowedUseCase.execute(false)
        } else {
            connect(
                permissionManager.request(
                    BackgroundLocationRequest(
                        source = (getState() as CartState).source ?: EventSource.EMPTY,
                        allowToSetting = true,
                    )
                ).subscribe { isRequestGranted -> onGeoPermissionResult(isRequestGranted) }
            )
        }
    }

    fun handleTakeOutOptionInfoClick() {
        // Only Parking and Table have a details dialog. Other options, or no selection, do
        // nothing.
        when (val selectedOption = (getState() as CartState).selectedTakeOutOptionUiItem?.takeOutOption) {
            is TakeOutOption.Parking -> openPickCarDialog(selectedOption)
            is TakeOutOption.Table -> openPickTableDialog(selectedOption)
            else -> Unit
        }
    }

    /**
     * Нажатие на item рекомендованного блюда.
     */
    fun handleUpsaleItemClick(cartItem: CartItemUi) {
        // These flags are set on the item before it is passed on, because addRecommendedGood reads
        // sourceType from the same item.
        cartItem.fromRecommends = true
        cartItem.sourceType = SourceType.NEW_CART_UPSALE
        handleUpsaleAddEvent(cartItem)
        handleUpsaleAddResult(
            cartItem,
            cartInteractor.addRecommendedGood(
                chosenDish = cartItem,
                sourceType = cartItem.sourceType,
                paymentType = if ((getState() as CartState).sberSbasiboState.useBonuses) {
                    PaymentMethod.SBERBANK_SYROVEL
                } else {
                    (getState() as CartState).paymentMethodDto?.paymentMethod
                },
            ),
        )
    }

    fun handleTelnoTiaBlockClick() {
        navigator.showActivityForResult(
            provider = { context -> telnoTiaIntent(context) },
            processResult = TelnoTiaResultListener(this),
        )
        cartAnalyticsLogger.logPaymentAdClick()
    }

    fun handleTelnoTiaCloseBlockBtnClick() {
        // The block is marked closed before the status is refreshed, so the refresh sees the
        // closed flag.
        setTelnoTiaBlockClosedUseCase.invoke()
        invalidateTelnoTiaBlockStatus()
        cartAnalyticsLogger.logPaymentAdClose()
    }

    override fun observeEvents(): EventFlow = eventHub.observe()

    fun onCloseNotification() {
        changeState { closedNotificationState(this) }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The price is checked once per creation, not on every resume.
        checkCartPrice()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // An empty cart closes the screen on every resume. The address state is refreshed because
        // the location permission may have changed while the screen was paused.
        if (isCartEmpty()) handleCloseAction()
        updateAddressState(hasLocationPermissionUseCase.invoke())
    }

    fun setResult(result: Done?) {
        navigator.setFragmentResult(
            "REQUEST_KEY_CART",
            "RESULT_KEY_CART",
            result,
        )
    }

    /**
     * Runs after every state change. The order details item is rebuilt from the new state each
     * time, and crown dishes and the crown balance are cleared to an empty list and 0 whenever the
     * user is not authorized.
     */
    override fun CartState.changeStateAfter(): CartState = copy(
        orderDetailsUiItem = OrderDetailsUiItemMapper.getUiItem(this),
        crownDishesFull = crownDishesFull.takeIf { isAuthorized } ?: emptyList(),
        crownBalance = crownBalance.takeIf { isAuthorized } ?: 0L,
    )

    private fun handleSpecifyPaymentMethodScreenResult(result: Result) {
        // Withdrawal and order-check results are handled after RESULT_DELAY (300 ms). Success only
        // refreshes the Yandex Pay block. Any other result is ignored.
        if (result is Result.Finished.Other) {
            connect(
                scheduleAfterDelay(RESULT_DELAY) {
                    onWithdrawalFinished(result)
                },
            )
        } else if (result is Result.Finished.OrderCheck) {
            connect(
                scheduleAfterDelay(RESULT_DELAY) {
                    onOrderCheckFinished(result)
                },
            )
        } else if (result is Result.Success) {
            invalidateTelnoTiaBlockStatus()
        }
    }

    /**
     * A dish is marked as a crown product only if it has a crown price and the balance cannot
     * cover it. For example, balance 100 and price 150 gives 100 - 150 = -50, so it is marked. A
     * price of 0 is never marked, whatever the balance.
     */
    private fun CartItemUi.coerceDishCount(crownBalance: Long): CartItemUi = copy(
        isCoronaProduct = coronasPrice != 0L && crownBalance - coronasPrice < 0L,
    )

    private companion object {
        // Задержка перед обработкой результата экрана выбора способа оплаты, мс
        const val RESULT_DELAY = 300L
    }
}
