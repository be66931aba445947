/*
 * Backs a widget that switches an order between delivery to an address and pickup from a
 * restaurant, keeping one immutable widget state that is updated only through changeState copies.
 * The init block subscribes to order type, address, restaurant, swipe-refresh, app visibility,
 * location and auth streams, then loads delivery info for the current order type. Order type
 * changes, location refreshes and permission closes lead into the autofill paths, which put
 * autofillState and deliveryInfo into state. Address changes, swipe refreshes and return to the
 * foreground reload delivery grades into gradesState. Public handlers turn user clicks into
 * WidgetNavigation commands sent through widgetInteractor, along with analytics events.
 */
package ru.welnonix.feature.delivery.widget

import ordertype.GetCurrentOrderTypeUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.OrderAddressRequirementUseCase as IsOrderAddressFilledUseCase
import ordertype.NeedAutofillOrderAddressUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import ordertype.SetCurrentOrderTypeUseCase
import restaurant.GetCurrentRestaurantUseCase
import restaurant.ObserveCurrentRestaurantUseCase
import restaurant.UpdateCurrentRestaurantUseCase
import rx.observeOnMain
import rx.subscribeOnIo
import android.content.Context
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import javax.inject.Inject
import app.analytics.address.AddressResultEvent as AddressScreenEvent
import app.analytics.address.AddressUnavailableEvent as AddressSelectedEvent
import app.analytics.address.AddressesScreenViewEvent
import app.analytics.address.ChangeAddressClickEvent
import app.analytics.address.AddressSelectEvent as ScreenOpenedEvent
import app.location.GeoUtils as LocationUtils
import menu.RequestMenuUpdateUseCase
import ru.welnonix.domain.model.menu.MenuUpdateRequest
import app.interactor.CartAddressesInteractor as DeliveryAddressInteractor
import ru.welnonix.common.analytics.event.DeliveryTabClickEvent
import ru.welnonix.common.analytics.event.TapButtonSwitcherRestaurantEvent as DeliveryTypeNotSelectedEvent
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
import ru.welnonix.feature.delivery.widget.navigation.DeliveryNavigationCommand as WidgetNavigation
import ru.welnonix.feature.delivery.widget.navigation.PopupType as SwitcherPopupType
import startup.ObservableProducer as ObserveMenuAndRestaurantsInitializationResultUseCase
import app.feature.interactor.AuthSessionInteractor
import app.util.optional.getOrNull as unwrap
import deliverygrades.GetDeliveryCostAndTypeFromGradesUseCase
import deliverygrades.GetDeliveryGradesUseCase
import state.store.StateHub
import statehub.createStateHub
import permission.HasLocationPermissionUseCase
import app.lifecycle2.AppForegroundTracker as ApplicationVisibilityManager
import deliveryaddress.GetDeliveryAddressesFromLocalUseCase
import app.analytics3.AnalyticsLogger as AnalyticsCommander
import app.state.bus.StateRelay as LocationControlInteractor
import app.state.bus.LocationControlState
import app.analytics.PopupTracker as EventPerSessionInteractor
import app.delivery.DeliveryGradesInfoUi as DeliveryGradesUi
import app.delivery.DeliveryGradesState as GradesRequestState
import restaurantanalytics.ChangeRestaurantTapEvent as ChangeRestaurantEvent
import restaurantevents.ChangeRestaurantClickEvent as NearestRestaurantSelectedEvent
import ru.welnonix.common.error.exception.GeolocationDetectionException as SilentException
import ru.welnonix.common.error.exception.delivery.AddressNotFoundException as NetworkException
import app.signal.SignalBus as LayoutTracking
import callbacks.Trigger
import ru.welnonix.R
import ru.welnonix.feature.delivery.widget.ChangeDeliveryTypeWidgetV2State as ChangeDeliveryTypeWidgetState
import ru.welnonix.feature.delivery.widget.DeliveryAddress as DeliveryInfoState
import ru.welnonix.feature.delivery.widget.AutoFillState as AutofillLoadingState
import ru.welnonix.feature.delivery.widget.DeliveryWidgetRelay as WidgetInteractor
import ru.welnonix.feature.delivery.widget.WidgetTab as SourceScreen
import analytics.screen.EventSource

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
    private val observeMenuAndRestaurantsInitializationResultUseCase: ObserveMenuAndRestaurantsInitializationResultUseCase,
    private val clearPromocodeUseCase: Trigger,
) : BaseViewModel<ChangeDeliveryTypeWidgetState>() {

    // Set by the screen hosting the widget; while it is null, logAddressUnavailableEventIfNeeded
    // logs nothing.
    private var sourceScreen: SourceScreen? = null

    // Starts from a default ChangeDeliveryTypeWidgetState; every handler below reads it through
    // state and replaces it through changeState.
    override val stateHub = createStateHub(StateHub, ChangeDeliveryTypeWidgetState())

    // Each of these four holds the latest run of one async job, so a new run can dispose the
    // previous one first; they start empty so the first dispose() call does nothing.
    private var gradesDisposable: Disposable = Disposables.empty()
    private var autofillRestaurantDisposable: Disposable = Disposables.empty()
    private var autofillAddressDisposable: Disposable = Disposables.empty()
    private var shimmerDisposable: Disposable = Disposables.empty()

    // The streams are subscribed before the initial load, and observeCurrentOrderTypeUpdates skips
    // its first emission, so the starting order type is handled by the loadDeliveryInfo call at
    // the end.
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
        widgetInteractor.navigate(WidgetNavigation.AddAddressCommand)
    }

    // Address autofill and restaurant autofill cancel each other: each disposes the other's
    // disposable before starting, so only the most recently requested kind can still write
    // autofillState.
    private fun autoFillDeliveryAddress() {
        autofillRestaurantDisposable.dispose()
        autofillAddressDisposable = autoFillInteractor.getAutofilledDeliveryAddress()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // On subscribe the widget goes to AutoFillIdle and the address is marked as
                // pending; every terminal branch below clears the pending flag again.
                handleAutofillUpdates(AutofillLoadingState.AutoFillIdle)
                deliveryAddressInteractor.setAddressSelectionPending(true)
            }
            .subscribe({ newDeliveryInfo ->
                deliveryAddressInteractor.setAddressSelectionPending(false)
                // The autofilled address is stored in the interactor first, and only then is its
                // title put into state as a Delivery info through a Success state.
                deliveryAddressInteractor.setAutofillDeliveryAddress(newDeliveryInfo)
                val info = DeliveryInfoState.Delivery(address = newDeliveryInfo.title)
                handleAutofillUpdates(AutofillLoadingState.Success(info))
            }, { error ->
                if (error is SilentException) {
                    errorHandler.onErrorQuiet(error)
                } else {
                    errorHandler.onError(error)
                }
                deliveryAddressInteractor.setAddressSelectionPending(false)
                deliveryAddressInteractor.setAutofillDeliveryAddress(null)
                requestMenuUpdateUseCase(MenuUpdateRequest()).subscribe()
                handleAutofillUpdates(AutofillLoadingState.AutoFillLoading)
            }, {
                deliveryAddressInteractor.setAddressSelectionPending(false)
                deliveryAddressInteractor.setAutofillDeliveryAddress(null)
                handleAutofillUpdates(AutofillLoadingState.AutoFillLoading)
            }).also { it.connect() }
    }

    // Restaurant autofill waits for the first result of menu and restaurant initialization, then
    // asks for an autofilled restaurant for the given order type.
    private fun autoFillRestaurant(deliveryOrderType: DeliveryOrderType) {
        autofillAddressDisposable.dispose()
        // Only the first initialization result is used; if the source completes before emitting,
        // the completion branch runs with the current restaurant.
        autofillRestaurantDisposable = (observeMenuAndRestaurantsInitializationResultUseCase() as Observable<Any>).firstElement()
            .flatMap { autoFillInteractor.getAutofilledRestaurant(deliveryOrderType) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                handleAutofillUpdates(AutofillLoadingState.AutoFillIdle)
            }
            .subscribe({ restaurantInfo ->
                deliveryAddressInteractor.setAddressSelectionPending(false)
                val restaurant = restaurantInfo.restaurant
                // The found restaurant becomes the current one; subscribeOnRestaurantChanges may
                // then write the same info into state again if pickup is selected.
                updateCurrentRestaurantUseCase(restaurant).subscribe()
                val info = DeliveryInfoState.Restaurant(address = restaurant.name, isMobile = restaurant.isMobile, isReadyForCheckout = restaurant.isReadyForCheckout)
                handleAutofillUpdates(AutofillLoadingState.Success(info))
            }, { error ->
                errorHandler.onError(error)
                deliveryAddressInteractor.setAddressSelectionPending(false)
                handleAutofillUpdates(AutofillLoadingState.AutoFillLoading)
            }, {
                deliveryAddressInteractor.setAddressSelectionPending(false)
                handleAutofillUpdates(AutofillLoadingState.AutoFillLoading)
                val restaurant = getCurrentRestaurantUseCase()
                val info = DeliveryInfoState.Restaurant(address = restaurant.name, isMobile = restaurant.isMobile, isReadyForCheckout = restaurant.isReadyForCheckout)
                handleDeliveryTypeUpdate(deliveryOrderType, info)

                if (!restaurant.isMobile) {
                    emitSwitcherOneTimeNavigationCommand(SwitcherPopupType.DeliveryInfoPopup)
                }
            }).also { it.connect() }
    }

    // Chooses where the change-address flow goes: a guest goes to Add when no autofill address is
    // stored and to Edit otherwise; an authorized user goes to the picker logic, which first reads
    // saved addresses.
    private fun changeDeliveryAddress(widgetSourceScreen: SourceScreen?) {
        if (!authSessionInteractor.isAuthorized()) {
            val navigation = if (deliveryAddressInteractor.getAutofillDeliveryAddress() == null) {
                WidgetNavigation.AddAddressCommand
            } else {
                WidgetNavigation.EditAddressCommand
            }
            widgetInteractor.navigate(navigation)
        } else {
            // Авторизован → показываем список адресов или переходим к добавлению
            showAddressPickerOrAddAddress(widgetSourceScreen)
        }
    }

    private fun changeRestaurant() {
        widgetInteractor.navigate(WidgetNavigation.RestaurantTabCommand)
    }

    // Autofill runs only when location is usable and the use case says the current order type
    // needs it; otherwise the shimmer is finished without autofill.
    private fun checkPermissionsAndDetectAddress() {
        val orderType: DeliveryOrderType = getCurrentOrderTypeUseCase()
        if (!hasLocationPermission() || !needAutofillOrderAddressUseCase.isNeeded(orderType)) {
            hideShimmerIfLocationNotAvailable(orderType)
            return
        }
        proceedAutofill(orderType)
        // The pending flag is set after autofill starts; results come back through
        // observeOn(mainThread), which posts them later, so their clearing of the flag comes after
        // this line.
        deliveryAddressInteractor.setAddressSelectionPending(true)
    }

    private fun closeGradesPopup() {
        changeState {
            it.copy(isGradesPopupVisible = false)
        }
    }

    // Pickup info is built synchronously from the current restaurant, unlike delivery info, which
    // is loaded asynchronously.
    private fun configureDeliveryInfoWithRestaurant(deliveryOrderType: DeliveryOrderType) {
        val restaurant = getCurrentRestaurantUseCase()
        updateDeliveryInfo(
            deliveryOrderType,
            DeliveryInfoState.Restaurant(
                address = restaurant.name,
                isMobile = restaurant.isMobile,
                isReadyForCheckout = restaurant.isReadyForCheckout,
            )
        )
    }

    // Popups are keyed by the class of the popup type, so all DeliveryGrades or
    // AvailableDeliveryTypes instances share one key whatever their contents.
    private fun emitSwitcherOneTimeNavigationCommand(
        switcherPopupType: SwitcherPopupType,
        openDelayMillis: Long = 0,
    ) {
        val eventKey = switcherPopupType::class.java.toString()
        // The popup is shown only while the per-session tracker reports its key as pending, and
        // the key is recorded right after showing; how often it can reappear depends on
        // isPopupPending after addPopup.
        if (eventPerSessionInteractor.isPopupPending(eventKey)) {
            widgetInteractor.navigate(
                WidgetNavigation.ShowSwitcherPopupCommand(
                    popupType = switcherPopupType,
                    openDelay = openDelayMillis
                )
            )
            eventPerSessionInteractor.addPopup(eventKey)
        }
    }

    // Only a Success state carries an address, which replaces deliveryInfo; Idle and Loading
    // states keep the deliveryInfo already in state.
    private fun handleAutofillUpdates(autoFillLoadingState: AutofillLoadingState) {
        changeState {
            it.copy(
                autofillState = autoFillLoadingState,
                deliveryInfo = (autoFillLoadingState as? AutofillLoadingState.Success)?.address ?: state.deliveryInfo
            )
        }
    }

    private fun handleDeliveryTypeUpdate(
        deliveryOrderType: DeliveryOrderType,
        address: DeliveryInfoState
    ) {
        changeState { it.copy(deliveryOrderType = deliveryOrderType, deliveryInfo = address) }
    }

    // Both conditions are required: permission granted and location services turned on; with
    // either missing, autofill is skipped.
    private fun hasLocationPermission(): Boolean =
        hasLocationPermissionUseCase() && LocationUtils.isLocationEnabled(applicationContext)

    // For delivery the shimmer ends at once with AutoFillLoading; for any other type it stays in
    // AutoFillIdle until menu and restaurant initialization first emits.
    private fun hideShimmerIfLocationNotAvailable(deliveryOrderType: DeliveryOrderType) {
        when (deliveryOrderType) {
            DeliveryOrderType.DELIVERY -> handleAutofillUpdates(AutofillLoadingState.AutoFillLoading)
            else -> {
                // A previous wait is disposed so that two waits never flip autofillState out of
                // order.
                shimmerDisposable.dispose()
                observeMenuAndRestaurantsInitializationResultUseCase().firstElement()
                    .observeOnMain()
                    .doOnSubscribe {
                        handleAutofillUpdates(AutofillLoadingState.AutoFillIdle)
                    }
                    .map {
                        handleAutofillUpdates(AutofillLoadingState.AutoFillLoading)
                    }
                    .subscribe()
                    .also { shimmerDisposable = it }
                    .connect()
            }
        }
    }

    // Delivery info is fetched asynchronously through setCurrentDeliveryAddress, while every other
    // type is filled from the current restaurant right away.
    private fun loadDeliveryInfo(deliveryMode: DeliveryOrderType) {
        if (deliveryMode == DeliveryOrderType.DELIVERY) {
            setCurrentDeliveryAddress()
            return
        }
        configureDeliveryInfoWithRestaurant(deliveryMode)
    }

    // The isSwr flag only picks the first emitted state: LoadingState for swipe refresh, IdleState
    // otherwise, so a spinner appears only for swipe-to-refresh.
    private fun loadGradesInfo(isSwr: Boolean) {
        // A new load cancels the one still running, so only the latest grades request can write
        // gradesState.
        gradesDisposable.dispose()

        gradesDisposable = getDeliveryGradesUseCase()
            .subscribeOn(Schedulers.io())
            .toObservable()
            .map<GradesRequestState> { deliveryGradesInfo ->
                val ui = deliveryTimeGradesUiMapper.createDeliveryTimeGradesUi(deliveryGradesInfo, cartInteractor.totalCartPrice.actualPriceAsLong)
                // The UI model is built with the cart total read at the time of the response;
                // handleDeliveryGradesClick refreshes that total before showing the popup.
                GradesRequestState.SuccessState(ui)
            }
            .onErrorReturn { error ->
                if (error is NetworkException) GradesRequestState.NotRequestedState(error) else GradesRequestState.ErrorState(error)
            }
            .startWith(if (isSwr) GradesRequestState.LoadingState else GradesRequestState.IdleState)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { gradesState ->
                if (gradesState is GradesRequestState.SuccessState) {
                    // Counts as filled only for Delivery info with a non-empty title; pickup info
                    // always counts as not filled here.
                    val isAddressFilled = state.deliveryInfo is DeliveryInfoState.Delivery &&
                        state.deliveryInfo.address.isNotEmpty()
                    val hasAvailableGrades = gradesState.gradesInfo.isAddressAvailable
                    if (!authSessionInteractor.isAuthorized()) {
                        // 2 — адрес недоступен для доставки, 1 — доставка доступна
                        val availability = if (!isAddressFilled || !hasAvailableGrades) 2 else 1
                        deliveryAddressInteractor.updateCurrentAddressAvailability(availability, gradesState.gradesInfo.deliveryUnavailabilityReason, gradesState.gradesInfo.deliveryInfoMessage)
                    }
                } else if (gradesState is GradesRequestState.ErrorState) {
                    if (gradesState.throwable is SilentException) {
                        errorHandler.onErrorQuiet(gradesState.throwable)
                    } else {
                        errorHandler.onError(gradesState.throwable)
                    }
                }
                // Every state, including the initial Idle or Loading, is stored, and after each
                // one the unavailable-address event is considered.
                changeState { it.copy(gradesState = gradesState) }
                logAddressUnavailableEventIfNeeded()
            }.also { it.connect() }
    }

    // Logs the unavailable-address event only when a source screen is set and the state's own
    // check passes, using the current delivery address; without a mapped reason, a fixed
    // inconsistent-address string is logged.
    private fun logAddressUnavailableEventIfNeeded() {
        if (sourceScreen == null) return
        if (state.shouldLogAddressUnavailable()) {
            deliveryAddressInteractor.getCurrentDeliveryAddress()?.let { deliveryAddress ->
                analyticsCommander.logEvent(
                    AddressSelectedEvent(
                        sourceScreen.toAnalyticsSession(),
                        deliveryAddress.id,
                        deliveryAddress.coords?.latitude,
                        deliveryAddress.coords?.longitude,
                        applicationContext.getString(deliveryAddress.deliveryUnavailabilityReason?.toAnalyticsReason() ?: R.string.an_unavailability_reason_inconsistent_address)
                    )
                )
            }
        }
    }

    // Reacts to later order type changes; distinctUntilChanged drops repeats, so selecting the
    // same tab again does not restart autofill.
    private fun observeCurrentOrderTypeUpdates() {
        observeCurrentOrderTypeUseCase()
            .skip(1)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { type: DeliveryOrderType ->
                val needsAutofill = type == DeliveryOrderType.DELIVERY &&
                    needAutofillOrderAddressUseCase.isNeeded(type) &&
                    hasLocationPermission()
                // Pickup is autofilled when the current restaurant has no correct long id, for
                // example before any restaurant was chosen.
                val needAutofillRestaurant = type == DeliveryOrderType.RESTAURANT &&
                    !getCurrentRestaurantUseCase.invoke().hasCorrectLongId()
                val rollbackDelivery = isDeliveryOrderTypeSelectedUseCase() &&
                    needAutofillOrderAddressUseCase.isNeeded(type) &&
                    !hasLocationPermission()
                // Without either autofill the new type's info is loaded normally, through the
                // address or the current restaurant.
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

    // Delivery autofills an address; every other order type autofills a restaurant for that type.
    private fun proceedAutofill(deliveryOrderType: DeliveryOrderType) {
        when (deliveryOrderType) {
            DeliveryOrderType.DELIVERY -> autoFillDeliveryAddress()
            else -> autoFillRestaurant(deliveryOrderType)
        }
    }

    // Authorized users get their current or last saved address from the interactor; guests only
    // have the autofill address, wrapped as a Single.
    private fun setCurrentDeliveryAddress() {
        val currentDeliveryAddress = if (authSessionInteractor.isAuthorized()) {
            // Авторизованный пользователь
            deliveryAddressInteractor.getCurrentOrLastDeliveryAddress()
        } else {
            // Гость
            Single.just(Optional.ofNullable(deliveryAddressInteractor.getAutofillDeliveryAddress()))
        }

        currentDeliveryAddress
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ optAddress ->
                if (!isDeliveryOrderTypeSelectedUseCase()) return@subscribe
                val deliveryAddress = optAddress.unwrap()
                val address = deliveryAddress?.title.orEmpty()
                updateDeliveryInfo(DeliveryOrderType.DELIVERY, DeliveryInfoState.Delivery(address = address))
                // A missing address leaves an empty title and requests the DeliveryInfoPopup,
                // subject to the per-session check.
                if (deliveryAddress == null) {
                    emitSwitcherOneTimeNavigationCommand(SwitcherPopupType.DeliveryInfoPopup)
                }
            }, { error ->
                Logger.e(error)
                // On failure the error is logged and, if delivery is still selected, an empty
                // address is shown so the widget does not keep older info.
                if (isDeliveryOrderTypeSelectedUseCase()) {
                    updateDeliveryInfo(DeliveryOrderType.DELIVERY, DeliveryInfoState.Delivery(address = ""))
                }
            })
            .connect()
    }

    // Puts the widget back into AutoFillIdle only when the order has no filled address for the
    // given mode; a filled address keeps its current autofill state.
    private fun setLoadingStateIfNeeded(isDelivery: Boolean) {
        if (!isOrderAddressFilledUseCase.isFilled(isDelivery)) {
            handleAutofillUpdates(AutofillLoadingState.AutoFillIdle)
        }
    }

    // Navigation order: saved local addresses open the picker and log its screen view, otherwise
    // an autofill address opens Edit, otherwise Add.
    private fun showAddressPickerOrAddAddress(widgetSourceScreen: SourceScreen?) {
        getDeliveryAddressesFromLocalUseCase()
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { addresses ->
                val navigation = when {
                    addresses.isNotEmpty() -> {
                        // Есть адреса → показываем список
                        analyticsCommander.logScreen(
                            AddressesScreenViewEvent::class,
                            widgetSourceScreen.toAnalyticsSession()
                        )
                        WidgetNavigation.PickAddressCommand
                    }
                    deliveryAddressInteractor.getAutofillDeliveryAddress() != null -> {
                        WidgetNavigation.EditAddressCommand
                    }
                    else -> {
                        WidgetNavigation.AddAddressCommand
                    }
                }
                widgetInteractor.navigate(navigation)
            }
            .connect()
    }

    // Every distinct address emission reloads grades, but the shown text changes only while
    // delivery is selected.
    private fun subscribeOnAddressChanges() {
        deliveryAddressInteractor.getCurrentAddressObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe { optAddress ->
                if (isDeliveryOrderTypeSelectedUseCase()) {
                    // An empty Optional or a missing title shows as an empty address string.
                    val address = optAddress.unwrap()?.title.orEmpty()
                    updateDeliveryInfo(getCurrentOrderTypeUseCase(), DeliveryInfoState.Delivery(address = address))
                }
                loadGradesInfo(false)
            }
            .connect()
    }

    // Returning to the foreground refreshes grades only while delivery is selected; pickup does
    // not use them here.
    private fun subscribeOnApplicationVisibilityChange() {
        applicationVisibilityManager.stateStream
            .subscribe { isVisible ->
                if (isVisible && getCurrentOrderTypeUseCase() == DeliveryOrderType.DELIVERY) {
                    loadGradesInfo(false)
                }
            }
            .connect()
    }

    // The flag is set once right away and then re-read from the session on every token emission;
    // the emitted token value itself is not used.
    private fun subscribeOnAuthorizedState() {
        changeState {
            it.copy(isAuthorized = authSessionInteractor.isAuthorized())
        }
        authSessionInteractor.observeToken()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe {
                changeState { current ->
                    current.copy(isAuthorized = authSessionInteractor.isAuthorized())
                }
            }
            .connect()
    }

    // Each completed restaurant autofill opens its own subscription to location refreshes through
    // flatMap, so a refresh is handled once for each completion emission received so far.
    private fun subscribeOnLocationCheckRequest() {
        autoFillInteractor.observeCompleteRestaurantAutofillState()
            .flatMap { locationControlInteractor.getRefreshes() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The idle state is set before detection, so an unfilled address shows the shimmer
                // while detection runs.
                setLoadingStateIfNeeded(state.deliveryOrderType == DeliveryOrderType.DELIVERY)
                checkPermissionsAndDetectAddress()
            }) { throwable ->
                Logger.e(throwable)
            }
            .connect()
    }

    // CLOSED triggers permission and address detection; any other location-control state only
    // resets the shimmer when the address is not filled.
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

    // Restaurant changes update the widget only while delivery is not selected, so a restaurant
    // update cannot replace a delivery address in state.
    private fun subscribeOnRestaurantChanges() {
        observeCurrentRestaurantUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe { restaurant ->
                if (!isDeliveryOrderTypeSelectedUseCase()) {
                    val orderType = getCurrentOrderTypeUseCase()
                    updateDeliveryInfo(
                        orderType,
                        DeliveryInfoState.Restaurant(
                            address = restaurant.name,
                            isMobile = restaurant.isMobile,
                            isReadyForCheckout = restaurant.isReadyForCheckout,
                        )
                    )
                }
            }
            .connect()
    }

    // Swipe refresh reloads grades only for authorized users and not while a swipe load already
    // shows LoadingState.
    private fun subscribeOnSwipeRefreshEvents() {
        widgetInteractor.resets
            .filter {
                state.isAuthorized && state.gradesState !is GradesRequestState.LoadingState
            }
            .subscribe { loadGradesInfo(true) }
            .connect()
    }

    // The callback always runs once the use case subscription ends with success or error,
    // receiving null on error, so the analytics event is logged even without cost data.
    private fun tryGetDeliveryCostAndType(sendCartOpenClickAction: (DeliveryCostAndServiceTypeInfo?) -> Unit) {
        getDeliveryCostAndTypeFromGradesUseCase()
            .subscribe({ deliveryCostAndServiceTypeInfo ->
                sendCartOpenClickAction(deliveryCostAndServiceTypeInfo)
            }, {
                sendCartOpenClickAction(null)
            })
            .connect()
    }

    // Every delivery info update also requests the DeliveryPlaceholder popup, which appears only
    // while its session key is pending.
    private fun updateDeliveryInfo(
        deliveryOrderType: DeliveryOrderType,
        address: DeliveryInfoState
    ) {
        handleDeliveryTypeUpdate(deliveryOrderType, address)
        emitSwitcherOneTimeNavigationCommand(SwitcherPopupType.DeliveryPlaceholder)
    }

    fun clearSourceScreen() {
        sourceScreen = null
    }

    // Only guests with a restaurant holding a correct long id get the popup listing the
    // restaurant's available takeout order types; other clicks do nothing.
    fun handleAddressClick() {
        val restaurant = getCurrentRestaurantUseCase()
        if (!state.isAuthorized && restaurant.hasCorrectLongId()) {
            val command = WidgetNavigation.ShowSwitcherPopupCommand(
                SwitcherPopupType.AvailableDeliveryTypes(
                    restaurant.availableTakeutOrderTypes
                )
            )
            widgetInteractor.navigate(command)
        }
    }

    // Branches on the cached isAuthorized in state: authorized users change the address, guests
    // are sent to the restaurant tab, each with its own click event.
    fun handleChangeBtnClick(widgetSourceScreen: SourceScreen?) {
        if (state.isAuthorized) {
            changeDeliveryAddress(widgetSourceScreen)
            analyticsCommander.logEvent(ChangeAddressClickEvent(widgetSourceScreen.toAnalyticsSession()))
        } else {
            changeRestaurant()
            analyticsCommander.logEvent(ChangeRestaurantEvent(widgetSourceScreen.toAnalyticsSession()))
        }
    }

    // The popup opens only for authorized users, with grades loaded successfully and no grades
    // popup already visible.
    fun handleDeliveryGradesClick() {
        val gradesState = state.gradesState
        if (state.isAuthorized && !state.isGradesPopupVisible && gradesState is GradesRequestState.SuccessState) {
            val updatedSwitcherPopupType = SwitcherPopupType.DeliveryGrades(
                gradesUi = updateCartPrice(gradesState.gradesInfo),
                onClosePopupListener = {
                    closeGradesPopup()
                }
            )
            val command = WidgetNavigation.ShowSwitcherPopupCommand(updatedSwitcherPopupType)
            // The visible flag is set before navigating so a second click cannot open another
            // popup; the popup's close listener resets it through closeGradesPopup.
            changeState { it.copy(isGradesPopupVisible = true) }
            widgetInteractor.navigate(command)
        }
    }

    // Authorized users go to adding a new address and two address analytics entries are logged;
    // guests log a restaurant event and go to the restaurant tab.
    fun handlePickBtnClick(sourceScreen: SourceScreen?) {
        if (state.isAuthorized) {
            addDeliveryAddress()
            analyticsCommander.logScreen(
                AddressScreenEvent::class,
                sourceScreen.toAnalyticsSession()
            )
            analyticsCommander.logEvent(ScreenOpenedEvent(sourceScreen.toAnalyticsSession()))
        } else {
            analyticsCommander.logEvent(NearestRestaurantSelectedEvent(sourceScreen.toAnalyticsSession()))
            changeRestaurant()
        }
    }

    // The tab position is mapped to an order type and stored; the rest of the widget reacts
    // through observeCurrentOrderTypeUpdates when that stream emits the new type.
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
        // Switching tabs also clears the promocode and sends the reset cart event with true.
        clearPromocodeUseCase()
        mindboxInteractor.sendResetCartEvent(true)
    }

    fun layoutChanged() {
        LayoutTracking.signal()
    }

    // For delivery, the event waits for the cost and service type lookup and logs null fields when
    // it fails; otherwise a different event is logged at once.
    fun logTabPositionChanged(sourceScreen: SourceScreen?) {
        if (isDeliveryOrderTypeSelectedUseCase()) {
            tryGetDeliveryCostAndType { cost ->
                analyticsCommander.logEvent(
                    DeliveryTabClickEvent(
                        sourceScreen.toAnalyticsSession(),
                        cost?.deliveryPrice,
                        cost?.deliveryServiceType?.let { DeliveryServiceType.getKeyForAnalytics(it) }
                    )
                )
            }
        } else {
            analyticsCommander.logEvent(DeliveryTypeNotSelectedEvent(sourceScreen.toAnalyticsSession()))
        }
    }

    fun setSourceScreen(sourceScreen: SourceScreen?) {
        this.sourceScreen = sourceScreen
    }

    // Returns a copy of the grades in which each entry's second copy argument is replaced by the
    // current cart total read here, while the other four values are passed through unchanged.
    private fun updateCartPrice(grades: DeliveryGradesUi): DeliveryGradesUi {
        val actualPriceAsLong = cartInteractor.totalCartPrice.actualPriceAsLong
        return grades.copy(
            gradesUi = grades.gradesUi.map {
                it.copy(it.deliveryPrice, actualPriceAsLong, it.nextMinimalOrderPrice, it.totalCartPrice, it.isFirst)
            }
        )
    }

    // A null source screen is passed to the mapper as is; the mapper decides which EventSource it
    // becomes.
    private fun SourceScreen?.toAnalyticsSession(): EventSource = WidgetTabMapper.toSwitcherType(this)

}
