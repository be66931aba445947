/*
 * Drives the delivery-type switcher widget by turning order-type changes, address and restaurant
 * streams, location state events, swipe refreshes and auth changes into view state written to
 * DeliveryStateHolder. User clicks become WidgetNavigation commands on widgetInteractor, plus
 * analytics events. Auto-detection of a delivery address or a restaurant runs through
 * AutoFillInteractor, and its outcome sets the widget to Loading, Selected or Empty. Delivery-time
 * grades are reloaded whenever the address changes, and on swipe refresh. Popups go through one
 * guard that shows each popup class at most once for the lifetime of the presenter.
 */
package ru.welnonix.feature.delivery.widget

import orderaddress.IsOrderAddressFilledUseCase
import orderaddress.NeedAutofillOrderAddressUseCase
import restaurant.GetCurrentRestaurantUseCase
import restaurant.ObserveCurrentRestaurantUseCase
import currentrestaurant.UpdateCurrentRestaurantUseCase
import errors.QuietException
import optionals.unwrap
import grades.DeliveryTimeGradesUi
import grades.GradesRequestState
import repository.LocationInteractor
import tabanalytics.DeliveryTabSelected
import tabanalytics.RestaurantTabSelected
import addressanalytics.AddAddressClick
import addressanalytics.AddAddressScreen
import addressanalytics.AddressPickerShown
import addressanalytics.AnalyticsScreen
import addressanalytics.ChangeAddressClick
import ordertype.CurrentOrderTypeInteractor
import app.feature.interactor.AuthSessionInteractor
import app.state.bus.StateRelay as LocationControlInteractor
import app.state.bus.LocationControlState
import deliverygrades.GetDeliveryGradesUseCase
import ru.welnonix.common.logging.local.Logger
import permissions.PermissionUtils
import menu.RequestMenuUpdateUseCase
import restaurantanalytics.ChangeRestaurantClick
import restaurantanalytics.PickRestaurantClick
import android.annotation.SuppressLint
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.error.handler.AppErrorHandler
import ru.welnonix.common.location.LocationPermissions
import ru.welnonix.domain.interactor.MindboxAnalyticsInteractor
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor
import ru.welnonix.domain.interactor.address.AutoFillInteractor
import ru.welnonix.domain.interactor.basket.BasketInteractor
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.restaurants.GeneralRestaurant
import ru.welnonix.feature.delivery.widget.autofill.address.AutoFillAddressData
import ru.welnonix.feature.delivery.widget.grades.DeliveryTimeGradesUiMapper
import ru.welnonix.feature.delivery.widget.navigation.SwitcherPopupType
import ru.welnonix.feature.delivery.widget.navigation.WidgetNavigation
import rx.observeOnMain
import ru.welnonix.util.rx.replayLatest

/**
 * Being a singleton, the popup history, the one-time action and every disposable field outlive any
 * single widget, so state set by one screen is seen by the next.
 */
@Singleton
@SuppressLint("CheckResult")
class ChangeDeliveryTypePresenter @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val deliveryAddressInteractor: DeliveryAddressInteractor,
    private val errorHandler: AppErrorHandler,
    private val authSessionInteractor: AuthSessionInteractor,
    private val stateHolder: DeliveryStateHolder,
    private val widgetInteractor: WidgetInteractor,
    private val locationControlInteractor: LocationControlInteractor,
    private val autoFillInteractor: AutoFillInteractor,
    private val deliveryTimeGradesUiMapper: DeliveryTimeGradesUiMapper,
    private val analyticsCommander: AnalyticsTracker,
    private val mindboxInteractor: MindboxAnalyticsInteractor,
    private val getDeliveryGradesUseCase: GetDeliveryGradesUseCase,
    private val locationInteractor: LocationInteractor,
    private val currentOrderTypeInteractor: CurrentOrderTypeInteractor,
    private val basketInteractor: BasketInteractor,
    private val observeCurrentRestaurantUseCase: ObserveCurrentRestaurantUseCase,
    private val updateCurrentRestaurantUseCase: UpdateCurrentRestaurantUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val needAutofillOrderAddressUseCase: NeedAutofillOrderAddressUseCase,
    private val isOrderAddressFilledUseCase: IsOrderAddressFilledUseCase,
    private val requestMenuUpdateUseCase: RequestMenuUpdateUseCase,
) {
    /**
     * Read only by logAddressUnavailableEventIfNeeded; while it is null the address-unavailable
     * analytics event is not sent.
     */
    private var sourceScreen: WidgetSourceScreen? = null
    /**
     * Replaced on each loadGradesInfo call after the previous request is disposed, so only the
     * newest grades request can write its states.
     */
    private var gradesDisposable = Disposables.empty()
    /**
     * Disposed when address detection starts, so restaurant and address detection are never both
     * writing widget state.
     */
    private var autoDetectRestaurantDisposable = Disposables.empty()
    /**
     * Disposed when restaurant detection starts, mirroring autoDetectRestaurantDisposable.
     */
    private var autoDetectAddressDisposable = Disposables.empty()
    /**
     * Starts out disposed, so the first dispose() in the address-not-detected popup callback does
     * nothing.
     */
    private var locationStatusDisposable: Disposable = Disposables.disposed()
    /**
     * Holds popup class names, not popup instances, so two RestaurantAutoFill popups for different
     * restaurants count as the same popup and only the first is shown.
     */
    private val shownPopupIds = mutableSetOf<String>()

    /**
     * Re-read on every access, so each check sees the holder's latest state rather than a
     * snapshot.
     */
    private val state get() = stateHolder.state

    /**
     * Метод, позволяющий выполнить действие один раз
     */
    private var addressAutoDetectOneTimeAction: (String) -> Unit = {
        emitSwitcherOneTimeNavigationCommand(
            popupType = SwitcherPopupType.AddressAutoFill(AutoFillAddressData(it)),
            openDelayMillis = OPEN_POPUP_DELAY_MILLIS,
        )
    }

    /**
     * Listeners are registered first; loadDeliveryInfo then fills the widget once from the order
     * type stored at construction time.
     */
    init {
        subscribeOnMenuModeUpdates()
        subscribeOnAddressChanges()
        subscribeOnRestaurantChanges()
        subscribeOnSwipeRefreshEvents()
        subscribeOnLocationPermission()
        subscribeOnLocationCheckRequest()
        subscribeOnAuthorizedState()

        currentOrderTypeInteractor.currentOrderType.let { loadDeliveryInfo(it) }
    }

    /**
     * The stored screen is used only to tag the address-unavailable analytics event.
     */
    fun setSourceScreen(sourceScreen: WidgetSourceScreen?) {
        this.sourceScreen = sourceScreen
    }

    fun clearSourceScreen() {
        this.sourceScreen = null
    }

    /**
     * Writing the order type is the only effect on mode here; the widget content follows from
     * whatever the interactor then emits. The basket reset event is sent on every call, even when
     * the same tab is chosen again.
     */
    fun handleTabPositionChange(selectedTabPosition: Int) {
        val selectedFulfillmentType: DeliveryOrderType =
            when (ChangeDeliveryWidgetTab.getBy(selectedTabPosition)) {
                ChangeDeliveryWidgetTab.DELIVERY -> DeliveryOrderType.DELIVERY
                ChangeDeliveryWidgetTab.RESTAURANT -> DeliveryOrderType.RESTAURANT
            }
        currentOrderTypeInteractor.currentOrderType = selectedFulfillmentType
        mindboxInteractor.sendResetBasketEvent(true)
    }

    /**
     * The event is chosen from the stored order type, not from a tab position, so calling this
     * before handleTabPositionChange logs the previously selected type.
     */
    fun logTabPositionChanged(sourceScreen: WidgetSourceScreen?) {
        val type = currentOrderTypeInteractor.currentOrderType

        analyticsCommander.trackEvent(
            if (type == DeliveryOrderType.DELIVERY) {
                DeliveryTabSelected(SourceScreenMapper.toAnalytics(sourceScreen))
            } else {
                RestaurantTabSelected(SourceScreenMapper.toAnalytics(sourceScreen))
            },
        )
    }

    /**
     * In delivery mode the add-address screen event is logged only once per class through
     * trackEventOnce, while the click event is logged on every press. In restaurant mode the click
     * is logged before navigating.
     */
    fun handlePickBtnClick(sourceScreen: WidgetSourceScreen?) {
        if (state.isDeliveryMode) {
            // Выбор адреса доставки
            addDeliveryAddress()

            analyticsCommander.trackEventOnce(
                AddAddressScreen::class,
                SourceScreenMapper.toAnalytics(sourceScreen),
            )
            analyticsCommander.trackEvent(
                AddAddressClick(SourceScreenMapper.toAnalytics(sourceScreen)),
            )
        } else {
            // Выбор ресторана
            analyticsCommander.trackEvent(
                PickRestaurantClick(SourceScreenMapper.toAnalytics(sourceScreen)),
            )
            changeRestaurant()
        }
    }

    /**
     * In delivery mode the navigation target depends on authorization and on saved addresses, and
     * may arrive asynchronously. In restaurant mode the restaurant-change screen opens at once.
     */
    fun handleChangeBtnClick(widgetSourceScreen: WidgetSourceScreen?) {
        if (state.isDeliveryMode) {
            // Изменение адреса доставки
            changeDeliveryAddress(widgetSourceScreen)
            analyticsCommander.trackEvent(
                ChangeAddressClick(SourceScreenMapper.toAnalytics(widgetSourceScreen)),
            )
        } else {
            // Изменение ресторана
            changeRestaurant()
            analyticsCommander.trackEvent(
                ChangeRestaurantClick(SourceScreenMapper.toAnalytics(widgetSourceScreen)),
            )
        }
    }

    /**
     * Clicks do nothing in delivery mode, or while the current restaurant has no valid long id;
     * otherwise a popup lists that restaurant's takeout types.
     */
    fun handleAddressClick() {
        val restaurant = getCurrentRestaurantUseCase()
        if (!state.isDeliveryMode && restaurant.hasCorrectLongId()) {
            val types = restaurant.availableTakeutOrderTypes
            val popupType = SwitcherPopupType.TakeoutTypes(types)

            widgetInteractor.navigate(WidgetNavigation.ShowPopup(popupType))
        }
    }

    /**
     * The click is ignored unless all three conditions hold, so while grades are Loading,
     * Refreshing or failed, no popup opens. The popup shows the basket total read at click time,
     * and closing it clears the popup-visible flag.
     */
    fun handleDeliveryGradesClick() {
        val requestState = state.gradesRequestState

        if (state.isDeliveryMode && state.isGradesAvailable && requestState is GradesRequestState.Success) {
            val popupType = SwitcherPopupType.BasketDetails(updateBasketPrice(requestState.ui)) {
                closeGradesPopup()
            }

            stateHolder.setGradesPopupVisible(true)
            widgetInteractor.navigate(WidgetNavigation.ShowPopup(popupType))
        }
    }

    private fun closeGradesPopup() {
        stateHolder.setGradesPopupVisible(false)
    }

    /**
     * Guests get no network call: AddAddress when no local address is stored, ChangeAddress
     * otherwise. Authorized users go through the saved-address list.
     */
    private fun changeDeliveryAddress(sourceScreen: WidgetSourceScreen?) {
        if (!authSessionInteractor.isAuthorized) {
            // Не авторизован
            widgetInteractor.navigate(
                if (deliveryAddressInteractor.deliveryAddress == null) {
                    WidgetNavigation.AddAddress
                } else {
                    WidgetNavigation.ChangeAddress
                },
            )
        } else {
            // Авторизован
            showAddressPickerOrAddAddress(sourceScreen)
        }
    }

    /**
     * The fetch runs on io and navigation happens on main. A non-empty list opens the picker and
     * logs its analytics once. An empty list falls back to ChangeAddress or AddAddress depending
     * on the local address. A failed fetch goes to errorHandler and nothing opens.
     */
    private fun showAddressPickerOrAddAddress(sourceScreen: WidgetSourceScreen?) {
        deliveryAddressInteractor
            .fetchAddresses()
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ addresses ->
                widgetInteractor.navigate(
                    if (addresses.isNotEmpty()) {
                        analyticsCommander.trackEventOnce(
                            AddressPickerShown::class,
                            SourceScreenMapper.toAnalytics(sourceScreen),
                        )
                        WidgetNavigation.SelectAddress
                    } else {
                        if (deliveryAddressInteractor.deliveryAddress != null) {
                            WidgetNavigation.ChangeAddress
                        } else {
                            WidgetNavigation.AddAddress
                        }
                    },
                )
            }, { errorHandler.onError(it) })
    }

    private fun changeRestaurant() {
        widgetInteractor.navigate(WidgetNavigation.ChangeRestaurant)
    }

    /**
     * DELIVERY loads the address asynchronously; every other type shows the current restaurant
     * synchronously.
     */
    private fun loadDeliveryInfo(deliveryMode: DeliveryOrderType) {
        if (deliveryMode == DeliveryOrderType.DELIVERY) {
            setCurrentDeliveryAddress()
        } else {
            configureDeliveryInfoWithRestaurant(deliveryMode)
        }
    }

    private fun configureDeliveryInfoWithRestaurant(deliveryMode: DeliveryOrderType) {
        val restaurant = getCurrentRestaurantUseCase()

        updateDeliveryInfo(
            type = deliveryMode,
            address = BasketDetailStepDeliveryViewState.Restaurant(
                name = restaurant.name,
                isMobile = restaurant.isMobile,
            ),
        )
    }

    /**
     * Any type other than DELIVERY is treated as a restaurant type and passed through to
     * restaurant detection.
     */
    private fun proceedAutoFill(type: DeliveryOrderType) {
        when (type) {
            DeliveryOrderType.DELIVERY -> autoFillDeliveryAddress()
            else -> autoFillRestaurant(type)
        }
    }

    /**
     * Loading is set at subscription, and the address loading flag is raised in the same step. A
     * detected address is stored and shown as Selected with its title. On error the address is
     * cleared, a menu update is requested and the widget becomes Empty. On completion the address
     * is cleared and the widget becomes Empty, without a menu update.
     */
    private fun autoFillDeliveryAddress() {
        autoDetectRestaurantDisposable.dispose()
        autoDetectAddressDisposable = autoFillInteractor.autoDetectedDeliveryAddress
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                stateHolder.setWidgetState(DeliveryWidgetState.Loading)
                deliveryAddressInteractor.setAddressLoading(isLoading = true)
            }
            .subscribe(
                { autoDetectedDeliveryAddress ->
                    deliveryAddressInteractor.setAddressLoading(isLoading = false)
                    deliveryAddressInteractor.setDeliveryAddress(autoDetectedDeliveryAddress)
                    stateHolder.setWidgetState(
                        DeliveryWidgetState.Selected(
                            BasketDetailStepDeliveryViewState.Address(
                                title = autoDetectedDeliveryAddress.title,
                            ),
                        ),
                    )
                },
                { throwable ->
                    if (throwable is QuietException) {
                        errorHandler.onErrorQuiet(throwable)
                    } else {
                        errorHandler.onError(throwable)
                    }

                    deliveryAddressInteractor.setAddressLoading(isLoading = false)
                    deliveryAddressInteractor.setDeliveryAddress(null)

                    // The menu update is started and not kept, so nothing here can cancel it.
                    requestMenuUpdateUseCase().subscribe()

                    stateHolder.setWidgetState(DeliveryWidgetState.Empty)
                },
                {
                    deliveryAddressInteractor.setAddressLoading(isLoading = false)
                    deliveryAddressInteractor.setDeliveryAddress(null)

                    stateHolder.setWidgetState(DeliveryWidgetState.Empty)
                },
            )
    }

    /**
     * On success the detected restaurant becomes the current one and is shown as Selected. A
     * RestaurantAutoFill popup follows 600 ms later, only if no popup of that class was shown
     * before.
     */
    private fun autoFillRestaurant(type: DeliveryOrderType) {
        autoDetectAddressDisposable.dispose()
        autoDetectRestaurantDisposable =
            autoFillInteractor.getAutoDetectedRestaurant(type)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    stateHolder.setWidgetState(DeliveryWidgetState.Loading)
                }
                .subscribe(
                    { autoFillData ->
                        deliveryAddressInteractor.setAddressLoading(isLoading = false)

                        val restaurant = autoFillData.restaurant

                        updateCurrentRestaurantUseCase(restaurant).subscribe()

                        stateHolder.setWidgetState(
                            DeliveryWidgetState.Selected(
                                BasketDetailStepDeliveryViewState.Restaurant(
                                    name = restaurant.name,
                                    isMobile = restaurant.isMobile,
                                ),
                            ),
                        )

                        emitSwitcherOneTimeNavigationCommand(
                            popupType = SwitcherPopupType.RestaurantAutoFill(
                                detectedRestaurant = restaurant as GeneralRestaurant,
                                source = autoFillData.source,
                            ),
                            openDelayMillis = OPEN_POPUP_DELAY_MILLIS,
                        )
                    },
                    {
                        // On error the widget is Empty, and the not-detected popup appears only
                        // when location permission or location services are missing.
                        errorHandler.onError(it)
                        deliveryAddressInteractor.setAddressLoading(isLoading = false)
                        stateHolder.setWidgetState(DeliveryWidgetState.Empty)
                        if (!hasLocationPermission()) {
                            emitSwitcherOneTimeNavigationCommand(
                                popupType = SwitcherPopupType.RestaurantNotDetected,
                                openDelayMillis = OPEN_POPUP_DELAY_MILLIS,
                            )
                        }
                    },
                    {
                        // On completion the widget is set Empty and then given the current
                        // restaurant's details. The not-detected popup appears when location is
                        // unavailable, and a delivery hint appears when that restaurant is not
                        // mobile.
                        deliveryAddressInteractor.setAddressLoading(isLoading = false)

                        stateHolder.setWidgetState(DeliveryWidgetState.Empty)

                        val restaurant = getCurrentRestaurantUseCase()
                        updateDeliveryInfo(
                            type = type,
                            address = BasketDetailStepDeliveryViewState.Restaurant(
                                name = restaurant.name,
                                isMobile = restaurant.isMobile,
                            ),
                        )
                        if (!hasLocationPermission()) {
                            emitSwitcherOneTimeNavigationCommand(
                                popupType = SwitcherPopupType.RestaurantNotDetected,
                                openDelayMillis = OPEN_POPUP_DELAY_MILLIS,
                            )
                        }

                        if (!restaurant.isMobile) {
                            emitSwitcherOneTimeNavigationCommand(SwitcherPopupType.DeliveryHint)
                        }
                    },
                )
    }

    /**
     * Both the runtime permission and the device location switch are needed; either one missing
     * gives false.
     */
    private fun hasLocationPermission(): Boolean {
        return PermissionUtils.isLocationPermissionGranted(applicationContext) &&
                LocationPermissions.isLocationOn(applicationContext)
    }

    /**
     * Authorized users fetch the delivery address on io; guests wrap the locally stored address,
     * which may be null, in an Optional.
     */
    private fun setCurrentDeliveryAddress() {
        val single = if (authSessionInteractor.isAuthorized) {
            deliveryAddressInteractor.fetchDeliveryAddress()
        } else {
            Single.just(Optional.ofNullable(deliveryAddressInteractor.deliveryAddress))
        }

        single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { optAddress ->
                    if (currentOrderTypeInteractor.isActive()) {
                        val address = unwrap(optAddress)
                        val title = address?.title.orEmpty()
                        updateDeliveryInfo(
                            DeliveryOrderType.DELIVERY,
                            BasketDetailStepDeliveryViewState.Address(title),
                        )

                        // A missing or inactive address disarms the one-time action and shows the
                        // delivery hint. An active address runs the action once, for example
                        // opening the AddressAutoFill popup with its title, and then disarms it,
                        // so later loads show nothing.
                        if (address?.isActive != true) {
                            addressAutoDetectOneTimeAction = { }
                            emitSwitcherOneTimeNavigationCommand(SwitcherPopupType.DeliveryHint)
                        } else {
                            addressAutoDetectOneTimeAction(title)
                            addressAutoDetectOneTimeAction = { }
                        }
                    }
                },
                {
                    // On failure the error is only logged, and the widget shows an empty address
                    // title when the interactor is active.
                    Logger.e(it)
                    if (currentOrderTypeInteractor.isActive()) {
                        updateDeliveryInfo(
                            DeliveryOrderType.DELIVERY,
                            BasketDetailStepDeliveryViewState.Address(""),
                        )
                    }
                },
            )
    }

    /**
     * distinctUntilChanged ignores re-emission of the same type. Example: DELIVERY with autofill
     * needed and location available starts address detection. DELIVERY with autofill needed, no
     * location and an active interactor shows the address-not-detected popup, then loads stored
     * info. RESTAURANT whose current restaurant has no valid long id starts restaurant detection.
     * Any other case just loads stored info.
     */
    private fun subscribeOnMenuModeUpdates() {
        currentOrderTypeInteractor
            .orderTypeChanges()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { type ->
                val needAutofill = if (type == DeliveryOrderType.DELIVERY) {
                    needAutofillOrderAddressUseCase(type) && hasLocationPermission()
                } else {
                    false
                }
                val shouldChooseRestaurant = type == DeliveryOrderType.RESTAURANT &&
                        !getCurrentRestaurantUseCase().hasCorrectLongId()

                val showAddressNotDetectedPopup = currentOrderTypeInteractor.isActive() &&
                        needAutofillOrderAddressUseCase(type) &&
                        !hasLocationPermission()

                if (needAutofill || shouldChooseRestaurant) {
                    proceedAutoFill(type)
                } else if (showAddressNotDetectedPopup) {
                    showAddressNotDetectedPopup()
                    loadDeliveryInfo(type)
                } else {
                    loadDeliveryInfo(type)
                }
            }
    }

    /**
     * When location control reports CLOSED, detection is retried and the not-detected popup is
     * considered. Any other state only shows Loading if the order address is not filled. Stream
     * errors are printed and end this subscription.
     */
    private fun subscribeOnLocationPermission() {
        locationControlInteractor
            .observeLocationState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { locationState ->
                    val isDelivery = state.orderType == DeliveryOrderType.DELIVERY
                    if (locationState == LocationControlState.CLOSED) {
                        checkPermissionsAndDetectAddress()
                        emitRestaurantNotDetectedCommandIfNeeded()
                    } else {
                        setLoadingStateIfNeeded(isDelivery)
                    }
                },
                { it.printStackTrace() },
            )
    }

    /**
     * Each completed restaurant autofill event subscribes to the location refresh stream. Every
     * refresh then shows Loading if needed, retries detection and may show the
     * restaurant-not-detected popup.
     */
    private fun subscribeOnLocationCheckRequest() {
        autoFillInteractor
            .observeCompleteRestaurantAutofillState()
            .flatMap { locationControlInteractor.getRefreshes() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val isDelivery = state.orderType == DeliveryOrderType.DELIVERY
                    setLoadingStateIfNeeded(isDelivery)
                    checkPermissionsAndDetectAddress()
                    emitRestaurantNotDetectedCommandIfNeeded()
                },
                {
                    it.printStackTrace()
                },
            )
    }

    private fun emitRestaurantNotDetectedCommandIfNeeded() {
        if (isRestaurantNotDetected()) {
            emitSwitcherOneTimeNavigationCommand(
                popupType = SwitcherPopupType.RestaurantNotDetected,
                openDelayMillis = OPEN_POPUP_DELAY_MILLIS,
            )
        }
    }

    /**
     * True only with no location access, no current restaurant with a valid long id, and a
     * non-delivery order type.
     */
    private fun isRestaurantNotDetected(): Boolean {
        return !hasLocationPermission() &&
                !getCurrentRestaurantUseCase().hasCorrectLongId() &&
                state.orderType != DeliveryOrderType.DELIVERY
    }

    /**
     * A filled address keeps its display; only an unfilled one is replaced by the Loading state.
     */
    private fun setLoadingStateIfNeeded(isDelivery: Boolean) {
        if (!isOrderAddressFilledUseCase.invoke(isDelivery)) {
            stateHolder.setWidgetState(DeliveryWidgetState.Loading)
        }
    }

    /**
     * Uses the interactor's order type, not state.orderType. For restaurant detection this line is
     * the only place the address loading flag is raised, because only address detection raises it
     * at subscription.
     */
    private fun checkPermissionsAndDetectAddress() {
        val type = currentOrderTypeInteractor.currentOrderType
        val shouldAutoFill = hasLocationPermission() && needAutofillOrderAddressUseCase(type)

        if (shouldAutoFill) {
            proceedAutoFill(type)
            deliveryAddressInteractor.setAddressLoading(isLoading = true)
        } else {
            stateHolder.setWidgetState(DeliveryWidgetState.Empty)
        }
    }

    /**
     * Tapping the popup action stops any earlier watch, then waits for the permission grant if it
     * is missing, and then for location to be enabled if it is off. Add-address opens only when
     * both end up true; a false permission result ends the watch without navigating.
     */
    private fun showAddressNotDetectedPopup() {
        emitSwitcherOneTimeNavigationCommand(
            SwitcherPopupType.AddressNotDetected {
                locationStatusDisposable.dispose()

                val observableSettings = if (!PermissionUtils.isLocationPermissionGranted(applicationContext)) {
                    PermissionUtils.locationPermissionChanges()
                } else {
                    Observable.just(true)
                }

                val observableLocation = if (!LocationPermissions.isLocationOn(applicationContext)) {
                    locationInteractor.observeLocationEnabled()
                } else {
                    Observable.just(true)
                }

                locationStatusDisposable =
                    observableSettings
                        .flatMap { if (it) observableLocation else Observable.just(false) }
                        .subscribe({
                            if (it) {
                                addDeliveryAddress()
                            }

                            // The watch stops after its first result, so a later permission or
                            // location toggle does not reopen the add-address screen.
                            locationStatusDisposable.dispose()
                        }, {
                            Logger.e(it)
                        })
            },
        )
        // Disarming here keeps the address auto-fill popup from following the not-detected popup
        // later.
        addressAutoDetectOneTimeAction = { }
    }

    /**
     * Each distinct address updates the widget only while the interactor is active, but grades are
     * reloaded on every distinct address regardless.
     */
    private fun subscribeOnAddressChanges() {
        deliveryAddressInteractor
            .observeDeliveryAddress()
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe { userAddress ->
                if (currentOrderTypeInteractor.isActive()) {
                    val address = unwrap(userAddress)
                    updateDeliveryInfo(
                        type = currentOrderTypeInteractor.currentOrderType,
                        address = BasketDetailStepDeliveryViewState.Address(address?.title.orEmpty()),
                    )
                }

                loadGradesInfo(false)
            }
    }

    /**
     * Restaurant changes reach the widget only while isActive() is false; in the active mode the
     * address stream owns the displayed info.
     */
    private fun subscribeOnRestaurantChanges() {
        observeCurrentRestaurantUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe { restaurant ->
                if (!currentOrderTypeInteractor.isActive()) {
                    updateDeliveryInfo(
                        type = currentOrderTypeInteractor.currentOrderType,
                        address = BasketDetailStepDeliveryViewState.Restaurant(
                            name = restaurant.name,
                            isMobile = restaurant.isMobile,
                        ),
                    )
                }
            }
    }

    /**
     * Refreshes are ignored outside delivery mode and while a refresh is already running, which
     * keeps swipe refreshes from piling up.
     */
    private fun subscribeOnSwipeRefreshEvents() {
        widgetInteractor.observeRefreshEvents()
            .filter { state.isDeliveryMode && state.gradesRequestState !is GradesRequestState.Refreshing }
            .subscribe {
                loadGradesInfo(isSwr = true)
            }
    }

    /**
     * The authorized flag is set synchronously before subscribing. Each emission then re-reads
     * isAuthorized instead of using the emitted value.
     */
    private fun subscribeOnAuthorizedState() {
        stateHolder.setAuthorized(authSessionInteractor.isAuthorized)

        authSessionInteractor.observeAuthorized()
            .replayLatest()
            .observeOnMain()
            .subscribe {
                stateHolder.setAuthorized(authSessionInteractor.isAuthorized)
            }
    }

    private fun addDeliveryAddress() {
        widgetInteractor.navigate(WidgetNavigation.AddAddress)
    }

    /**
     * Example: DeliveryHint emitted twice shows only once, because its class name is already in
     * shownPopupIds after the first call. The default delay of 0 opens the popup immediately.
     */
    private fun emitSwitcherOneTimeNavigationCommand(
        popupType: SwitcherPopupType,
        openDelayMillis: Long = 0L,
    ) {
        val key = popupType::class.java.toString()
        if (!shownPopupIds.contains(key)) {
            widgetInteractor.navigate(
                WidgetNavigation.ShowPopup(popupType, openDelayMillis),
            )
            shownPopupIds.add(key)
        }
    }

    /**
     * Every item's actualPrice is replaced with the same current basket total, so the popup
     * reflects basket changes made after the grades were loaded.
     */
    private fun updateBasketPrice(ui: DeliveryTimeGradesUi): DeliveryTimeGradesUi {
        val totalPrice = basketInteractor.totalBasketPrice.actualPriceAsLong
        return ui.copy(items = ui.items.map { it.copy(actualPrice = totalPrice) })
    }

    private fun updateDeliveryInfo(
        type: DeliveryOrderType,
        address: BasketDetailStepDeliveryViewState,
    ) {
        stateHolder.setDeliveryInfo(type, address)
    }

    /**
     * The first state is Refreshing for swipe refresh and Loading otherwise. It is followed by
     * Success, or by a state from GradesErrorMapper on failure, all delivered on main. Every state
     * is stored in the holder, and then the address-unavailable analytics check runs.
     */
    private fun loadGradesInfo(isSwr: Boolean) {
        gradesDisposable.dispose()
        gradesDisposable =
            getDeliveryGradesUseCase()
                .subscribeOn(Schedulers.io())
                .toObservable()
                .map<GradesRequestState> { info ->
                    GradesRequestState.Success(
                        ui = deliveryTimeGradesUiMapper.createDeliveryTimeGradesUi(
                            info = info,
                            basketPriceAsLong = basketInteractor.totalBasketPrice.actualPriceAsLong,
                        ),
                    )
                }
                .onErrorReturn(GradesErrorMapper)
                .startWith(
                    if (isSwr) {
                        GradesRequestState.Refreshing
                    } else {
                        GradesRequestState.Loading
                    },
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it is GradesRequestState.Success) {
                        val deliveryMode = state.deliveryInfo
                        val isAddressAvailable = deliveryMode is BasketDetailStepDeliveryViewState.Address &&
                                deliveryMode.title.isNotEmpty()
                        val isGradesAvailable = it.ui.isAvailable

                        // A non-empty address with available grades runs the one-time auto-fill
                        // action and disarms it. A non-empty address without available grades only
                        // disarms it, so the popup is skipped for good.
                        if (isAddressAvailable && isGradesAvailable) {
                            addressAutoDetectOneTimeAction(
                                (deliveryMode as BasketDetailStepDeliveryViewState.Address).title,
                            )
                            addressAutoDetectOneTimeAction = {}
                        } else if (isAddressAvailable) {
                            addressAutoDetectOneTimeAction = { }
                        }

                        // Only guests get an address state: 1 when both the address and grades are
                        // available, 2 otherwise.
                        if (!authSessionInteractor.isAuthorized) {
                            deliveryAddressInteractor.setAddressState(
                                if (isAddressAvailable && isGradesAvailable) {
                                    1
                                } else {
                                    2
                                },
                            )
                        }
                    } else if (it is GradesRequestState.Error) {
                        if (it.throwable is QuietException) {
                            errorHandler.onErrorQuiet(it.throwable)
                        } else {
                            errorHandler.onError(it.throwable)
                        }
                    }
                    stateHolder.setGradesRequestState(it)
                    logAddressUnavailableEventIfNeeded()
                }
    }

    /**
     * The event is sent only when a source screen is set, the state marks the address unavailable,
     * and a current address exists. Missing coordinates are sent as null latitude and longitude.
     */
    private fun logAddressUnavailableEventIfNeeded() {
        if (sourceScreen != null && state.isAddressUnavailable) {
            val currentAddress = deliveryAddressInteractor.currentAddress
            currentAddress?.let {
                analyticsCommander.trackEvent(
                    AnalyticsScreen(
                        SourceScreenMapper.toAnalytics(sourceScreen),
                        address = it.id,
                        lat = it.coords?.latitude,
                        lon = it.coords?.longitude,
                    ),
                )
            }
        }
    }

    companion object {
        /**
         * Delay for the auto-fill and not-detected popups; the delivery hint opens with the
         * default delay of 0.
         */
        private const val OPEN_POPUP_DELAY_MILLIS = 600L
    }
}
