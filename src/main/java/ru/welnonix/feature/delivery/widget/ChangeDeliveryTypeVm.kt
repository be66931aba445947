/*
 * Backs the delivery-type switcher widget. It shows either a delivery address or a restaurant for
 * the selected order type, and the delivery time grades for the delivery address. It runs
 * location-based autofill and sends navigation and analytics when the user taps. Streams
 * subscribed in init (order type, address, restaurant, refreshes, app visibility, location
 * control, auth token) call a small set of shared routines. loadDeliveryInfo fills in the address
 * or restaurant, the two autofill paths guess it, and loadGradesInfo fetches grades, which
 * handleState stores. Every change to the widget state goes through changeState copies. The
 * disposables and isMainDeliveryInfoRequestRunning keep grade requests, autofill runs and timed
 * refreshes from overlapping.
 */
package ru.welnonix.feature.delivery.widget

import app.analytics.address.AddressResultEvent
import app.analytics.address.AddressSelectEvent
import app.analytics.address.AddressUnavailableEvent
import app.analytics.address.AddressesScreenViewEvent
import app.analytics.address.ChangeAddressClickEvent
import app.interactor.CartAddressesInteractor
import app.analytics3.AnalyticsLogger
import android.content.Context
import app.lifecycle2.AppForegroundTracker
import app.feature.interactor.AuthSessionInteractor
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import callbacks.BooleanProvider
import deliveryaddress.GetDeliveryAddressesFromLocalUseCase
import delivery.timing.IntProvider
import deliverygrades.GetDeliveryCostAndTypeFromGradesUseCase
import deliverygrades.GetDeliveryGradesUseCase
import app.location.GeoUtils
import app.delivery.DeliveryGrade2
import app.delivery.DeliveryGradesInfoUi
import app.delivery.DeliveryGradesState
import startup.ObservableProducer
import app.analytics.PopupTracker
import app.analytics.RemoteConfigStore
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers.io
import app.state.bus.LocationControlState
import app.state.bus.StateRelay
import menu.RequestMenuUpdateUseCase
import ru.welnonix.domain.model.menu.MenuUpdateRequest
import app.util.optional.getOrNull
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.NeedAutofillOrderAddressUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import ordertype.OrderAddressRequirementUseCase
import ordertype.SetCurrentOrderTypeUseCase
import permission.HasLocationPermissionUseCase
import callbacks.Trigger
import app.resources.StringResources
import restaurant.GetCurrentRestaurantUseCase
import restaurant.ObserveCurrentRestaurantUseCase
import restaurant.UpdateCurrentRestaurantUseCase
import restaurantevents.ChangeRestaurantClickEvent
import restaurantanalytics.ChangeRestaurantTapEvent
import ru.welnonix.common.analytics.event.DeliveryTabClickEvent
import ru.welnonix.common.analytics.event.TapButtonSwitcherRestaurantEvent
import ru.welnonix.common.analytics.event.addresses.SwitcherAddressInfoClickEvent
import ru.welnonix.common.error.exception.GeolocationDetectionException
import ru.welnonix.common.error.exception.delivery.AddressNotFoundException
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.interactor.MindboxAnalyticsInteractor
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.interactor.autofill.AutofillInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.delivery.DeliveryCostAndServiceTypeInfo
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.delivery.widget.grades.DeliveryTimeGradesUiMapper
import ru.welnonix.feature.delivery.widget.navigation.DeliveryNavigationCommand
import ru.welnonix.feature.delivery.widget.navigation.PopupType
import rx.observeOnMain
import rx.subscribeOnIo
import app.signal.SignalBus
import state.store.StateHub
import statehub.createStateHub
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Hilt-injected view model over ChangeDeliveryTypeWidgetState. Methods read the current value
 * through `state` and replace it with copies through changeState, so each update works from the
 * latest snapshot.
 */
@HiltViewModel
class ChangeDeliveryTypeVm @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val errorHandler: ErrorHandler,
    private val authSessionInteractor: AuthSessionInteractor,
    private val widgetInteractor: DeliveryWidgetRelay,
    private val locationControlInteractor: StateRelay,
    private val autoFillInteractor: AutofillInteractor,
    private val deliveryTimeGradesUiMapper: DeliveryTimeGradesUiMapper,
    private val analyticsCommander: AnalyticsLogger,
    private val mindboxInteractor: MindboxAnalyticsInteractor,
    private val getDeliveryGradesUseCase: GetDeliveryGradesUseCase,
    private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    private val cartInteractor: CartInteractor,
    private val eventPerSessionInteractor: PopupTracker,
    private val observeCurrentRestaurantUseCase: ObserveCurrentRestaurantUseCase,
    private val updateCurrentRestaurantUseCase: UpdateCurrentRestaurantUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val needAutofillOrderAddressUseCase: NeedAutofillOrderAddressUseCase,
    private val isOrderAddressFilledUseCase: OrderAddressRequirementUseCase,
    private val requestMenuUpdateUseCase: RequestMenuUpdateUseCase,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    private val getDeliveryAddressesFromLocalUseCase: GetDeliveryAddressesFromLocalUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val setCurrentOrderTypeUseCase: SetCurrentOrderTypeUseCase,
    private val applicationVisibilityManager: AppForegroundTracker,
    private val getDeliveryCostAndTypeFromGradesUseCase: GetDeliveryCostAndTypeFromGradesUseCase,
    private val observeMenuAndRestaurantsInitializationResultUseCase: ObservableProducer,
    private val clearPromocodeUseCase: Trigger,
    private val getMinTimeDeliveryInfoUseCase: IntProvider,
    private val isDeliveryAddressSelectedAndAvailableUseCase: BooleanProvider,
    private val configurationInteractor: RemoteConfigStore,
    private val resourceManager: StringResources,
    private val recommendationEventsInteractor: RecommendationEventsInteractor,
) : DisposingVm<ChangeDeliveryTypeWidgetState>() {

    // Holds the running grades request. loadGradesInfo disposes it before starting another, so
    // only the newest request keeps feeding states into handleState.
    private var gradesDisposable: Disposable = Disposables.empty()
    // This and the next field are mutually exclusive. Starting delivery autofill disposes the
    // restaurant one and vice versa, so only one autofill run writes autoFillLoadingState at a
    // time.
    private var autofillRestaurantDisposable: Disposable = Disposables.empty()
    private var autofillAddressDisposable: Disposable = Disposables.empty()
    // Holds the wait for menu/restaurant initialisation in the non-delivery branch of
    // hideShimmerIfLocationNotAvailable. It is disposed before each new wait.
    private var shimmerDisposable: Disposable = Disposables.empty()
    // Non-empty while a timed grades refresh window is open. updateGradesInfo adds to it, and the
    // timer in updateDeliveryInfoWithTimer clears it, so further timed refreshes are skipped until
    // then.
    private val connectionDisposable = CompositeDisposable()
    // Screen that hosts the widget, set by the view and used only for analytics. While it is null,
    // logAddressUnavailableEventIfNeeded logs nothing.
    private var sourceScreen: WidgetTab? = null
    // Starts true, so the timed refresh and the reload branch of the order-type observer stay off
    // until a loadGradesInfo run has finished. Only loadGradesInfo changes it, not
    // updateGradesInfo.
    private var isMainDeliveryInfoRequestRunning = true

    // Widget state starts from the defaults of ChangeDeliveryTypeWidgetState.
    override val stateHub = createStateHub(StateHub, ChangeDeliveryTypeWidgetState())

    init {
        // Subscriptions are made before the first load. The order-type stream skips its first
        // emission, and the current type is handled by the direct loadDeliveryInfo call below
        // instead.
        observeCurrentOrderTypeUpdates()
        subscribeOnAddressChanges()
        subscribeOnRestaurantChanges()
        subscribeOnSwipeRefreshEvents()
        subscribeOnApplicationVisibilityChange()
        subscribeOnLocationPermission()
        subscribeOnLocationCheckRequest()
        subscribeOnAuthorizedState()
        // Sets the initial address or restaurant for whatever order type is current at
        // construction.
        loadDeliveryInfo(getCurrentOrderTypeUseCase())
        // The switcher colour flag is read from remote config once, here. Later config changes do
        // not reach the state.
        initRedesignSwitcherColor()
    }

    // Only navigates. No state or analytics changes happen here.
    private fun addDeliveryAddress() {
        widgetInteractor.navigate(DeliveryNavigationCommand.AddAddressCommand)
    }

    // Guesses a delivery address from location. It disposes any restaurant autofill first. On
    // subscribe it sets AutoFillIdle and marks address selection pending. Every outcome (value,
    // error, or completion with no value) clears the pending flag.
    private fun autoFillDeliveryAddress() {
        autofillRestaurantDisposable.dispose()
        autofillAddressDisposable = autoFillInteractor.getAutofilledDeliveryAddress()
            .observeOn(mainThread())
            .doOnSubscribe {
                handleAutofillUpdates(AutoFillState.AutoFillIdle)
                // Pending is raised before the request runs, so other parts of the app can see
                // that an address is being chosen.
                deliveryAddressInteractor.setAddressSelectionPending(true)
            }
            .subscribe({ address ->
                deliveryAddressInteractor.setAddressSelectionPending(false)
                // The found address is stored as the autofill address. The widget then shows its
                // title through a Success state, which is the only state that replaces
                // deliveryAddress.
                deliveryAddressInteractor.setAutofillDeliveryAddress(address)
                handleAutofillUpdates(
                    AutoFillState.Success(
                        DeliveryAddress.Delivery(address.title)
                    )
                )
            }, { throwable ->
                if (throwable is GeolocationDetectionException) {
                    // Geolocation failures are reported quietly, and every other error goes
                    // through the normal handler. Either way the stored autofill address is
                    // dropped.
                    errorHandler.onErrorQuiet(throwable)
                } else {
                    errorHandler.onError(throwable)
                }
                deliveryAddressInteractor.setAddressSelectionPending(false)
                deliveryAddressInteractor.setAutofillDeliveryAddress(null)
                // Only the error path asks for a menu refresh. It is fire-and-forget: the result
                // is not observed.
                requestMenuUpdateUseCase(MenuUpdateRequest()).subscribe()
                handleAutofillUpdates(AutoFillState.AutoFillLoading)
            }) {
                // Runs when the source completes without an address. It resets everything like the
                // error path but asks for no menu refresh.
                deliveryAddressInteractor.setAddressSelectionPending(false)
                deliveryAddressInteractor.setAutofillDeliveryAddress(null)
                handleAutofillUpdates(AutoFillState.AutoFillLoading)
            }
        // The subscription is held in autofillAddressDisposable, so autoFillRestaurant can cancel
        // it.
        autofillAddressDisposable.connect()
    }

    // Guesses a restaurant for a non-delivery order type. It disposes any address autofill, waits
    // for the first menu/restaurant initialisation result, and only then asks the autofill
    // interactor.
    private fun autoFillRestaurant(deliveryOrderType: DeliveryOrderType) {
        autofillAddressDisposable.dispose()
        // The cast lets firstElement/flatMap be applied to the producer's result as an Observable
        // of Any. Only the first element is used to start the lookup.
        autofillRestaurantDisposable = (observeMenuAndRestaurantsInitializationResultUseCase() as Observable<Any>)
            .firstElement()
            .flatMap { autoFillInteractor.getAutofilledRestaurant(deliveryOrderType) }
            .observeOn(mainThread())
            .doOnSubscribe { handleAutofillUpdates(AutoFillState.AutoFillIdle) }
            .subscribe({ h ->
                deliveryAddressInteractor.setAddressSelectionPending(false)

                // On success the restaurant is made current with a fire-and-forget update, and the
                // widget shows it at once through a Success state.
                val restaurant = h.restaurant
                updateCurrentRestaurantUseCase.update(restaurant).subscribe()
                handleAutofillUpdates(
                    AutoFillState.Success(
                        DeliveryAddress.Restaurant(
                            restaurant.name,
                            restaurant.isMobile,
                            restaurant.isReadyForCheckout,
                        )
                    )
                )
            }, { throwable ->
                errorHandler.onError(throwable)
                // On error the widget keeps its previous address or restaurant. No fallback
                // restaurant is shown.
                deliveryAddressInteractor.setAddressSelectionPending(false)
                handleAutofillUpdates(AutoFillState.AutoFillLoading)
            }) {
                deliveryAddressInteractor.setAddressSelectionPending(false)
                handleAutofillUpdates(AutoFillState.AutoFillLoading)
                // When no restaurant was found, the widget falls back to the current restaurant.
                // It uses handleDeliveryTypeUpdate, not updateDeliveryInfo, so no
                // DeliveryPlaceholder popup is tried here.
                val restaurant = getCurrentRestaurantUseCase()
                handleDeliveryTypeUpdate(
                    deliveryOrderType, DeliveryAddress.Restaurant(
                        restaurant.name,
                        restaurant.isMobile,
                        restaurant.isReadyForCheckout,
                    )
                )
                // Only a non-mobile fallback restaurant triggers the one-time DeliveryInfoPopup.
                if (!restaurant.isMobile) {
                    emitSwitcherOneTimeNavigationCommand(PopupType.DeliveryInfoPopup)
                }
            }
        autofillRestaurantDisposable.connect()
    }

    // A guest has no saved-address list, so the command depends only on the autofill address:
    // AddAddress when it is null, EditAddress otherwise. Authorised users go through the local
    // saved-address check.
    private fun changeDeliveryAddress(widgetSourceScreen: WidgetTab?) {
        if (!authSessionInteractor.isAuthorized) {
            val command =
                if (deliveryAddressInteractor.getAutofillDeliveryAddress() == null) DeliveryNavigationCommand.AddAddressCommand
                else DeliveryNavigationCommand.EditAddressCommand
            widgetInteractor.navigate(command)
        } else {
            showAddressPickerOrAddAddress(widgetSourceScreen)
        }
    }

    private fun changeRestaurant() {
        widgetInteractor.navigate(DeliveryNavigationCommand.RestaurantTabCommand)
    }

    // Autofill runs only when both the permission check and the order-address rule agree.
    // Otherwise the loading indicator is settled for the current type.
    private fun checkPermissionsAndDetectAddress() {
        val type = getCurrentOrderTypeUseCase()
        if (hasLocationPermission() && needAutofillOrderAddressUseCase.isNeeded(type)) {
            proceedAutofill(type)
            // Pending is raised after the autofill has started. The autofill result handlers,
            // which are observed on the main thread, clear it when the run ends.
            deliveryAddressInteractor.setAddressSelectionPending(true)
        } else {
            hideShimmerIfLocationNotAvailable(type)
        }
    }

    private fun closeGradesPopup() {
        // Passed as the dismiss callback of the grades popups, to reset the arrow raised in
        // handleDeliveryGradesClick.
        changeState { copy(isDeliveryGradesArrowActive = false) }
    }

    // Shows the current restaurant for a non-delivery order type. It goes through
    // updateDeliveryInfo, so the DeliveryPlaceholder popup is also tried.
    private fun configureDeliveryInfoWithRestaurant(deliveryOrderType: DeliveryOrderType) {
        getCurrentRestaurantUseCase().run {
            updateDeliveryInfo(
                deliveryOrderType,
                DeliveryAddress.Restaurant(name, isMobile, isReadyForCheckout)
            )
        }
    }

    // Shows a switcher popup only while the popup tracker reports its tag pending. It then records
    // the tag with addPopup, so the same tag is not shown again for as long as the tracker keeps
    // it.
    private fun emitSwitcherOneTimeNavigationCommand(
        switcherPopupType: PopupType,
        openDelayMillis: Long = 0,
    ) {
        // The tag is built from the popup's class, not its contents. Two DeliveryGrades popups
        // with different data therefore share one tag.
        val tag = switcherPopupType.javaClass.toString()
        val isPopupPending = eventPerSessionInteractor.isPopupPending(tag)

        if (isPopupPending) {
            widgetInteractor.navigate(
                DeliveryNavigationCommand.ShowSwitcherPopupCommand(switcherPopupType, openDelayMillis)
            )
            eventPerSessionInteractor.addPopup(tag)
        }
    }

    // Only a Success state carries a new address. Idle and Loading states keep the current
    // deliveryAddress and change just autoFillLoadingState.
    private fun handleAutofillUpdates(autoFillLoadingState: AutoFillState) {
        changeState {
            copy(
                autoFillLoadingState = autoFillLoadingState,
                deliveryAddress = if (autoFillLoadingState is AutoFillState.Success) {
                    autoFillLoadingState.address
                } else state.deliveryAddress
            )
        }
    }

    private fun handleDeliveryTypeUpdate(deliveryOrderType: DeliveryOrderType, address: DeliveryAddress) {
        changeState {
            copy(deliveryOrderType = deliveryOrderType, deliveryAddress = address)
        }
    }

    // Turns one grades result into state. Every result, whatever its kind, is stored in
    // gradesRequestState at the end, after any availability update or error report.
    private fun handleState(thisHandleState: DeliveryGradesState) {
        when (thisHandleState) {
            is DeliveryGradesState.SuccessState -> {
                // The address counts as filled only when it is a delivery address with a non-empty
                // title. The inner let repeats the type check to smart-cast the state property.
                val isAddressFilled =
                    state.deliveryAddress is DeliveryAddress.Delivery
                            && state.deliveryAddress.let {
                        it is DeliveryAddress.Delivery && it.address.isNotEmpty()
                    }

                // Passes 1 only when the address is filled and the grades mark it available, and 2
                // in every other success case. The reason and message from the grades are always
                // forwarded.
                deliveryAddressInteractor.updateCurrentAddressAvailability(
                    if (isAddressFilled && thisHandleState.gradesInfo.isAddressAvailable) {
                        1
                    } else {
                        2
                    },
                    thisHandleState.gradesInfo.deliveryUnavailabilityReason,
                    thisHandleState.gradesInfo.deliveryInfoMessage
                )
            }
            is DeliveryGradesState.ErrorState -> {
                // Geolocation failures are reported quietly, and other grade errors go through the
                // normal error handler. Idle, Loading and NotRequested results are only stored.
                if (thisHandleState.throwable is GeolocationDetectionException) {
                    errorHandler.onErrorQuiet(thisHandleState.throwable)
                } else {
                    errorHandler.onError(thisHandleState.throwable)
                }
            }
            else -> Unit
        }
        changeState { copy(gradesRequestState = thisHandleState) }
    }

    private fun hasLocationPermission(): Boolean {
        // Both the runtime permission and system location services must be on. Either one missing
        // makes this false.
        return hasLocationPermissionUseCase() && GeoUtils.isLocationEnabled(applicationContext)
    }

    // Settles the autofill indicator when location cannot be used. For delivery, Loading is set at
    // once. For other types, Idle is set on subscribe and Loading is set when the first
    // menu/restaurant initialisation result arrives.
    private fun hideShimmerIfLocationNotAvailable(deliveryOrderType: DeliveryOrderType) {
        when (deliveryOrderType) {
            DeliveryOrderType.DELIVERY -> {
                handleAutofillUpdates(AutoFillState.AutoFillLoading)
            }
            else -> {
                shimmerDisposable.dispose()
                // map is used only for its side effect. If the source completes with no element,
                // the state stays AutoFillIdle.
                shimmerDisposable = observeMenuAndRestaurantsInitializationResultUseCase().firstElement()
                    .observeOnMain()
                    .doOnSubscribe { handleAutofillUpdates(AutoFillState.AutoFillIdle) }
                    .map { handleAutofillUpdates(AutoFillState.AutoFillLoading) }
                    .subscribe()
                shimmerDisposable.connect()
            }
        }
    }

    private fun initRedesignSwitcherColor() {
        changeState {
            copy(isRedesignSwitcherColorEnabled = configurationInteractor.isRedesignSwitcherColorEnabled)
        }
    }

    // Delivery reads the stored address asynchronously. Every other type shows the current
    // restaurant straight away.
    private fun loadDeliveryInfo(deliveryMode: DeliveryOrderType) {
        if (deliveryMode == DeliveryOrderType.DELIVERY) {
            setCurrentDeliveryAddress()
        } else {
            configureDeliveryInfoWithRestaurant(deliveryMode)
        }
    }

    // Fetches grades on the io scheduler and maps them to SuccessState, using the cart total read
    // at mapping time. AddressNotFoundException becomes NotRequestedState, and any other failure
    // becomes ErrorState. onErrorReturn ends the stream after that one item.
    private fun loadGradesInfo(isSwr: Boolean) {
        gradesDisposable.dispose()
        // The previous request is disposed first. Its doFinally then sets the running flag to
        // false, and the new subscription sets it back to true, so the flag reflects the newest
        // request.
        gradesDisposable = getDeliveryGradesUseCase()
            .subscribeOn(io())
            .toObservable()
            .map<DeliveryGradesState> { delivery ->
                val price = cartInteractor.totalCartPrice.actualPriceAsLong

                DeliveryGradesState.SuccessState(
                    deliveryTimeGradesUiMapper.createDeliveryTimeGradesUi(delivery, price)
                )
            }
            .onErrorReturn { throwable ->
                when (throwable) {
                    is AddressNotFoundException -> DeliveryGradesState.NotRequestedState(throwable)
                    else -> DeliveryGradesState.ErrorState(throwable)
                }
            }
            .startWith(if (isSwr) DeliveryGradesState.LoadingState else DeliveryGradesState.IdleState)
            .doOnSubscribe { isMainDeliveryInfoRequestRunning = true }
            .doFinally { isMainDeliveryInfoRequestRunning = false }
            .observeOn(mainThread())
            .subscribe { thisHandleState ->
                handleState(thisHandleState)
                // Runs after each state is stored, so it reads the isDeliveryUnavailable value
                // that this state produced.
                logAddressUnavailableEventIfNeeded()
            }
        gradesDisposable.connect()
    }

    // Logs only when a current delivery address exists. Cost and type are fetched first, and the
    // event is written inside the callback.
    private fun logAddressInfoClickEvent() {
        deliveryAddressInteractor.getCurrentDeliveryAddress()?.let {
            tryGetDeliveryCostAndType { info ->
                val deliveryOrderType = getCurrentOrderTypeUseCase()
                val switcherType = WidgetTabMapper.toSwitcherType(sourceScreen)
                // `it` here is still the outer delivery address, because the inner callback names
                // its parameter `info`.
                val addressId = it.id
                // The service-type key is sent only for the DELIVERY order type. For restaurant
                // orders, or when the info fetch failed, it is null.
                val deliveryTypeForEvent = info?.deliveryServiceType
                    ?.let { serviceType -> DeliveryServiceType.getKeyForAnalytics(serviceType) }
                    .takeIf { deliveryOrderType == DeliveryOrderType.DELIVERY }

                analyticsCommander.logEvent(
                    SwitcherAddressInfoClickEvent(
                        deliveryOrderType,
                        switcherType,
                        addressId,
                        deliveryTypeForEvent,
                    )
                )
            }
        }
    }

    // Logs only while a source screen is set and the state reports delivery unavailable. It also
    // needs a current delivery address.
    private fun logAddressUnavailableEventIfNeeded() {
        sourceScreen ?: return

        if (state.isDeliveryUnavailable) {
            deliveryAddressInteractor.getCurrentDeliveryAddress()?.let {
                analyticsCommander.logEvent(
                    AddressUnavailableEvent(
                        WidgetTabMapper.toSwitcherType(sourceScreen),
                        it.id,
                        it.coords?.latitude,
                        it.coords?.longitude,
                        resourceManager.getString(
                            it.deliveryUnavailabilityReason?.toAnalyticsReason()
                                ?: 2131952286
                        )
                    )
                )
            }
        }
    }

    // Reacts to order type changes after the initial one, ignoring repeats of the same type. The
    // first matching branch wins.
    private fun observeCurrentOrderTypeUpdates() {
        // Example: switching to RESTAURANT while the current restaurant lacks a correct long id
        // starts restaurant autofill. Switching to DELIVERY with autofill needed and location
        // usable starts address autofill.
        observeCurrentOrderTypeUseCase()
            .skip(1L)
            .distinctUntilChanged()
            .observeOn(mainThread())
            .subscribe { currentType ->
                val requestOrderTypeUpdateForDelivery =
                    currentType == DeliveryOrderType.DELIVERY
                            && needAutofillOrderAddressUseCase.isNeeded(currentType)
                            && hasLocationPermission()
                val requestOrderTypeUpdateForRestaurant =
                    currentType == DeliveryOrderType.RESTAURANT
                            && !getCurrentRestaurantUseCase().hasCorrectLongId()
                // Delivery is selected and an address is needed, but location is not usable, so
                // only the info is loaded, with no autofill.
                val showShimmerForSelectedType =
                    isDeliveryOrderTypeSelectedUseCase()
                            && needAutofillOrderAddressUseCase.isNeeded(currentType)
                            && !hasLocationPermission()

                when {
                    requestOrderTypeUpdateForRestaurant || requestOrderTypeUpdateForDelivery -> {
                        proceedAutofill(currentType)
                    }
                    showShimmerForSelectedType -> loadDeliveryInfo(currentType)
                    // Grades are reloaded here only when no main grades request is running, so an
                    // in-flight request is not restarted.
                    isDeliveryOrderTypeSelectedUseCase()
                            && !isMainDeliveryInfoRequestRunning -> {
                        loadDeliveryInfo(currentType)
                        loadGradesInfo(false)
                    }
                    else -> loadDeliveryInfo(currentType)
                }
            }.connect()
    }

    // Any type other than DELIVERY takes the restaurant autofill path.
    private fun proceedAutofill(deliveryOrderType: DeliveryOrderType) {
        when (deliveryOrderType) {
            DeliveryOrderType.DELIVERY -> {
                autoFillDeliveryAddress()
            }
            else -> {
                autoFillRestaurant(deliveryOrderType)
            }
        }
    }

    // Tells the recommendation system the chosen mode: "Delivery" for DELIVERY and "In-restaurant"
    // for every other type. It runs on io and its result is not observed.
    private fun sendRecSystemDeliveryTypeSelected() {
        val currentType = getCurrentOrderTypeUseCase()
        val deliveryType = when (currentType) {
            DeliveryOrderType.DELIVERY -> "Delivery"
            else -> "In-restaurant"
        }
        recommendationEventsInteractor
            .sendDeliveryTypeSelectedEvent(deliveryType)
            .subscribeOnIo()
            .subscribe()
            .connect()
    }

    // An authorised user gets the current or last saved address. A guest gets the autofill address
    // wrapped in an Optional, which is empty when there is none.
    private fun setCurrentDeliveryAddress() {
        val deliveryAddress = if (authSessionInteractor.isAuthorized) {
            deliveryAddressInteractor.getCurrentOrLastDeliveryAddress()
        } else {
            Single.just(Optional.ofNullable(deliveryAddressInteractor.getAutofillDeliveryAddress()))
        }

        // The result is dropped if the user has left delivery mode before it arrives. This keeps
        // an old address from overwriting a restaurant.
        deliveryAddress
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe(
                { optionalAddress ->
                    if (!isDeliveryOrderTypeSelectedUseCase()) return@subscribe
                    // A missing address is shown as an empty title, and it also attempts the
                    // one-time DeliveryInfoPopup.
                    val address = optionalAddress.getOrNull()
                    address
                        .let { it?.title ?: "" }
                        .let { title ->
                            updateDeliveryInfo(DeliveryOrderType.DELIVERY, DeliveryAddress.Delivery(title))
                            if (address == null) {
                                emitSwitcherOneTimeNavigationCommand(PopupType.DeliveryInfoPopup)
                            }
                        }
                },
                {
                    // A failed lookup is logged. If delivery is still selected, the widget shows
                    // an empty delivery address.
                    Logger.e(it)
                    if (isDeliveryOrderTypeSelectedUseCase()) {
                        updateDeliveryInfo(
                            DeliveryOrderType.DELIVERY, DeliveryAddress.Delivery("")
                        )
                    }
                }
            ).connect()
    }

    // Sets AutoFillIdle only when the order address for this mode is not filled yet. A filled
    // address leaves the indicator alone.
    private fun setLoadingStateIfNeeded(isDelivery: Boolean) {
        if (!isOrderAddressFilledUseCase.isFilled(isDelivery)) {
            handleAutofillUpdates(AutoFillState.AutoFillIdle)
        }
    }

    // Reads saved addresses from local storage. If any exist, it logs the addresses screen and
    // opens the picker. Otherwise it opens EditAddress when an autofill address exists, and
    // AddAddress when there is none.
    private fun showAddressPickerOrAddAddress(widgetSourceScreen: WidgetTab?) {
        getDeliveryAddressesFromLocalUseCase.invoke()
            .toObservable()
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe { addresses ->
                val navigationCommand = if (addresses.isNotEmpty()) {
                    analyticsCommander.logScreen(
                        AddressesScreenViewEvent::class,
                        WidgetTabMapper.toSwitcherType(widgetSourceScreen)
                    )
                    DeliveryNavigationCommand.PickAddressCommand
                } else {
                    if (deliveryAddressInteractor.getAutofillDeliveryAddress() != null) {
                        DeliveryNavigationCommand.EditAddressCommand
                    } else {
                        DeliveryNavigationCommand.AddAddressCommand
                    }
                }
                widgetInteractor.navigate(navigationCommand)
            }.connect()
    }

    // Address updates are reduced to their titles, with "" for none, and repeats are dropped. Each
    // new title refreshes the shown address only in delivery mode, but always reloads grades.
    private fun subscribeOnAddressChanges() {
        deliveryAddressInteractor.getCurrentAddressObservable()
            .observeOn(mainThread())
            .map { optionalAddress ->
                optionalAddress.getOrNull()
                    .let { it?.title ?: "" }
            }
            .distinctUntilChanged()
            .subscribe {
                if (isDeliveryOrderTypeSelectedUseCase()) {
                    val currentOrderType = getCurrentOrderTypeUseCase()
                    updateDeliveryInfo(
                        currentOrderType,
                        DeliveryAddress.Delivery(it)
                    )
                }
                // Grades reload even when delivery is not selected, because the address stream
                // does not check the order type for this step.
                loadGradesInfo(false)
            }.connect()
    }

    private fun subscribeOnApplicationVisibilityChange() {
        // Each time the app becomes visible while DELIVERY is the current type, grades are
        // reloaded.
        applicationVisibilityManager.stateStream.subscribe { isVisible ->
            if (isVisible && getCurrentOrderTypeUseCase() == DeliveryOrderType.DELIVERY) {
                loadGradesInfo(false)
            }
        }.connect()
    }

    private fun subscribeOnAuthorizedState() {
        // Seeds the flag before the token stream emits. After that, each token emission re-reads
        // the authorisation state rather than using the emitted value.
        changeState { copy(isAuthorized = authSessionInteractor.isAuthorized) }
        authSessionInteractor.observeToken()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe {
                changeState { copy(isAuthorized = authSessionInteractor.isAuthorized) }
            }.connect()
    }

    // After restaurant autofill reports completion, the widget listens to the location-control
    // refreshes. On each refresh it marks loading if the address is missing, then re-runs the
    // permission check and autofill.
    private fun subscribeOnLocationCheckRequest() {
        autoFillInteractor.observeCompleteRestaurantAutofillState()
            .flatMap {
                locationControlInteractor.getRefreshes()
            }.observeOn(mainThread()).subscribe(
                {
                    setLoadingStateIfNeeded(state.deliveryOrderType == DeliveryOrderType.DELIVERY)
                    checkPermissionsAndDetectAddress()
                },
                { throwable -> Logger.e(throwable) }
            ).connect()
    }

    // When location control reports CLOSED, permission and autofill are checked again. Any other
    // state only marks loading when the address for the widget's current mode is unfilled.
    private fun subscribeOnLocationPermission() {
        locationControlInteractor.getStates()
            .observeOn(mainThread())
            .subscribe(
                {
                    val isDeliveryOrderType = state.deliveryOrderType == DeliveryOrderType.DELIVERY
                    if (it == LocationControlState.CLOSED) {
                        checkPermissionsAndDetectAddress()
                    } else {
                        setLoadingStateIfNeeded(isDeliveryOrderType)
                    }
                },
                { throwable -> Logger.e(throwable) }
            ).connect()
    }

    // Restaurant changes are applied only outside delivery mode, and repeats of the same
    // restaurant are ignored. They also attempt the DeliveryPlaceholder popup through
    // updateDeliveryInfo.
    private fun subscribeOnRestaurantChanges() {
        observeCurrentRestaurantUseCase()
            .observeOn(mainThread())
            .distinctUntilChanged()
            .subscribe { restaurant ->
                if (!isDeliveryOrderTypeSelectedUseCase()) {
                    val currentOrderType = getCurrentOrderTypeUseCase()
                    updateDeliveryInfo(
                        currentOrderType,
                        DeliveryAddress.Restaurant(
                            restaurant.name,
                            restaurant.isMobile,
                            restaurant.isReadyForCheckout,
                        )
                    )
                }
            }.connect()
    }

    // A swipe refresh reloads grades only in delivery mode and only when the stored grades state
    // is not already Loading. This stops repeated pulls from stacking requests.
    private fun subscribeOnSwipeRefreshEvents() {
        widgetInteractor.resets
            .filter {
                state.isDeliveryType &&
                        state.gradesRequestState !is DeliveryGradesState.LoadingState
            }
            .subscribe { loadGradesInfo(true) }
            .connect()
    }

    // The callback receives the cost-and-type info, or null when the use case fails, so callers
    // can log their event either way.
    private fun tryGetDeliveryCostAndType(
        sendCartOpenClickAction: (DeliveryCostAndServiceTypeInfo?) -> Unit
    ) {
        getDeliveryCostAndTypeFromGradesUseCase.invoke().subscribe(
            { sendCartOpenClickAction(it) },
            { sendCartOpenClickAction(null) }
        ).connect()
    }

    // Applies the current cart total to every grade before the popup is built. This way the popup
    // reflects cart changes made after the grades were loaded. The other copy arguments are fixed.
    private fun updateCartPrice(source: DeliveryGradesInfoUi): DeliveryGradesInfoUi {
        val price = cartInteractor.totalCartPrice.actualPriceAsLong
        val grades = source.gradesUi.map { DeliveryGrade2.copyDefault(it, 0L, price, 0L, 0L, false, 29, null) }
        return source.copy(gradesUi = grades)
    }

    // Every address or restaurant update through here also tries the DeliveryPlaceholder popup,
    // which shows only while the tracker reports it pending.
    private fun updateDeliveryInfo(deliveryOrderType: DeliveryOrderType, address: DeliveryAddress) {
        handleDeliveryTypeUpdate(deliveryOrderType, address)
        emitSwitcherOneTimeNavigationCommand(PopupType.DeliveryPlaceholder)
    }

    // Same pipeline as loadGradesInfo, without a Loading start, without disposing earlier
    // requests, and without touching the running flag. Its subscription goes into
    // connectionDisposable, which marks the timed window as open.
    private fun updateGradesInfo() {
        connectionDisposable.add(
            getDeliveryGradesUseCase()
                .subscribeOn(io())
                .toObservable()
                .map<DeliveryGradesState> { delivery ->
                    val price = cartInteractor.totalCartPrice.actualPriceAsLong
                    DeliveryGradesState.SuccessState(
                        deliveryTimeGradesUiMapper.createDeliveryTimeGradesUi(delivery, price)
                    )
                }
                .onErrorReturn { throwable ->
                    when (throwable) {
                        is AddressNotFoundException -> DeliveryGradesState.NotRequestedState(throwable)
                        else -> DeliveryGradesState.ErrorState(throwable)
                    }
                }
                .startWith(DeliveryGradesState.IdleState)
                .observeOn(mainThread())
                .subscribe { thisHandleState ->
                    handleState(thisHandleState)
                    logAddressUnavailableEventIfNeeded()
                }
        )
    }

    fun clearSourceScreen() {
        sourceScreen = null
    }

    // Only in restaurant mode, and only for a restaurant with a correct long id. It logs the click
    // and shows the restaurant's available takeout order types.
    fun handleAddressClick() {
        val restaurant = getCurrentRestaurantUseCase()
        if (!state.isDeliveryType && restaurant.hasCorrectLongId()) {
            logAddressInfoClickEvent()
            val popupType = PopupType.AvailableDeliveryTypes(restaurant.availableTakeutOrderTypes)
            widgetInteractor.navigate(DeliveryNavigationCommand.ShowSwitcherPopupCommand(popupType))
        }
    }

    // Delivery mode leads to address change and restaurant mode leads to the restaurant tab, each
    // with its own analytics event.
    fun handleChangeBtnClick(widgetSourceScreen: WidgetTab?) {
        if (state.isDeliveryType) {
            changeDeliveryAddress(widgetSourceScreen)
            analyticsCommander.logEvent(
                ChangeAddressClickEvent(WidgetTabMapper.toSwitcherType(widgetSourceScreen))
            )
        } else {
            changeRestaurant()
            analyticsCommander.logEvent(
                ChangeRestaurantTapEvent(WidgetTabMapper.toSwitcherType(widgetSourceScreen))
            )
        }
    }

    // Acts only in delivery mode with loaded grades. It shows the grades popup when delivery is
    // available, or the restriction reason (empty text if none) when it is restricted. In any
    // other case nothing happens.
    fun handleDeliveryGradesClick() {
        val gradesRequestState = state.gradesRequestState
        if (!state.isDeliveryType || gradesRequestState !is DeliveryGradesState.SuccessState) {
            return
        }
        val gradesInfo = gradesRequestState.gradesInfo
        val popupType = when {
            state.isDeliveryOptionAvailable -> {
                PopupType.DeliveryGrades(updateCartPrice(gradesInfo)) {
                    closeGradesPopup()
                }
            }
            state.isDeliveryRestricted -> {
                PopupType.DeliveryUnavailableReason(
                    unavailableReason = gradesInfo.deliveryInfoMessage?.description ?: ""
                ) {
                    closeGradesPopup()
                }
            }
            else -> null
        }
        popupType?.let {
            logAddressInfoClickEvent()
            val navigationCommand = DeliveryNavigationCommand.ShowSwitcherPopupCommand(popupType)
            // The arrow is raised before navigating. The popup's dismiss callback lowers it again
            // through closeGradesPopup.
            changeState { copy(isDeliveryGradesArrowActive = true) }
            widgetInteractor.navigate(navigationCommand)
        }
    }

    // In delivery mode this opens address adding and logs the result screen and the select event.
    // In restaurant mode it logs first and then opens the restaurant tab.
    fun handlePickBtnClick(sourceScreen: WidgetTab?) {
        if (state.isDeliveryType) {
            addDeliveryAddress()
            analyticsCommander.logScreen(
                AddressResultEvent::class,
                WidgetTabMapper.toSwitcherType(sourceScreen)
            )
            analyticsCommander.logEvent(
                AddressSelectEvent(WidgetTabMapper.toSwitcherType(sourceScreen))
            )
        } else {
            analyticsCommander.logEvent(
                ChangeRestaurantClickEvent(WidgetTabMapper.toSwitcherType(sourceScreen))
            )
            changeRestaurant()
        }
    }

    // Maps the tab position to an order type. Storing the type drives
    // observeCurrentOrderTypeUpdates. The promocode is cleared and a cart reset event is sent on
    // every tab change.
    fun handleTabPositionChange(selectedTabPosition: Int) {
        val selectedOrderType = when (ChangeDeliveryWidgetTab.getBy(selectedTabPosition)) {
            ChangeDeliveryWidgetTab.DELIVERY -> DeliveryOrderType.DELIVERY
            ChangeDeliveryWidgetTab.RESTAURANT -> DeliveryOrderType.RESTAURANT
        }
        setCurrentOrderTypeUseCase(selectedOrderType)
        clearPromocodeUseCase()
        mindboxInteractor.sendResetCartEvent(true)
    }

    fun layoutChanged() {
        // Only emits a signal on the bus. This view model does not listen to it.
        SignalBus.signal()
    }

    // The recommendation event is sent for every tab change. The analytics event depends on the
    // selected type: delivery logs cost and service type once they are fetched, and restaurant
    // logs at once.
    fun logTabPositionChanged(sourceScreen: WidgetTab?) {
        sendRecSystemDeliveryTypeSelected()
        if (isDeliveryOrderTypeSelectedUseCase()) {
            tryGetDeliveryCostAndType {
                val switcherType = WidgetTabMapper.toSwitcherType(sourceScreen)
                val deliveryCost = it?.deliveryPrice
                val deliveryType = it?.deliveryServiceType
                    ?.let { serviceType -> DeliveryServiceType.getKeyForAnalytics(serviceType) }
                analyticsCommander.logEvent(
                    DeliveryTabClickEvent(switcherType, deliveryCost, deliveryType)
                )
            }
        } else {
            analyticsCommander.logEvent(
                TapButtonSwitcherRestaurantEvent(WidgetTabMapper.toSwitcherType(sourceScreen))
            )
        }
    }

    fun setSourceScreen(sourceScreen: WidgetTab?) {
        this.sourceScreen = sourceScreen
    }

    // Refreshes grades at most once per window. It needs delivery selected, an available address,
    // no main request running, and an empty connectionDisposable.
    fun updateDeliveryInfoWithTimer() {
        if (
            isDeliveryOrderTypeSelectedUseCase()
            && isDeliveryAddressSelectedAndAvailableUseCase()
            && !isMainDeliveryInfoRequestRunning
            && connectionDisposable.size() <= 0
        ) {
            // The window length comes in seconds. Example: a value of 30 refreshes grades now, and
            // calls during the next 30 seconds are ignored because connectionDisposable holds the
            // request until the timer clears it.
            val minDeliveryTimeInfo = getMinTimeDeliveryInfoUseCase().toLong()
            updateGradesInfo()
            val timerDisposable = Completable.timer(minDeliveryTimeInfo, TimeUnit.SECONDS)
                .observeOnMain()
                .subscribe { connectionDisposable.clear() }
            timerDisposable.connect()
        }
    }
}
