/*
 * Drives the second cart step, where the user confirms delivery or pickup details before payment.
 * The init block subscribes to the cart, restaurant, location, promocode and order-check streams.
 * Each handler reads the latest CartDetailsUiState from cartStateRelay, copies it with its change
 * and pushes it back; the view only gets states that differ from the previous one. Button
 * enablement is computed separately in updateActionBtnState and needs both isMenuChecked and the
 * address or restaurant checks. onResume resets the menu-check flag and starts a new price check.
 * onActionBtnClick saves the address if needed, checks the price, then moves on to payment or to
 * the extra-goods popup.
 */
package ru.welnonix.feature.cart.details

import ru.welnonix.domain.use_case.cartV2.ObserveCartItemStatusOnMenuCheckUseCase
import ru.welnonix.domain.use_case.cartV2.ObserveOrderCheckBlockStatusUseCase
import ru.welnonix.domain.use_case.cartV2.ObserveOrderCheckStatusUseCase
import restaurant.GetCurrentRestaurantUseCase
import restaurant.GetDeliveryRestaurantDataUseCase
import restaurant.GetNearestKingDriveRestaurantUseCase
import restaurant.ObserveCurrentRestaurantInfoUseCase
import restaurant.ObserveIsThereCloserActiveRestaurantUseCase
import restaurant.RestaurantsDistanceChangedUseCase
import analytics.screen.EventSource
import app.analytics.address.AddressSelectEvent
import app.analytics3.AnalyticsLogger
import app.cart.command.CartRestore
import app.cart.command.JalraTro
import app.cart.command.GetDeliveryDataUseCase
import app.cart.command.ObserveCartCostUseCase
import app.callbacks2.ListProvider
import app.guard.GuardedAction
import app.interactor.CartAddressesInteractor
import app.resources.StringResources
import app.rx.CompletableProvider
import app.rx.ObservableProviderB
import app.rx.SingleSupplier
import rx.observeOnMain as observeOnMainObservableB
import rx.observeOnMain as observeOnMainSingleB
import rx.subscribeOnIo as subscribeOnIoCompletableB
import rx.subscribeOnIo as subscribeOnIoObservableB
import rx.subscribeOnIo as subscribeOnIoSingleB
import callbacks.BooleanProvider
import cart.CartItemUi
import promocode.PromocodeChangesObserver
import repository.LocationInteractor
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.R
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.analytics.event.cart.CheckoutScreenViewEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.executor.OnceMatcher
import ru.welnonix.data.network.exception.PromocodeCannotBeUsedException
import ru.welnonix.data.network.exception.PromocodeFaulException
import ru.welnonix.data.network.exception.PromocodeIsExpiredException
import ru.welnonix.data.network.exception.PromocodeIsNotFoundException
import ru.welnonix.data.network.exception.PromocodeIsUsedException
import ru.welnonix.refactor.json.response.CheckPriceResponseJson
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository as CartPromocodeRepository
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import ru.welnonix.domain.model.delivery.DeliveryRestaurantData
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.cart.CartDeliveryState
import ru.welnonix.domain.model.order.cart.ICartCommonItem
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.feature.base.BasePresenter

@InjectViewState
class CartDetailsStepPresenter @Inject constructor(
    private val locationInteractor: LocationInteractor,
    private val resourceManager: StringResources,
    private val errorHandler: ErrorHandler,
    private val syncUserAddressesUseCase: CompletableProvider,
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val cartInteractor: CartInteractor,
    private val getDeliveryDataUseCase: GetDeliveryDataUseCase,
    private val userSettingsInteractor: UserSettingsInteractor,
    private val analytics: AnalyticsLogger,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val observeRestaurantsDistanceChangedUseCase: RestaurantsDistanceChangedUseCase,
    private val observeIsThereCloserActiveRestaurantUseCase: ObserveIsThereCloserActiveRestaurantUseCase,
    private val getNearestKingDriveRestaurantUseCase: GetNearestKingDriveRestaurantUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val getDeliveryRestaurantDataUseCase: GetDeliveryRestaurantDataUseCase,
    private val getDeliveryAddressesFromLocalUseCase: SingleSupplier,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val observeCurrentRestaurantInfoUseCase: ObserveCurrentRestaurantInfoUseCase,
    private val observeCartCostUseCase: ObserveCartCostUseCase,
    private val observeUserPromocodeOrderCheckErrorStatusUseCase: PromocodeChangesObserver,
    private val observeCdpOrderCheckErrorStatusUseCase: CartRestore,
    private val observeOrderCheckUpdateUseCase: JalraTro,
    private val addressesHolder: AddressesHolder,
    private val isPromocodeActiveUseCase: BooleanProvider,
    private val getAvailableCartItemsUseCase: ListProvider,
    private val observeOrderCheckStatusUseCase: ObserveOrderCheckStatusUseCase,
    private val observeDeliveryDataUseCase: ObservableProviderB,
    private val observeOrderCheckBlockStatusUseCase: ObserveOrderCheckBlockStatusUseCase,
    private val observeCartItemStatusOnMenuCheckUseCase: ObserveCartItemStatusOnMenuCheckUseCase
) : BasePresenter<CartDetailsView>() {

    // Set by processChangePriceStatus on a computation thread and read later on the main thread to
    // pick the price-changed error text.
    private var isItemUnavailable = false
    private var isItemPriceChanged = false
    // Result of the last address or restaurant check in updateActionBtnState, before isMenuChecked
    // is taken into account.
    private var isActionBtnChecked = false
    // Mirrors the location-enabled stream from the init block; it stays false until that stream
    // first emits, and until then showCurrentRestaurantNotEqualNearest shows nothing.
    private var isLocationAvailable = false
    // Set in onFirstViewAttach to a one-shot closure that logs the screen view and then sets
    // itself to null, so only the first menu-check result of -1 or 1 after attach logs through it.
    private var logScreenViewAction: (() -> Unit)? = null
    // Cleared in onResume and set to true by each menu-check emission, so the action button stays
    // disabled until a fresh menu check arrives.
    private var isMenuChecked: Boolean = false
    // Public copy of the last block reason, also written into the UI state by
    // handleUpdateNextBtnStatus.
    var checkPriceBtnState: CartInteractor.NextButtonBlockReason =
        CartInteractor.NextButtonBlockReason.NO_BLOCK

    // Read once, when the presenter is built, so the restaurant subscription compares against the
    // promocode state at that moment rather than the current one.
    private val isPromocodeActiveWithInit =
        isPromocodeActiveUseCase.invoke()

    // Wraps showPromocodeNotAvailableState in a GuardedAction with a OnceMatcher, and is used only
    // by the restaurant-info subscription; promocode errors call the method directly.
    private val showPromocodeNotAvailableStateExecutor =
        GuardedAction(OnceMatcher()) { showPromocodeNotAvailableState() }

    // Single source of UI state; createDefault means a value exists from the start, and every
    // handler does read, copy, accept on it.
    private val cartStateRelay = BehaviorRelay.createDefault(CartDetailsUiState())

    init {
        // Shows the promocode-not-available state when the current restaurant cannot take
        // promocodes while one was active at construction; any other restaurant emission is
        // ignored.
        observeCurrentRestaurantInfoUseCase.invoke()
            .doOnSubscribe { }
            .subscribeOnIoObservableB()
            .observeOnMainObservableB()
            .subscribe { restaurant ->
                when {
                    !restaurant.canUsePromocode() && isPromocodeActiveWithInit -> {
                        showPromocodeNotAvailableStateExecutor.executeIfMatched()
                    }
                }
            }
            .connect()

        // Copies each order-check update flag into the UI state; this stream is not moved to the
        // main thread before the relay is written.
        observeOrderCheckUpdateUseCase.invoke()
            .subscribeOnIoObservableB()
            .subscribe { newValue ->
                val current =
                    getActualState()
                cartStateRelay.accept(
                    current.copy(
                        isOrderCheckUpdated = newValue
                    )
                )
            }
            .connect()

        locationInteractor.observeLocationEnabled()
            .subscribeOnIoObservableB()
            .observeOnMainObservableB()
            .subscribe { isLocationAvailable = it }
            .connect()

        // Each distance-change flag starts the nearest-restaurant check chain in
        // showCurrentRestaurantNotEqualNearest.
        observeRestaurantsDistanceChangedUseCase.invoke()
            .subscribeOnIoObservableB()
            .observeOnMainObservableB()
            .subscribe { showCurrentRestaurantNotEqualNearest(it) }
            .connect()

        // Each emitted item list is first scanned for unavailable or repriced dishes;
        // flatMapIterable then runs the subscriber once per item, so a list of three items
        // refreshes the button three times and an empty list refreshes it not at all.
        observeCartItemStatusOnMenuCheckUseCase
            .invoke()
            .doOnNext {
                val isDelivery = isDeliveryOrderTypeSelectedUseCase.invoke()
                processChangePriceStatus(it, isDelivery)
            }
            .flatMapIterable { it }
            .subscribe {
                isMenuChecked = true
                updateActionBtnState()
            }
            .connect()

        observeOrderCheckStatusUseCase.invoke()
            .subscribeOnIoObservableB()
            .observeOnMainObservableB()
            .subscribe { handleUpdateMenuCheckStatus(it) }
            .connect()

        // Stores the new cart cost and re-reads the promocode flag, so the state stays in step
        // with cost changes that come from applying or dropping a promocode.
        observeCartCostUseCase.invoke()
            .subscribeOnIoObservableB()
            .observeOnMainObservableB()
            .subscribe { newValue ->
                val current =
                    getActualState()
                cartStateRelay.accept(
                    current.copy(
                        cartCost = newValue,
                        isPromocodeActive = isPromocodeActiveUseCase.invoke(),
                    )
                )
            }
            .connect()

        observeOrderCheckBlockStatusUseCase.invoke()
            .subscribeOnIoObservableB()
            .observeOnMainObservableB()
            .subscribe { handleUpdateNextBtnStatus(it) }
            .connect()

        // The provider emits untyped values, so each one is cast to DeliveryData here.
        observeDeliveryDataUseCase.invoke()
            .subscribeOnIoObservableB()
            .observeOnMainObservableB()
            .subscribe { handleUpdateDeliveryData(it as DeliveryData) }
            .connect()

        observeUserPromocodeOrderCheckErrorStatusUseCase.observePromocodes()
            .subscribeOnIoObservableB()
            .observeOnMainObservableB()
            .subscribe { handlePromocodeError(it) }
            .connect()

        observeCdpOrderCheckErrorStatusUseCase.invoke()
            .observeOnMainObservableB()
            .subscribe { handleCdpErrorCheckError(it) }
            .connect()

        // Subscribed last. Because the relay replays its current value, the view gets the latest
        // state at once, including changes made by the subscriptions above.
        subscribeCartStateToUi()
    }

    // NOT_ENOUGH_BALANCE and E_SERVICE_NOT_AVAILABLE each show their own message; any other status
    // hides the CDP error, so a later OK-type status clears a message shown earlier.
    private fun handleCdpErrorCheckError(cdpErrorStatus: CartInteractor.CdpErrorStatus) {
        when (cdpErrorStatus) {
            CartInteractor.CdpErrorStatus.NOT_ENOUGH_BALANCE -> {
                viewState.showCdpOrderCheckError(resourceManager.getString(R.string.error_cdp_balance_not_enough))
            }
            CartInteractor.CdpErrorStatus.E_SERVICE_NOT_AVAILABLE -> {
                viewState.showCdpOrderCheckError(resourceManager.getString(R.string.error_cdp_not_available))
            }
            else -> {
                viewState.hideCdpOrderCheckError()
            }
        }
    }

    // Five statuses are sent to the error handler as typed exceptions that share the
    // promocode_status title and differ only in message text. PROMOCODE_IS_NOT_AVAILABLE shows the
    // inline state instead, and any other status is ignored.
    private fun handlePromocodeError(promocodeError: CartPromocodeRepository.PromocodeStatus) {
        when (promocodeError) {
            CartPromocodeRepository.PromocodeStatus.PROMOCODE_FAULT -> {
                errorHandler.onError(
                    PromocodeFaulException(resourceManager.getString(R.string.promocode_status),
                        resourceManager.getString(R.string.promocode_error))
                )
            }
            CartPromocodeRepository.PromocodeStatus.PROMOCODE_IS_EXPIRED -> {
                errorHandler.onError(
                    PromocodeIsExpiredException(resourceManager.getString(R.string.promocode_status),
                        resourceManager.getString(R.string.promocode_expired_message))
                )
            }
            CartPromocodeRepository.PromocodeStatus.PROMOCODE_IS_NOT_FOUND -> {
                errorHandler.onError(PromocodeIsNotFoundException(
                    resourceManager.getString(R.string.promocode_status),
                    resourceManager.getString(R.string.promocode_not_found_message))
                )
            }
            CartPromocodeRepository.PromocodeStatus.PROMOCODE_CANNOT_BE_USED -> {
                errorHandler.onError(
                    PromocodeCannotBeUsedException(resourceManager.getString(R.string.promocode_status),
                        resourceManager.getString(R.string.promocode_cannot_be_used_message))
                )
            }
            CartPromocodeRepository.PromocodeStatus.PROMOCODE_IS_USED -> {
                errorHandler.onError(
                    PromocodeIsUsedException(
                        resourceManager.getString(R.string.promocode_status),
                        resourceManager.getString(R.string.promocode_is_used_message)
                    )
                )
            }
            CartPromocodeRepository.PromocodeStatus.PROMOCODE_IS_NOT_AVAILABLE -> {
                showPromocodeNotAvailableState()
            }
            else -> {
                // Do nothing
            }
        }
    }

    // The message depends on the order type at the time of the call, so switching between delivery
    // and pickup changes which text the next call shows.
    private fun showPromocodeNotAvailableState() {
        if (isDeliveryOrderTypeSelectedUseCase.invoke()) {
            viewState.showPromocodeNotAvailableState(resourceManager.getString(R.string.promocode_not_available_delivery))
        } else {
            viewState.showPromocodeNotAvailableState(resourceManager.getString(R.string.pickup_cart_promocode_not_available_state))
        }
    }

    // Works only while delivery is selected; pickup emissions leave the state untouched. The time
    // falls back from the delivery data to the restaurant estimate and then to 0. For example,
    // maxTime null and approxDeliveryTime 45 gives "45", and both null gives "0".
    private fun handleUpdateDeliveryData(deliveryData: DeliveryData) {
        if (isDeliveryOrderTypeSelectedUseCase.invoke()) {
            val timeText = if (deliveryData.maxTime == null) {
                getDeliveryRestaurantData().approxDeliveryTime ?: 0
            } else {
                deliveryData.maxTime
            }
            val current = getActualState()
            cartStateRelay.accept(
                current.copy(
                    approxDeliveryTime = timeText.toString(),
                    deliveryData = deliveryData
                )
            )
        }
    }

    // For state -1 during delivery, the restaurant's delivery estimate is written first and
    // deliveryData is cleared. States -1 and 1 both stop the button spinner and fire the pending
    // screen-view log, state 0 starts the spinner, and any other value leaves the state unchanged.
    // current.isDelivery is the snapshot taken in onFirstViewAttach.
    private fun handleUpdateMenuCheckStatus(menuCheckStatus: CartInteractor.MenuCheckProcessState) {
        val current = getActualState()
        val updated = when (menuCheckStatus.state) {
            -1 -> {
                if (current.isDelivery) {
                    updateDeliveryRestaurantData(getDeliveryRestaurantData())
                }
                logScreenViewAction?.invoke()
                // Re-read the state so the delivery time update above is kept
                getActualState().copy(
                    isNextBtnLoading = false
                )
            }
            0 -> {
                current.copy(
                    isNextBtnLoading = true
                )
            }
            1 -> {
                logScreenViewAction?.invoke()
                current.copy(
                    isNextBtnLoading = false
                )
            }
            else -> current
        }
        cartStateRelay.accept(updated)
    }

    // The reason is stored before the switch, so state and field agree even for cases that change
    // nothing else. No case here enables the button; it is enabled again only through
    // updateActionBtnState.
    private fun handleUpdateNextBtnStatus(status: CartInteractor.NextButtonBlockReason) {
        checkPriceBtnState = status
        val current = getActualState()
        cartStateRelay.accept(
            current.copy(
                checkPriceBtnState = status
            )
        )
        when (status) {
            CartInteractor.NextButtonBlockReason.NO_BLOCK -> {
                // Nothing is blocked
            }
            // Starts a sync of the user's addresses; onErrorComplete turns a failed sync into a
            // silent completion.
            CartInteractor.NextButtonBlockReason.BLOCK_BY_ADDRESS -> {
                viewState.updateCartActionBtnEnabledState(false)
                syncUserAddressesUseCase.invoke()
                    .subscribeOnIoCompletableB()
                    .onErrorComplete()
                    .subscribe()
            }
            CartInteractor.NextButtonBlockReason.BLOCK_BY_RESTAURANT_PICKUP -> {
                viewState.updateCartActionBtnEnabledState(false)
                viewState.showRestaurantError(resourceManager.getString(R.string.error_order_blocked_restaurant))
            }
            CartInteractor.NextButtonBlockReason.BLOCK_BY_RESTAURANT -> {
                viewState.updateCartActionBtnEnabledState(false)
                viewState.showRestaurantError(resourceManager.getString(R.string.restaurant_not_work_in_selected_order_type))
            }
            CartInteractor.NextButtonBlockReason.BLOCK_BY_EXCEPTION -> {
                viewState.updateCartActionBtnEnabledState(false)
                viewState.showErrorMessage(
                    Message(
                        resourceManager.getString(R.string.error_promocode_title),
                        resourceManager.getString(R.string.error_promocode_sub_title)
                    )
                )
            }
            CartInteractor.NextButtonBlockReason.BLOCK_BY_CDP_EXCEPTION -> {
                viewState.updateCartActionBtnEnabledState(false)
            }
            // Deliberately leaves the button as it is; showAdditionalGoodsIfNeeded handles this
            // path.
            CartInteractor.NextButtonBlockReason.BLOCK_BY_MIN_ORDER_PRICE -> {
                // The minimum order sum is offered through the additional goods popup
            }
        }
    }

    // When the selected address is flagged for saving, it is saved or updated first and the result
    // is dropped. The price check runs only after that succeeds, and a save error ends the Single
    // without a price check.
    private fun checkAddressAndPrice(): Single<CheckPriceResponseJson> {
        val (address, needSave) = addressesHolder.selectedAddress
        val saveOrUpdateIfNeeded: Single<Unit> =
            if (needSave) {
                deliveryAddressInteractor.saveOrUpdateAddress(address).map { }
            } else {
                Single.just(Unit)
            }

        return saveOrUpdateIfNeeded.flatMap {
            cartInteractor.checkPriceForCart()
        }
    }

    // Only KING_DRIVE compares the current restaurant with the nearest one and emits true when
    // they differ; every other order type passes true through unchanged.
    private fun checkIsNearestBySelectedOrderType(): Observable<Boolean> {
        return if (cartInteractor.deliveryOrderType == DeliveryOrderType.KING_DRIVE) {
            getNearestKingDriveRestaurant().map {
                getCurrentRestaurant() != it
            }
        } else {
            Observable.just(true)
        }
    }

    // The relay always holds a value once created, and the elvis fallback gives a fresh default
    // state if it is ever empty.
    private fun getActualState(): CartDetailsUiState = cartStateRelay.value ?: CartDetailsUiState()

    private fun getCurrentRestaurant(): IRestaurant {
        return getCurrentRestaurantUseCase.invoke()
    }

    private fun getDeliveryRestaurantData(): DeliveryRestaurantData {
        return getDeliveryRestaurantDataUseCase.invoke()
    }

    // Delivers the nearest restaurant on the main thread; the chain in
    // showCurrentRestaurantNotEqualNearest then keeps working from there.
    private fun getNearestKingDriveRestaurant(): Observable<IRestaurant> {
        return getNearestKingDriveRestaurantUseCase.invoke()
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Queries the closer-restaurant use case with the user's restaurant filters only when
    // shouldShow is true, pickup is selected and location is enabled. Otherwise it echoes
    // shouldShow, so false stays false and true passes as true.
    private fun isThereCloserActiveRestaurant(shouldShow: Boolean): Observable<Boolean> {
        return if (shouldShow && !isDeliveryOrderTypeSelectedUseCase.invoke()
            && locationInteractor.isLocationEnabled()
        ) {
            observeIsThereCloserActiveRestaurantUseCase.invoke(userSettingsInteractor.getRestaurantFilters())
        } else {
            Observable.just(shouldShow)
        }
    }

    private fun logOpenPopupEvent(popupTitle: String) {
        val event = OpenPopupEvent(
            EventSource.CART_STEP_2,
            popupTitle
        )
        analytics.logEvent(event)
    }

    // For delivery, the restaurant id comes from the delivery restaurant data, or 0 when it has
    // none; for pickup, it is the current restaurant's id. Price and logistics type are null when
    // there is no delivery data.
    private fun logScreenView() {
        analytics.logEvent(
            CheckoutScreenViewEvent(
                if (isDeliveryOrderTypeSelectedUseCase.invoke()) getDeliveryRestaurantData().restaurant?.id ?: 0L
                else getCurrentRestaurant().id,
                getCurrentOrderTypeUseCase.invoke(),
                getDeliveryDataUseCase.invoke()?.amount?.actualPriceAsLong,
                getDeliveryDataUseCase.invoke()?.deliveryLogistType?.let { DeliveryServiceType.getKeyForAnalytics(it) }
            )
        )
    }

    // Starts the asynchronous price check; its results come back through the order-check and
    // block-status streams subscribed in init.
    fun checkPriceForCart() {
        cartInteractor.checkPriceForCartAsync()
    }

    // Only a CartDeliveryInfoReady result continues; any other result is shown as the
    // missing-information error. Pickup goes straight to payment. Delivery runs the address save
    // and price check with a loading state, and the address-select event is logged when
    // subscribing, without waiting for the result.
    fun onActionBtnClick() {
        val checkFailedReason =
            cartInteractor.checkDeliveryInformationReady()
        if (checkFailedReason is CartDeliveryState.CartDeliveryInfoReady) {
            if (isDeliveryOrderTypeSelectedUseCase.invoke()) {
                checkAddressAndPrice()
                    .subscribeOnIoSingleB()
                    .observeOnMainSingleB()
                    .doOnSubscribe {
                        val current = getActualState()
                        cartStateRelay.accept(current.copy(isNextBtnLoading = true))
                        viewState.showDeliveryLoading()
                    }
                    .subscribe({ checkPrice ->
                        val current = getActualState()
                        cartStateRelay.accept(current.copy(isNextBtnLoading = false))
                        // Result flag 0x80 requires the user's addresses to be synced again
                        if ((checkPrice.result and 0x80) == 128) {
                            syncUserAddressesUseCase.invoke()
                                .subscribeOnIoCompletableB()
                                .onErrorComplete()
                                .subscribe()
                            viewState.updateCartActionBtnEnabledState(false)
                        } else {
                            tryToGoNext(checkPrice)
                        }
                    }, {
                        // On failure, the error is reported, the spinner and delivery loading are
                        // stopped and the button is disabled; nothing here enables it again.
                        errorHandler.onError(it)
                        val current = getActualState()
                        cartStateRelay.accept(current.copy(isNextBtnLoading = false))
                        viewState.updateCartActionBtnEnabledState(false)
                        viewState.hideDeliveryLoading()
                    })
                    .connect()

                analytics.logEvent(
                    AddressSelectEvent(
                        EventSource.CART_STEP_2
                    )
                )
            } else {
                viewState.goToPaymentScreen()
            }
        } else {
            viewState.showEmptyDeliveryInformationError(checkFailedReason)
        }
    }

    // The address comment is copied into the cart only for delivery orders, but the cart data is
    // saved to prefs for both order types.
    fun onDeliveryAddressSelected(address: UserDeliveryAddress) {
        with(cartInteractor) {
            if (isDeliveryOrderTypeSelectedUseCase.invoke()) {
                setDeliveryComment(address.comment)
            }
            saveDataToPref()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared holder after the base teardown, so its selected address does not carry
        // over past this presenter.
        addressesHolder.clear()
    }

    fun onDetailsDeliveryInfoClick() {
        logOpenPopupEvent(resourceManager.getString(R.string.cart_step_action_button_details_delivery))
        val data = getActualState().deliveryData
        // deliveryData is null after updateDeliveryRestaurantData, and in that case the popup gets
        // a default DeliveryData.
        viewState.showDeliveryGradesPopup(data ?: DeliveryData())
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        Logger.d("AddressesHolder $addressesHolder")

        // Takes a snapshot of the order type into the state; the -1 branch of
        // handleUpdateMenuCheckStatus relies on this value.
        cartStateRelay.accept(
            getActualState().copy(
                isDelivery = isDeliveryOrderTypeSelectedUseCase.invoke(),
            )
        )

        // Second subscription to the menu-check item stream, on the main thread and with quiet
        // error handling; each whole list emission marks the menu as checked and refreshes the
        // button.
        disposables.add(observeCartItemStatusOnMenuCheckUseCase
            .invoke()
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                isMenuChecked = true
                updateActionBtnState()
            }, {
                errorHandler.onErrorQuiet(it)
            }))

        logScreenViewAction = {
            logScreenView()
            logScreenViewAction = null
        }
    }

    // Order matters: the delivery estimate is refreshed first, the menu-checked flag is reset
    // before recomputing the button so it starts disabled, and only then is a new price check
    // started to set the flag again.
    fun onResume() {
        if (isDeliveryOrderTypeSelectedUseCase.invoke()) {
            updateDeliveryRestaurantData(getDeliveryRestaurantData())
        }

        updateActionButtonOnDeliveryStatus(isDeliveryOrderTypeSelectedUseCase.invoke())

        this.isMenuChecked = false
        updateActionBtnState()
        cartInteractor.checkPriceForCartAsync()
    }

    fun onServiceFeeInfoClick() {
        logOpenPopupEvent(resourceManager.getString(R.string.cart_step_1_service_fee_info_button))
        viewState.showServiceFeePopup()
    }

    fun onStopFragment() {
        cartInteractor.saveDataToPref()
    }

    // For delivery, the button is enabled only when an address exists, its status is not 2, and
    // the menu is checked. A missing address is reported quietly and the button is left as it was.
    // For pickup, there must be available items, an active restaurant, a checked menu, and a
    // mobile restaurant with a correct long id; for example, items present and restaurant active
    // but menu not checked means disabled.
    fun updateActionBtnState() {
        isActionBtnChecked = false
        if (isDeliveryOrderTypeSelectedUseCase.invoke()) {
            val address = deliveryAddressInteractor.getCurrentDeliveryAddress()

            if (address != null) {
                // An address with status 2 keeps the action button disabled
                isActionBtnChecked = address.status != 2
                val cartActionBtnState = isActionBtnChecked && isMenuChecked
                if (cartActionBtnState) {
                    viewState.hideDeliveryLoading()
                }
                viewState.updateCartActionBtnEnabledState(cartActionBtnState)
            } else {
                errorHandler.onErrorQuiet(IllegalStateException("Address is not selected in cart"))
            }

        } else {
            val hasAvailableItems = getAvailableCartItemsUseCase.invoke().isNotEmpty()
            isActionBtnChecked = hasAvailableItems && getCurrentRestaurant().isActive()
            val cartActionBtnState =
                isActionBtnChecked && isMenuChecked && getCurrentRestaurant().let { it.isMobile && it.hasCorrectLongId() }
            if (cartActionBtnState) {
                viewState.hideDeliveryLoading()
            }
            viewState.updateCartActionBtnEnabledState(cartActionBtnState)
        }
    }

    // Logs a screen view on each attach when no one-shot action is pending, which covers attaching
    // again after that action has already fired.
    override fun attachView(view: CartDetailsView?) {
        super.attachView(view)
        if (logScreenViewAction == null) {
            logScreenView()
        }
    }

    // Checks only CartItemUi entries and skips other item types; an empty list yields false and
    // shows nothing. For example, one unavailable dish shows the error with true as the second
    // argument, and a list with only repriced dishes passes false.
    private fun processChangePriceStatus(
        itemDTOs: List<ICartCommonItem>,
        isDelivery: Boolean
    ) {
        disposables.add(
            Observable.just(itemDTOs).subscribeOn(Schedulers.computation())
                .map { itemDTOList ->
                    isItemUnavailable = false
                    isItemPriceChanged = false
                    for (itemDTO in itemDTOList) {
                        if (itemDTO is CartItemUi) {
                            if (!itemDTO.rootDish.isAvailable) {
                                // Both flags are cleared at the start of each emission and raised
                                // by any unavailable or repriced dish in it.
                                isItemUnavailable = true
                            }
                            if (itemDTO.rootDish.isPriceChanged) {
                                isItemPriceChanged = true
                            }
                        }
                    }
                    isItemUnavailable || isItemPriceChanged
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ hasError ->
                    if (hasError) {
                        viewState.showPriceChangedError(isDelivery, isItemUnavailable)
                    }
                }, { e ->
                    Logger.e(e)
                })
        )
    }

    // Goes to payment only when the state's check-price button flag is set and delivery is
    // selected; in every other case, pickup included, the additional goods popup is shown.
    private fun showAdditionalGoodsIfNeeded() {
        if (getActualState().isCheckPriceBtnEnabled && isDeliveryOrderTypeSelectedUseCase.invoke()) {
            viewState.goToPaymentScreen()
        } else {
            viewState.showGetAdditionalGoodsPopup()
        }
    }

    // The filter stops the chain unless the restaurant is reported as not nearest and location is
    // available. For example, true and available, with KING_DRIVE and the current restaurant
    // differing from the nearest, then pickup with location on, leads to the use case. A true
    // result shows the notice only if pickup is still selected.
    private fun showCurrentRestaurantNotEqualNearest(isNotNearest: Boolean) {
        disposables.add(
            Observable.just(isNotNearest && isLocationAvailable)
                .subscribeOn(Schedulers.io())
                .filter { it }
                .concatMap { checkIsNearestBySelectedOrderType() }
                .concatMap { shouldShow -> isThereCloserActiveRestaurant(shouldShow) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { hasCloserRestaurant ->
                    if (hasCloserRestaurant) {
                        if (!isDeliveryOrderTypeSelectedUseCase.invoke()) {
                            viewState.showCurrentRestaurantNotEqualNearest()
                        }
                    }
                }
        )
    }

    // distinctUntilChanged compares states by equality, so a copy that changes nothing, such as
    // setting the same loading flag twice, does not redraw the view.
    private fun subscribeCartStateToUi() {
        cartStateRelay
            .distinctUntilChanged()
            .observeOnMainObservableB()
            .subscribe { viewState.setState(it) }
            .connect()
    }

    // A null restaurant or a false delivery-availability flag both count as unavailable because of
    // the != true check; the info message is shown and the chain stops. Otherwise the price result
    // is applied first, so the button refresh and the next step both see it.
    private fun tryToGoNext(checkPrice: CheckPriceResponseJson) {
        if (getDeliveryRestaurantData().restaurant?.isDeliveryOrderAvailable != true) {
            viewState.apply {
                showInfoMessage(
                    Message(
                        resourceManager.getString(R.string.error_delivery_not_available_order_msg)
                    )
                )
                hideDeliveryLoading()
            }
            return
        }

        cartInteractor.handleCartPrice(checkPrice)
        updateActionBtnState()
        showAdditionalGoodsIfNeeded()
    }

    // For delivery, the button data flag is true exactly when the locally stored address list is
    // not empty, and load errors are reported quietly; pickup always passes true.
    private fun updateActionButtonOnDeliveryStatus(isDelivery: Boolean) {
        if (isDelivery) {
            disposables.add(
                (getDeliveryAddressesFromLocalUseCase
                    .invoke() as Single<*>)
                    .map { (it as List<*>).isNotEmpty() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        viewState.updateCartActionBtnOnDataChanged(it)
                    }, {
                        errorHandler.onErrorQuiet(it)
                    })
            )
        } else {
            viewState.updateCartActionBtnOnDataChanged(true)
        }
    }

    // Drops any delivery data from the stream and shows the restaurant's own estimate instead,
    // with null shown as "0".
    private fun updateDeliveryRestaurantData(deliveryRestaurantData: DeliveryRestaurantData) {
        val current = getActualState()
        cartStateRelay.accept(
            current.copy(
                deliveryData = null,
                approxDeliveryTime = (deliveryRestaurantData.approxDeliveryTime ?: 0).toString()
            )
        )
    }

    companion object {
        /**
         * Simple class name, exposed as a static field for callers written in Java.
         */
        @JvmStatic
        val TAG: String = CartDetailsStepPresenter::class.java.simpleName
    }
}
