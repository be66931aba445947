package ru.welnonix.feature.delivery.widget

import ordertype.GetCurrentOrderTypeUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.IsOrderAddressFilledUseCase
import ordertype.NeedAutofillOrderAddressUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import ordertype.SetCurrentOrderTypeUseCase
import restaurant.GetCurrentRestaurantUseCase
import restaurant.ObserveCurrentRestaurantUseCase
import restaurant.UpdateCurrentRestaurantUseCase
import rxutils.asSafeMaybe
import rxutils.asSingle
import rxutils.toMain
import android.content.Context
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import javax.inject.Inject
import addressevents.AddressScreenEvent
import addressevents.AddressSelectedEvent
import app.analytics.address.AddressesScreenViewEvent
import app.analytics.address.ChangeAddressClickEvent
import addressevents.ScreenOpenedEvent
import location.LocationUtils
import menu.RequestMenuUpdateUseCase
import deliveryaddress.DeliveryAddressInteractor
import ru.welnonix.common.analytics.event.DeliveryTabClickEvent
import ru.welnonix.common.analytics.event.DeliveryTypeNotSelectedEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.BaseViewModel
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.interactor.MindboxAnalyticsInteractor
import ru.welnonix.domain.interactor.autofill.AutofillInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.delivery.DeliveryCostAndServiceTypeInfo
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.delivery.widget.grades.DeliveryTimeGradesUiMapper
import ru.welnonix.feature.delivery.widget.navigation.WidgetNavigation
import ru.welnonix.feature.delivery.widget.navigation.SwitcherPopupType
import initialization.ObserveMenuAndRestaurantsInitializationResultUseCase
import app.feature.interactor.AuthSessionInteractor
import optionals.unwrap
import deliverygrades.GetDeliveryCostAndTypeFromGradesUseCase
import deliverygrades.GetDeliveryGradesUseCase
import state.store.StateHub
import statehub.createStateHub
import permission.HasLocationPermissionUseCase
import ru.welnonix.common.lifecycle.lifecycle_observers.ApplicationVisibilityManager
import deliveryaddress.GetDeliveryAddressesFromLocalUseCase
import analytics.AnalyticsCommander
import app.state.bus.StateRelay as LocationControlInteractor
import app.state.bus.LocationControlState
import session.EventPerSessionInteractor
import gradesui.DeliveryGradesUi
import gradesui.GradesRequestState
import restaurantevents.ChangeRestaurantEvent
import restaurantevents.NearestRestaurantSelectedEvent
import errors.SilentException
import connectivity.NetworkException
import layout.LayoutTracking

@HiltViewModel
class ChangeDeliveryTypeVmV2 @Inject constructor(
    @param:ApplicationContext private val applicationContext: Context,
    private val deliveryAddressInteractor: DeliveryAddressInteractor,
    private val errorHandler: ErrorHandler,
    private val authSessionInteractor: AuthSessionInteractor,
    private val widgetInteractor: WidgetInteractor,
    private val locationControlInteractor: LocationControlInteractor,
    private val autoFillInteractor: AutofillInteractor,
    private val deliveryTimeGradesUiMapper: DeliveryTimeGradesUiMapper,
    private val analyticsCommander: AnalyticsCommander,
    private val mindboxInteractor: MindboxAnalyticsInteractor,
    private val getDeliveryGradesUseCase: GetDeliveryGradesUseCase,
    private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    private val cartInteractor: CartInteractor,
    private val eventPerSessionInteractor: EventPerSessionInteractor,
    private val observeCurrentRestaurantUseCase: ObserveCurrentRestaurantUseCase,
    private val updateCurrentRestaurantUseCase: UpdateCurrentRestaurantUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val needAutofillOrderAddressUseCase: NeedAutofillOrderAddressUseCase,
    private val isOrderAddressFilledUseCase: IsOrderAddressFilledUseCase,
    private val requestMenuUpdateUseCase: RequestMenuUpdateUseCase,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    private val getDeliveryAddressesFromLocalUseCase: GetDeliveryAddressesFromLocalUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val setCurrentOrderTypeUseCase: SetCurrentOrderTypeUseCase,
    private val applicationVisibilityManager: ApplicationVisibilityManager,
    private val getDeliveryCostAndTypeFromGradesUseCase: GetDeliveryCostAndTypeFromGradesUseCase,
    private val observeMenuAndRestaurantsInitializationResultUseCase: ObserveMenuAndRestaurantsInitializationResultUseCase
) : BaseViewModel<ChangeDeliveryTypeWidgetState>() {

    // While null, address-unavailable analytics is not logged.
    private var sourceScreen: SourceScreen? = null

    override val stateHub = createStateHub(StateHub, ChangeDeliveryTypeWidgetState())

    // Each slot holds the latest subscription of its kind; empty disposables make the first
    // dispose() a no-op.
    private var gradesDisposable: Disposable = Disposables.empty()
    private var autofillRestaurantDisposable: Disposable = Disposables.empty()
    private var autofillAddressDisposable: Disposable = Disposables.empty()
    private var shimmerDisposable: Disposable = Disposables.empty()

    // Subscriptions start before the first load, and the first order type is loaded directly.
    init {
        observeCurrentOrderTypeUpdates()
        subscribeOnAddressChanges()
        subscribeOnRestaurantChanges()
        subscribeOnSwipeRefreshEvents()
        subscribeOnApplicationVisibilityChange()
        subscribeOnLocationPermission()
        subscribeOnLocationCheckRequest()
        subscribeOnAuthorizedState()
        loadDeliveryInfo(getCurrentOrderTypeUseCase())
    }

    private fun addDeliveryAddress() {
        widgetInteractor.navigate(WidgetNavigation.AddDeliveryAddress)
    }

    // Address and restaurant autofill replace each other: starting one disposes the other's
    // pending request.
    private fun autoFillDeliveryAddress() {
        autofillRestaurantDisposable.dispose()
        autofillAddressDisposable = autoFillInteractor.getAutofilledDeliveryAddress()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Loading and the in-progress flag are set at subscription time; every terminal
                // callback below sets the flag back to false.
                handleAutofillUpdates(AutofillLoadingState.Loading)
                deliveryAddressInteractor.setAutofillInProgress(true)
            }
            .subscribe({ newDeliveryInfo ->
                deliveryAddressInteractor.setAutofillInProgress(false)
                deliveryAddressInteractor.setAutofilledAddress(newDeliveryInfo)
                val info = DeliveryInfoState.DeliveryAddressInfo(address = newDeliveryInfo.title)
                handleAutofillUpdates(AutofillLoadingState.Filled(info))
            }, { error ->
                if (error is SilentException) {
                    errorHandler.onErrorQuiet(error)
                } else {
                    errorHandler.onError(error)
                }
                deliveryAddressInteractor.setAutofillInProgress(false)
                // A failed autofill clears the autofilled address and requests a menu update; an
                // empty result clears it without requesting one.
                deliveryAddressInteractor.setAutofilledAddress(null)
                requestMenuUpdateUseCase().subscribe()
                handleAutofillUpdates(AutofillLoadingState.Hidden)
            }, {
                deliveryAddressInteractor.setAutofillInProgress(false)
                deliveryAddressInteractor.setAutofilledAddress(null)
                handleAutofillUpdates(AutofillLoadingState.Hidden)
            })
    }

    private fun autoFillRestaurant(deliveryOrderType: DeliveryOrderType) {
        autofillAddressDisposable.dispose()
        // Restaurant autofill waits for the first menu-and-restaurants initialization result; if
        // that ends empty, the completion branch runs.
        autofillRestaurantDisposable = observeMenuAndRestaurantsInitializationResultUseCase().firstElement()
            .flatMap { autoFillInteractor.getAutofilledRestaurant(deliveryOrderType) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                handleAutofillUpdates(AutofillLoadingState.Loading)
            }
            .subscribe({ restaurantInfo ->
                deliveryAddressInteractor.setAutofillInProgress(false)
                val restaurant = restaurantInfo.restaurant
                updateCurrentRestaurantUseCase(restaurant).subscribe()
                val info = DeliveryInfoState.RestaurantDeliveryInfo(name = restaurant.name, isMobile = restaurant.isMobile, isAvailableForOrder = restaurant.isReadyForCheckout)
                handleAutofillUpdates(AutofillLoadingState.Filled(info))
            }, { error ->
                errorHandler.onError(error)
                deliveryAddressInteractor.setAutofillInProgress(false)
                handleAutofillUpdates(AutofillLoadingState.Hidden)
            }, {
                deliveryAddressInteractor.setAutofillInProgress(false)
                handleAutofillUpdates(AutofillLoadingState.Hidden)
                val restaurant = getCurrentRestaurantUseCase()
                val info = DeliveryInfoState.RestaurantDeliveryInfo(name = restaurant.name, isMobile = restaurant.isMobile, isAvailableForOrder = restaurant.isReadyForCheckout)
                handleDeliveryTypeUpdate(deliveryOrderType, info)

                // Only a non-mobile restaurant leads to the nearby restaurant popup.
                if (!restaurant.isMobile) {
                    emitSwitcherOneTimeNavigationCommand(SwitcherPopupType.NearbyRestaurantPopup)
                }
            })
    }

    private fun changeDeliveryAddress(widgetSourceScreen: SourceScreen?) {
        // Guests are routed by the locally stored address; authorized users by their saved list,
        // loaded asynchronously.
        if (!authSessionInteractor.isAuthorized()) {
            val navigation = if (deliveryAddressInteractor.getCurrentAddress() == null) {
                WidgetNavigation.AddDeliveryAddress
            } else {
                WidgetNavigation.ChangeDeliveryAddress
            }
            widgetInteractor.navigate(navigation)
        } else {
            // Авторизован → показываем список адресов или переходим к добавлению
            showAddressPickerOrAddAddress(widgetSourceScreen)
        }
    }

    private fun changeRestaurant() {
        widgetInteractor.navigate(WidgetNavigation.ChangeRestaurant)
    }

    // Autofill needs both permission checks and the use case's consent; in every other case only
    // the shimmer is settled.
    private fun checkPermissionsAndDetectAddress() {
        val orderType: DeliveryOrderType = getCurrentOrderTypeUseCase()
        if (!hasLocationPermission() || !needAutofillOrderAddressUseCase(orderType)) {
            hideShimmerIfLocationNotAvailable(orderType)
            return
        }
        proceedAutofill(orderType)
        // The restaurant path does not set the in-progress flag itself, so it is set here; the
        // autofill callbacks reset it.
        deliveryAddressInteractor.setAutofillInProgress(true)
    }

    private fun closeGradesPopup() {
        changeState {
            it.copy(isGradesPopupVisible = false)
        }
    }

    private fun configureDeliveryInfoWithRestaurant(deliveryOrderType: DeliveryOrderType) {
        val restaurant = getCurrentRestaurantUseCase()
        updateDeliveryInfo(
            deliveryOrderType,
            DeliveryInfoState.RestaurantDeliveryInfo(
                name = restaurant.name,
                isMobile = restaurant.isMobile,
                isAvailableForOrder = restaurant.isReadyForCheckout,
            )
        )
    }

    private fun emitSwitcherOneTimeNavigationCommand(
        switcherPopupType: SwitcherPopupType,
        openDelayMillis: Long = 0,
    ) {
        // The key is the popup class name, so popups of one type share a key even when their
        // arguments differ.
        val eventKey = switcherPopupType::class.java.toString()
        if (eventPerSessionInteractor.isEventShown(eventKey)) {
            widgetInteractor.navigate(
                WidgetNavigation.ShowSwitcherPopup(
                    popupType = switcherPopupType,
                    delayMillis = openDelayMillis
                )
            )
            eventPerSessionInteractor.markShown(eventKey)
        }
    }

    // Only Filled replaces deliveryInfo; Loading and Hidden keep the info already shown.
    private fun handleAutofillUpdates(autoFillLoadingState: AutofillLoadingState) {
        changeState {
            it.copy(
                autofillState = autoFillLoadingState,
                deliveryInfo = (autoFillLoadingState as? AutofillLoadingState.Filled)?.info ?: state.deliveryInfo
            )
        }
    }

    private fun handleDeliveryTypeUpdate(
        deliveryOrderType: DeliveryOrderType,
        address: DeliveryInfoState
    ) {
        changeState { it.copy(deliveryOrderType = deliveryOrderType, deliveryInfo = address) }
    }

    // Both the app-level check and the Android runtime grant must agree.
    private fun hasLocationPermission(): Boolean =
        hasLocationPermissionUseCase() && LocationUtils.isPermissionGranted(applicationContext)

    // For delivery the shimmer is hidden at once; other types show Loading until the first
    // initialization result, then hide it. Only the latest wait is kept.
    private fun hideShimmerIfLocationNotAvailable(deliveryOrderType: DeliveryOrderType) {
        when (deliveryOrderType) {
            DeliveryOrderType.DELIVERY -> handleAutofillUpdates(AutofillLoadingState.Hidden)
            else -> {
                shimmerDisposable.dispose()
                observeMenuAndRestaurantsInitializationResultUseCase().firstElement()
                    .asSafeMaybe()
                    .doOnSubscribe {
                        handleAutofillUpdates(AutofillLoadingState.Loading)
                    }
                    .map {
                        handleAutofillUpdates(AutofillLoadingState.Hidden)
                    }
                    .subscribe()
                    .also { shimmerDisposable = it }
                    .connect()
            }
        }
    }

    // Delivery reads the address, possibly asynchronously; any other type shows the current
    // restaurant synchronously.
    private fun loadDeliveryInfo(deliveryMode: DeliveryOrderType) {
        if (deliveryMode == DeliveryOrderType.DELIVERY) {
            setCurrentDeliveryAddress()
            return
        }
        configureDeliveryInfoWithRestaurant(deliveryMode)
    }

    // Any earlier grades request is disposed first, so a late answer for an older address cannot
    // overwrite the newer state.
    private fun loadGradesInfo(isSwr: Boolean) {
        gradesDisposable.dispose()

        gradesDisposable = getDeliveryGradesUseCase()
            .subscribeOn(Schedulers.io())
            .toObservable()
            .map<GradesRequestState> { deliveryGradesInfo ->
                val ui = deliveryTimeGradesUiMapper.createDeliveryTimeGradesUi(deliveryGradesInfo, cartInteractor.totalCartPrice.actualPriceAsLong)
                GradesRequestState.Success(ui)
            }
            .onErrorReturn { error ->
                if (error is NetworkException) GradesRequestState.NetworkError(error) else GradesRequestState.Error(error)
            }
            .startWith<GradesRequestState>(if (isSwr) GradesRequestState.Refreshing else GradesRequestState.Loading)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { gradesState ->
                if (gradesState is GradesRequestState.Success) {
                    // Guest availability is 1 only when the address title is non-empty and grades
                    // are available, otherwise 2; e.g. an empty title with available grades gives
                    // 2.
                    val isAddressFilled = state.deliveryInfo is DeliveryInfoState.DeliveryAddressInfo &&
                        state.deliveryInfo.title.isNotEmpty()
                    val hasAvailableGrades = gradesState.ui.hasAvailableGrades()
                    if (!authSessionInteractor.isAuthorized()) {
                        // 2 — адрес недоступен для доставки, 1 — доставка доступна
                        val availability = if (!isAddressFilled || !hasAvailableGrades) 2 else 1
                        deliveryAddressInteractor.setDeliveryAvailability(availability)
                    }
                } else if (gradesState is GradesRequestState.Error) {
                    if (gradesState.throwable is SilentException) {
                        errorHandler.onErrorQuiet(gradesState.throwable)
                    } else {
                        errorHandler.onError(gradesState.throwable)
                    }
                }
                // State is changed before logging, because logAddressUnavailableEventIfNeeded
                // reads the updated state.
                changeState { it.copy(gradesState = gradesState) }
                logAddressUnavailableEventIfNeeded()
            }
    }

    private fun logAddressUnavailableEventIfNeeded() {
        if (sourceScreen == null) return
        if (state.shouldLogAddressUnavailable()) {
            deliveryAddressInteractor.getCurrentAddressDetails()?.let { deliveryAddress ->
                analyticsCommander.track(
                    AddressSelectedEvent(
                        sourceScreen.toAnalyticsSession(),
                        deliveryAddress.id,
                        deliveryAddress.coords?.latitude,
                        deliveryAddress.coords?.longitude
                    )
                )
            }
        }
    }

    private fun observeCurrentOrderTypeUpdates() {
        // skip(1) drops the order type current at subscription time, because init handles it
        // through loadDeliveryInfo; distinctUntilChanged ignores a repeated emission of the same
        // type.
        observeCurrentOrderTypeUseCase()
            .skip(1)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { type: DeliveryOrderType ->
                val needsAutofill = type == DeliveryOrderType.DELIVERY &&
                    needAutofillOrderAddressUseCase(type) &&
                    hasLocationPermission()
                // A restaurant needs autofill when the current one has no valid long id.
                val needAutofillRestaurant = type == DeliveryOrderType.RESTAURANT &&
                    !getCurrentRestaurantUseCase.invoke().hasCorrectLongId()
                val rollbackDelivery = isDeliveryOrderTypeSelectedUseCase() &&
                    needAutofillOrderAddressUseCase(type) &&
                    !hasLocationPermission()
                if (!needsAutofill && !needAutofillRestaurant) {
                    if (rollbackDelivery) {
                        loadDeliveryInfo(type)
                    } else {
                        loadDeliveryInfo(type)
                    }
                } else {
                    proceedAutofill(type)
                }
            }
            .connect()
    }

    private fun proceedAutofill(deliveryOrderType: DeliveryOrderType) {
        when (deliveryOrderType) {
            DeliveryOrderType.DELIVERY -> autoFillDeliveryAddress()
            else -> autoFillRestaurant(deliveryOrderType)
        }
    }

    // The guest address is read synchronously and wrapped in a Single, so both paths share one
    // subscriber.
    private fun setCurrentDeliveryAddress() {
        val currentDeliveryAddress = if (authSessionInteractor.isAuthorized()) {
            // Авторизованный пользователь
            deliveryAddressInteractor.getCurrentAddressAsync()
        } else {
            // Гость
            Single.just(Optional.ofNullable(deliveryAddressInteractor.getCurrentAddress()))
        }

        currentDeliveryAddress
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ optAddress ->
                if (!isDeliveryOrderTypeSelectedUseCase()) return@subscribe
                val deliveryAddress = optAddress.unwrap()
                val address = deliveryAddress?.title.orEmpty()
                updateDeliveryInfo(DeliveryOrderType.DELIVERY, DeliveryInfoState.DeliveryAddressInfo(address = address))
                // With no address the nearby restaurant popup is offered.
                if (deliveryAddress == null) {
                    emitSwitcherOneTimeNavigationCommand(SwitcherPopupType.NearbyRestaurantPopup)
                }
            }, { error ->
                Logger.e(error)
                // On failure an empty title is shown, and only while delivery is still selected.
                if (isDeliveryOrderTypeSelectedUseCase()) {
                    updateDeliveryInfo(DeliveryOrderType.DELIVERY, DeliveryInfoState.DeliveryAddressInfo(address = ""))
                }
            })
            .connect()
    }

    // The loading shimmer is shown only when the use case reports no filled address for this mode.
    private fun setLoadingStateIfNeeded(isDelivery: Boolean) {
        if (!isOrderAddressFilledUseCase(isDelivery)) {
            handleAutofillUpdates(AutofillLoadingState.Loading)
        }
    }

    // Saved addresses lead to the picker with a one-time view event; otherwise an existing current
    // address leads to the change screen, else to the add screen.
    private fun showAddressPickerOrAddAddress(widgetSourceScreen: SourceScreen?) {
        getDeliveryAddressesFromLocalUseCase()
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { addresses ->
                val navigation = when {
                    addresses.isNotEmpty() -> {
                        // Есть адреса → показываем список
                        analyticsCommander.trackOnce(
                            AddressesScreenViewEvent::class,
                            widgetSourceScreen.toAnalyticsSession()
                        )
                        WidgetNavigation.AddressPicker
                    }
                    deliveryAddressInteractor.getCurrentAddress() != null -> {
                        WidgetNavigation.ChangeDeliveryAddress
                    }
                    else -> {
                        WidgetNavigation.AddDeliveryAddress
                    }
                }
                widgetInteractor.navigate(navigation)
            }
            .connect()
    }

    // Every distinct address change reloads grades whatever the order type; the title is shown
    // only in delivery mode.
    private fun subscribeOnAddressChanges() {
        deliveryAddressInteractor.observeCurrentAddress()
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe { optAddress ->
                if (isDeliveryOrderTypeSelectedUseCase()) {
                    val address = optAddress.unwrap()?.title.orEmpty()
                    updateDeliveryInfo(getCurrentOrderTypeUseCase(), DeliveryInfoState.DeliveryAddressInfo(address = address))
                }
                loadGradesInfo(false)
            }
            .connect()
    }

    // Grades are reloaded on return to the foreground only in delivery mode.
    private fun subscribeOnApplicationVisibilityChange() {
        applicationVisibilityManager.observeVisibility()
            .subscribe { isVisible ->
                if (isVisible && getCurrentOrderTypeUseCase() == DeliveryOrderType.DELIVERY) {
                    loadGradesInfo(false)
                }
            }
            .connect()
    }

    // The flag is seeded synchronously so the first state has it; later updates re-read it from
    // the interactor instead of using the emitted value.
    private fun subscribeOnAuthorizedState() {
        changeState {
            it.copy(isAuthorized = authSessionInteractor.isAuthorized())
        }
        authSessionInteractor.observeToken()
            .asSingle()
            .toMain()
            .subscribe {
                changeState { current ->
                    current.copy(isAuthorized = authSessionInteractor.isAuthorized())
                }
            }
            .connect()
    }

    // An error is only logged, and in RxJava it also ends this subscription, so later check
    // requests are no longer handled.
    private fun subscribeOnLocationCheckRequest() {
        autoFillInteractor.observeCompleteRestaurantAutofillState()
            .flatMap { locationControlInteractor.getRefreshes() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setLoadingStateIfNeeded(state.deliveryOrderType == DeliveryOrderType.DELIVERY)
                checkPermissionsAndDetectAddress()
            }) { throwable ->
                Logger.e(throwable)
            }
            .connect()
    }

    // CLOSED retries address detection; any other state only shows Loading when no address is
    // filled.
    private fun subscribeOnLocationPermission() {
        locationControlInteractor.getStates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val isDelivery = state.deliveryOrderType == DeliveryOrderType.DELIVERY
                if (it == LocationControlState.CLOSED) {
                    checkPermissionsAndDetectAddress()
                } else {
                    setLoadingStateIfNeeded(isDelivery)
                }
            }) { throwable ->
                Logger.e(throwable)
            }
            .connect()
    }

    private fun subscribeOnRestaurantChanges() {
        observeCurrentRestaurantUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe { restaurant ->
                if (!isDeliveryOrderTypeSelectedUseCase()) {
                    val orderType = getCurrentOrderTypeUseCase()
                    updateDeliveryInfo(
                        orderType,
                        DeliveryInfoState.RestaurantDeliveryInfo(
                            name = restaurant.name,
                            isMobile = restaurant.isMobile,
                            isAvailableForOrder = restaurant.isReadyForCheckout,
                        )
                    )
                }
            }
            .connect()
    }

    // Only authorized users refresh, and never while a refresh is already running.
    private fun subscribeOnSwipeRefreshEvents() {
        widgetInteractor.observeRefreshRequests()
            .filter {
                state.isAuthorized && state.gradesState !is GradesRequestState.Refreshing
            }
            .subscribe { loadGradesInfo(true) }
            .connect()
    }

    // On failure the callback gets null, so the analytics event is still sent without cost data.
    private fun tryGetDeliveryCostAndType(sendCartOpenClickAction: (DeliveryCostAndServiceTypeInfo?) -> Unit) {
        getDeliveryCostAndTypeFromGradesUseCase()
            .subscribe({ deliveryCostAndServiceTypeInfo ->
                sendCartOpenClickAction(deliveryCostAndServiceTypeInfo)
            }, {
                sendCartOpenClickAction(null)
            })
            .connect()
    }

    // Every info update through here also requests DifferentAddressPopup; handleDeliveryTypeUpdate
    // alone does not.
    private fun updateDeliveryInfo(
        deliveryOrderType: DeliveryOrderType,
        address: DeliveryInfoState
    ) {
        handleDeliveryTypeUpdate(deliveryOrderType, address)
        emitSwitcherOneTimeNavigationCommand(SwitcherPopupType.DifferentAddressPopup)
    }

    fun clearSourceScreen() {
        sourceScreen = null
    }

    // Guests only, and only for a restaurant with a valid id; the popup lists that restaurant's
    // takeout order types.
    fun handleAddressClick() {
        val restaurant = getCurrentRestaurantUseCase()
        if (!state.isAuthorized && restaurant.hasCorrectLongId()) {
            val command = WidgetNavigation.ShowSwitcherPopup(
                SwitcherPopupType.TakeoutOrderTypesPopup(
                    restaurant.availableTakeutOrderTypes
                )
            )
            widgetInteractor.navigate(command)
        }
    }

    // Authorized users change the address, guests change the restaurant, each with its own
    // analytics event.
    fun handleChangeBtnClick(widgetSourceScreen: SourceScreen?) {
        if (state.isAuthorized) {
            changeDeliveryAddress(widgetSourceScreen)
            analyticsCommander.track(ChangeAddressClickEvent(widgetSourceScreen.toAnalyticsSession()))
        } else {
            changeRestaurant()
            analyticsCommander.track(ChangeRestaurantEvent(widgetSourceScreen.toAnalyticsSession()))
        }
    }

    fun handleDeliveryGradesClick() {
        val gradesState = state.gradesState
        if (state.isAuthorized && state.isGradesPopupVisible && gradesState is GradesRequestState.Success) {
            val updatedSwitcherPopupType = SwitcherPopupType.DeliveryGradesPopup(
                grades = updateCartPrice(gradesState.ui),
                action = {
                    closeGradesPopup()
                }
            )
            val command = WidgetNavigation.ShowSwitcherPopup(updatedSwitcherPopupType)
            changeState { it.copy(isGradesPopupVisible = true) }
            widgetInteractor.navigate(command)
        }
    }

    fun handlePickBtnClick(sourceScreen: SourceScreen?) {
        if (state.isAuthorized) {
            addDeliveryAddress()
            analyticsCommander.trackOnce(
                AddressScreenEvent::class,
                sourceScreen.toAnalyticsSession()
            )
            analyticsCommander.track(ScreenOpenedEvent(sourceScreen.toAnalyticsSession()))
        } else {
            analyticsCommander.track(NearestRestaurantSelectedEvent(sourceScreen.toAnalyticsSession()))
            changeRestaurant()
        }
    }

    // Switching tabs also clears the promocode and sends a reset-cart event.
    fun handleTabPositionChange(selectedTabPosition: Int) {
        val deliveryOrderType = when (ChangeDeliveryWidgetTab.getBy(selectedTabPosition)) {
            ChangeDeliveryWidgetTab.DELIVERY -> {
                DeliveryOrderType.DELIVERY
            }

            ChangeDeliveryWidgetTab.RESTAURANT -> {
                DeliveryOrderType.RESTAURANT
            }
        }
        setCurrentOrderTypeUseCase(deliveryOrderType)
        cartInteractor.clearPromocode()
        mindboxInteractor.sendResetCartEvent(true)
    }

    fun layoutChanged() {
        LayoutTracking.onLayoutChanged()
    }

    // Delivery price and service type key are both null when the cost lookup fails.
    fun logTabPositionChanged(sourceScreen: SourceScreen?) {
        if (isDeliveryOrderTypeSelectedUseCase()) {
            tryGetDeliveryCostAndType { cost ->
                analyticsCommander.track(
                    DeliveryTabClickEvent(
                        sourceScreen.toAnalyticsSession(),
                        cost?.deliveryPrice,
                        cost?.deliveryServiceType?.let { DeliveryServiceType.getKeyForAnalytics(it) }
                    )
                )
            }
        } else {
            analyticsCommander.track(DeliveryTypeNotSelectedEvent(sourceScreen.toAnalyticsSession()))
        }
    }

    fun setSourceScreen(sourceScreen: SourceScreen?) {
        this.sourceScreen = sourceScreen
    }

    // Every grade item gets the current cart total as its price, e.g. a cart of 1250 sets each
    // item's price to 1250.
    private fun updateCartPrice(grades: DeliveryGradesUi): DeliveryGradesUi {
        val actualPriceAsLong = cartInteractor.totalCartPrice.actualPriceAsLong
        return grades.copy(
            items = grades.items.map {
                it.copy(price = actualPriceAsLong)
            }
        )
    }

}
