/*
 * Drives the delivery-type switcher widget. It keeps a ChangeDeliveryTypeState that holds the
 * order type, the shown address or restaurant, autofill progress, delivery-time grades and the
 * authorization flag, and it turns widget clicks into navigation commands and analytics events.
 * The init block subscribes to the order-type, address, restaurant, swipe-refresh,
 * location-permission, location-check and auth streams, then loads info for the current order
 * type. A change of order type chooses between address autofill, restaurant autofill and plain
 * loading. An address change reloads grades, and the grades result can fire a one-time address
 * popup. Every switcher popup passes through emitSwitcherOneTimeNavigationCommand, which allows
 * each popup kind once per session.
 */
package ru.welnonix.feature.delivery.widget

import addressanalytics.AddressAddEvent
import addressanalytics.AddressChangeEvent
import addressanalytics.AddressPickEvent
import addressanalytics.AddressPickerEvent
import app.analytics.address.AddressUnavailableEvent
import android.content.Context
import app.feature.interactor.AuthSessionInteractor
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import deliveryaddress.GetDeliveryAddressesFromLocalUseCase
import exceptions.AddressUnavailableException
import grades.GetDeliveryGradesUseCase
import gradesui.GradesRequestState
import gradesui.GradesUiState
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import javax.inject.Inject
import repository.LocationInteractor
import app.state.bus.StateRelay as LocationControlInteractor
import locationcontrol.LocationPermissionState
import menu.RequestMenuUpdateUseCase
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.IsOrderAddressFilledUseCase
import ordertype.NeedAutofillOrderAddressUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import ordertype.SetCurrentOrderTypeUseCase
import permission.HasLocationPermissionUseCase
import restaurant.GetCurrentRestaurantUseCase
import restaurant.ObserveCurrentRestaurantUseCase
import restaurant.UpdateCurrentRestaurantUseCase
import restaurantanalytics.RestaurantChangeEvent
import restaurantanalytics.RestaurantPickEvent
import ru.welnonix.common.analytics.common.AnalyticsTrackerImpl
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.BaseViewModel
import ru.welnonix.common.location.LocationUtils
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.ui.permission.LocationPermissionRequestEventHub
import ru.welnonix.domain.interactor.EventPerSessionInteractor
import ru.welnonix.domain.interactor.MindboxAnalyticsInteractor
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor
import ru.welnonix.domain.interactor.autofill.AutofillInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.restaurants.GeneralRestaurant
import ru.welnonix.feature.delivery.widget.autofill.address.AutofillAddressType
import ru.welnonix.feature.delivery.widget.grades.DeliveryTimeGradesUiMapper
import ru.welnonix.feature.delivery.widget.navigation.SwitcherPopupType
import ru.welnonix.feature.delivery.widget.navigation.WidgetNavigationCommand
import rx.observeOnMain
import rx.subscribeOnIo
import state.store.StateHub
import statehub.StateHubImpl
import tabanalytics.DeliveryTabSelectedEvent
import tabanalytics.RestaurantTabSelectedEvent

/**
 * Order type, restaurant and address are read synchronously through use cases and also observed
 * through their streams. Because of this, the same state fields are written from init, from stream
 * callbacks and from user clicks.
 */
@HiltViewModel
class ChangeDeliveryTypeViewModel @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val deliveryAddressInteractor: DeliveryAddressInteractor,
    private val errorHandler: ErrorHandler,
    internal val authSessionInteractor: AuthSessionInteractor,
    private val widgetInteractor: DeliveryWidgetInteractor,
    private val locationControlInteractor: LocationControlInteractor,
    private val autoFillInteractor: AutofillInteractor,
    private val deliveryTimeGradesUiMapper: DeliveryTimeGradesUiMapper,
    private val analyticsCommander: AnalyticsTrackerImpl,
    private val mindboxInteractor: MindboxAnalyticsInteractor,
    private val getDeliveryGradesUseCase: GetDeliveryGradesUseCase,
    private val locationInteractor: LocationInteractor,
    private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    private val cartInteractor: CartInteractor,
    private val eventPerSessionInteractor: EventPerSessionInteractor,
    private val observeCurrentRestaurantUseCase: ObserveCurrentRestaurantUseCase,
    private val updateCurrentRestaurantUseCase: UpdateCurrentRestaurantUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val needAutofillOrderAddressUseCase: NeedAutofillOrderAddressUseCase,
    private val isOrderAddressFilledUseCase: IsOrderAddressFilledUseCase,
    private val requestMenuUpdateUseCase: RequestMenuUpdateUseCase,
    private val locationPermissionRequestEventHub: LocationPermissionRequestEventHub,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    private val getDeliveryAddressesFromLocalUseCase: GetDeliveryAddressesFromLocalUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val setCurrentOrderTypeUseCase: SetCurrentOrderTypeUseCase,
) : BaseViewModel<ChangeDeliveryTypeState>() {

    // Starts from a default ChangeDeliveryTypeState; init then seeds isAuthorized and loads the
    // address or restaurant for the current order type.
    override val stateHub: StateHub<ChangeDeliveryTypeState> = StateHubImpl(
        ChangeDeliveryTypeState()
    )

    // Holds the current grades request so loadGradesInfo can cancel it before starting a new one;
    // it starts empty, so the first dispose does nothing.
    private var gradesDisposable: Disposable = Disposables.empty()
    // The two autofill subscriptions exclude each other: starting address autofill disposes the
    // restaurant one, and starting restaurant autofill disposes the address one.
    private var autofillRestaurantDisposable: Disposable = Disposables.empty()
    private var autofillAddressDisposable: Disposable = Disposables.empty()
    // Starts already disposed; the action built in showAddressNotDetectedPopup disposes it before
    // replacing it with a new permission and location watch.
    internal var locationStatusDisposable: Disposable = Disposables.disposed()
    // Set by setSourceScreen and cleared by clearSourceScreen; while it is null,
    // logAddressUnavailableEventIfNeeded sends nothing.
    private var sourceScreen: WidgetSourceScreen? = null
    // Opens the address-autofill popup after the delay. After its first use, or once an address
    // result makes it moot, it is replaced by a no-op, so it runs at most once per view model.
    // Example: a first active address titled A invokes it; a later address B finds only the empty
    // lambda.
    private var addressAutofillOneTimeAction: (String) -> Unit = { addressTitle ->
        emitSwitcherOneTimeNavigationCommand(SwitcherPopupType.AddressAutofill(
            AutofillAddressType(addressTitle)
        ), OPEN_POPUP_DELAY_MILLIS)
    }

    companion object {
        /**
         * Delay used for autofill and location-not-detected popups; ServiceUnavailable and
         * LocationPermissionPopup commands pass the default of 0.
         */
        private const val OPEN_POPUP_DELAY_MILLIS = 600L
    }

    init {
        // The order-type stream skips its first value, so the current type is loaded once at the
        // end of this block, after every subscription is in place.
        observeCurrentOrderTypeUpdates()
        subscribeOnAddressChanges()
        subscribeOnRestaurantChanges()
        subscribeOnSwipeRefreshEvents()
        subscribeOnLocationPermission()
        subscribeOnLocationCheckRequest()
        subscribeOnAuthorizedState()
        loadDeliveryInfo(getCurrentOrderTypeUseCase())
    }

    internal fun addDeliveryAddress() {
        // Sends the add-address command directly, without the saved-address check that
        // changeDeliveryAddress uses for signed-in users.
        widgetInteractor.navigate(WidgetNavigationCommand.AddAddress)
    }

    // The loading state and the in-progress flag go on at subscription. Each of the three outcomes
    // turns the flag off and writes the stored address. The third callback runs when the source
    // completes without an address.
    private fun autoFillDeliveryAddress() {
        // Cancels any running restaurant autofill so that only one autofill result writes state.
        autofillRestaurantDisposable.dispose()
        autofillAddressDisposable = autoFillInteractor
            .getAutofilledDeliveryAddress()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                handleAutofillUpdates(AutoFillLoadingState.Loading)
                deliveryAddressInteractor.setAutofillInProgress(true)
            }
            .subscribe({
                deliveryAddressInteractor.setAutofillInProgress(false)
                deliveryAddressInteractor.setDeliveryAddress(it)
                handleAutofillUpdates(AutoFillLoadingState.Loaded(DeliveryAddress.Address(it.title)))
            }, {
                // An unavailable address is reported quietly; any other error goes through the
                // normal handler.
                if (it is AddressUnavailableException) {
                    errorHandler.onErrorQuiet(it)
                } else {
                    errorHandler.onError(it)
                }
                deliveryAddressInteractor.setAutofillInProgress(false)
                // On failure the stored address is cleared and a menu update is requested
                // fire-and-forget, then the widget returns to idle.
                deliveryAddressInteractor.setDeliveryAddress(null)
                requestMenuUpdateUseCase()
                    .subscribe()
                handleAutofillUpdates(AutoFillLoadingState.Idle)
            }, {
                deliveryAddressInteractor.setAutofillInProgress(false)
                // Completing with no address also clears the stored address but, unlike the error
                // path, requests no menu update.
                deliveryAddressInteractor.setDeliveryAddress(null)
                handleAutofillUpdates(AutoFillLoadingState.Idle)
            })
        autofillAddressDisposable.connect()
    }

    // Restaurant counterpart of autoFillDeliveryAddress for non-delivery order types. Its
    // doOnSubscribe only shows loading, so checkPermissionsAndDetectAddress sets the in-progress
    // flag itself.
    private fun autoFillRestaurant(deliveryOrderType: DeliveryOrderType) {
        autofillAddressDisposable.dispose()
        autofillRestaurantDisposable = autoFillInteractor
            .getAutofilledRestaurant(deliveryOrderType)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                handleAutofillUpdates(AutoFillLoadingState.Loading)
            }
            .subscribe({
                deliveryAddressInteractor.setAutofillInProgress(false)

                val restaurant = it.restaurant
                // The chosen restaurant is stored fire-and-forget. The widget shows it, and then
                // the restaurant-autofill popup is queued with the delay.
                updateCurrentRestaurantUseCase(restaurant)
                    .subscribe()
                handleAutofillUpdates(
                    AutoFillLoadingState.Loaded(
                        DeliveryAddress.Restaurant(
                            restaurant.name,
                            restaurant.isMobile,
                            restaurant.isReadyForCheckout,
                        )
                    )
                )

                emitSwitcherOneTimeNavigationCommand(
                    SwitcherPopupType.RestaurantAutofill(restaurant as GeneralRestaurant, it.address),
                    OPEN_POPUP_DELAY_MILLIS
                )
            }, {
                errorHandler.onError(it)
                deliveryAddressInteractor.setAutofillInProgress(false)
                handleAutofillUpdates(AutoFillLoadingState.Idle)

                // When permission is missing or location services are off, the failure is followed
                // by the location-not-detected popup.
                if (!hasLocationPermission()) {
                    emitSwitcherOneTimeNavigationCommand(SwitcherPopupType.LocationNotDetected, OPEN_POPUP_DELAY_MILLIS)
                }
            }, {
                deliveryAddressInteractor.setAutofillInProgress(false)
                handleAutofillUpdates(AutoFillLoadingState.Idle)
                // With no autofilled restaurant, the widget falls back to the stored current
                // restaurant.
                val restaurant = getCurrentRestaurantUseCase()
                handleDeliveryTypeUpdate(
                    deliveryOrderType,
                    DeliveryAddress.Restaurant(
                        restaurant.name,
                        restaurant.isMobile,
                        restaurant.isReadyForCheckout,
                    )
                )

                if (!hasLocationPermission()) {
                    emitSwitcherOneTimeNavigationCommand(SwitcherPopupType.LocationNotDetected, OPEN_POPUP_DELAY_MILLIS)
                }

                // A restaurant that is not mobile also gets the service-unavailable popup, with no
                // delay; one completion can queue both this popup and location-not-detected.
                if (!restaurant.isMobile) {
                    emitSwitcherOneTimeNavigationCommand(SwitcherPopupType.ServiceUnavailable)
                }
            })
        autofillRestaurantDisposable.connect()
    }

    // Guests go straight to add address or change address, depending on whether a local address is
    // set. Signed-in users first go through the saved-address check in
    // showAddressPickerOrAddAddress.
    private fun changeDeliveryAddress(widgetSourceScreen: WidgetSourceScreen?) {
        if (!authSessionInteractor.isAuthorized)
            widgetInteractor.navigate(if (deliveryAddressInteractor.deliveryAddress == null) WidgetNavigationCommand.AddAddress else WidgetNavigationCommand.ChangeAddress)
        else {
            showAddressPickerOrAddAddress(widgetSourceScreen)
        }
    }

    private fun changeRestaurant() {
        widgetInteractor.navigate(WidgetNavigationCommand.ChangeRestaurant)
    }

    // Autofill starts only when location is usable and the current order type still needs an
    // address; otherwise the widget drops back to idle. Example: permission granted but location
    // services off makes hasLocationPermission false, so the idle branch runs.
    private fun checkPermissionsAndDetectAddress() {
        val type = getCurrentOrderTypeUseCase()

        when {
            hasLocationPermission() && needAutofillOrderAddressUseCase(type) -> {
                proceedAutofill(type)
                // Set after proceedAutofill so that the restaurant path, whose doOnSubscribe
                // leaves the flag alone, is also marked as running.
                deliveryAddressInteractor.setAutofillInProgress(true)
            }
            else -> handleAutofillUpdates(AutoFillLoadingState.Idle)
        }
    }

    private fun closeGradesPopup() {
        // Given to the cart popup as its close callback, this clears the flag that
        // handleDeliveryGradesClick set.
        changeState { it.copy(isGradesPopupShown = false) }
    }

    // For a non-delivery order type, shows the stored current restaurant at once, with no stream
    // involved.
    private fun configureDeliveryInfoWithRestaurant(deliveryOrderType: DeliveryOrderType) {
        val restaurant = getCurrentRestaurantUseCase()
        updateDeliveryInfo(
            deliveryOrderType,
            DeliveryAddress.Restaurant(
                restaurant.name,
                restaurant.isMobile,
                restaurant.isReadyForCheckout,
            )
        )
    }

    // Runs after permission and location checks to warn a pickup-tab user who has neither usable
    // location nor a valid restaurant.
    private fun emitRestaurantNotDetectedCommandIfNeeded() {
        if (isRestaurantNotDetected()) {
            emitSwitcherOneTimeNavigationCommand(SwitcherPopupType.LocationNotDetected, OPEN_POPUP_DELAY_MILLIS)
        }
    }

    // Each popup type is shown at most once per session, keyed by its class
    private fun emitSwitcherOneTimeNavigationCommand(
        switcherPopupType: SwitcherPopupType,
        openDelayMillis: Long = 0L
    ) {
        // The class name is the key, so two RestaurantAutofill popups for different restaurants
        // count as one kind, and the second is dropped in the same session.
        val popupEventId = switcherPopupType.javaClass.toString()
        if (eventPerSessionInteractor.shouldShow(popupEventId)) {
            widgetInteractor.navigate(
                WidgetNavigationCommand.ShowSwitcherPopup(
                    switcherPopupType = switcherPopupType,
                    openDelayMillis = openDelayMillis
                )
            )
            eventPerSessionInteractor.markShown(popupEventId)
        }
    }

    private fun handleAutofillUpdates(autoFillLoadingState: AutoFillLoadingState) {
        changeState { it.copy(autoFillLoadingState = autoFillLoadingState) }
    }

    // Writes the order type and the address in one state copy, so observers never see one updated
    // without the other.
    private fun handleDeliveryTypeUpdate(deliveryOrderType: DeliveryOrderType, address: DeliveryAddress) {
        changeState { it.copy(orderType = deliveryOrderType, address = address) }
    }

    // True only when the app holds the location permission and the device's location services are
    // on; throughout this class, either one missing counts as no permission.
    private fun hasLocationPermission(): Boolean = hasLocationPermissionUseCase() && LocationUtils.isLocationOn(applicationContext)

    private fun isRestaurantNotDetected(): Boolean {
        // All three must hold: no usable location, a current restaurant failing hasCorrectLongId,
        // and an order type other than delivery. Example: pickup tab, permission denied and no
        // valid restaurant id gives true.
        return !hasLocationPermission() && !getCurrentRestaurantUseCase().hasCorrectLongId() && state.orderType != DeliveryOrderType.DELIVERY
    }

    // Delivery loads the user's address asynchronously; any other type reads the current
    // restaurant at once.
    private fun loadDeliveryInfo(deliveryMode: DeliveryOrderType) {
        if (deliveryMode == DeliveryOrderType.DELIVERY) {
            setCurrentDeliveryAddress()
        } else {
            configureDeliveryInfoWithRestaurant(deliveryMode)
        }
    }

    // isSwr marks a swipe-refresh reload, which starts the stream with Refreshing instead of
    // Loading. The previous request is disposed first, so its late results cannot overwrite newer
    // ones.
    private fun loadGradesInfo(isSwr: Boolean) {
        gradesDisposable.dispose()
        // Grades are fetched on IO and mapped with the cart total read when they arrive. Errors
        // become an UnknownFailure value, so the stream ends normally and the failure still
        // reaches state.
        gradesDisposable = getDeliveryGradesUseCase()
            .subscribeOn(Schedulers.io())
            .toObservable()
            .map { deliveryTimeGradesUiMapper.createDeliveryTimeGradesUi(it, cartInteractor.totalCartPrice.actualPriceAsLong) }
            .map { GradesRequestState.Loaded(it) as GradesRequestState }
            .onErrorReturn { GradesRequestState.UnknownFailure(it) }
            .startWith(if (isSwr) GradesRequestState.Refreshing else GradesRequestState.Loading)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it is GradesRequestState.Loaded) {
                    // An address counts as specified only when the widget shows a delivery address
                    // with a non-empty title.
                    val isAddressSpecified = state.address is DeliveryAddress.Address &&
                        state.address.title.isNotEmpty()
                    val isGradesEmpty = it.grades.isEmpty()

                    // Example: a title with no grades fires the address-autofill popup once; a
                    // title with grades just disarms it; an empty title leaves it armed.
                    if (isAddressSpecified && isGradesEmpty) {
                        addressAutofillOneTimeAction.invoke(state.address.title)
                        addressAutofillOneTimeAction = {}
                    } else if (isAddressSpecified) {
                        addressAutofillOneTimeAction = {}
                    }

                    // For guests, the delivery mode is 1 when their address yields no grades and 2
                    // otherwise.
                    if (!authSessionInteractor.isAuthorized) {
                        val deliveryMode = if (isAddressSpecified && isGradesEmpty) 1 else 2
                        deliveryAddressInteractor.setDeliveryMode(deliveryMode)
                    }
                } else if (it is GradesRequestState.UnknownFailure) {
                    if (it.error is AddressUnavailableException) {
                        errorHandler.onErrorQuiet(it.error)
                    } else {
                        errorHandler.onError(it.error)
                    }
                }
                // State is written before logging so that the unavailable-address check reads this
                // result.
                changeState { currentState -> currentState.copy(gradesRequestState = it) }
                logAddressUnavailableEventIfNeeded()
            })
        gradesDisposable.connect()
    }

    private fun logAddressUnavailableEventIfNeeded() {
        // Logging needs a source screen from setSourceScreen. With one set, an unavailable address
        // is tracked with its id and coordinates, which may be null, and nothing is sent if no
        // synchronous address exists.
        if (sourceScreen == null) {
            return
        }
        if (state.isAddressUnavailable) {
            deliveryAddressInteractor.getDeliveryAddressSync()
                ?.let { userDeliveryAddress ->
                    analyticsCommander.track(
                        AddressUnavailableEvent(
                            SourceScreenMapper.map(sourceScreen),
                            userDeliveryAddress.id,
                            userDeliveryAddress.coords?.latitude,
                            userDeliveryAddress.coords?.longitude
                        )
                    )
                }
        }
    }

    // Reacts to order-type changes after the first value and ignores repeats of the same type.
    private fun observeCurrentOrderTypeUpdates() {
        observeCurrentOrderTypeUseCase()
            .skip(1)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { type ->
                val isNeedAutofill = type == DeliveryOrderType.DELIVERY &&
                    needAutofillOrderAddressUseCase(type) &&
                    hasLocationPermission()
                // Choosing a restaurant type with no valid restaurant also triggers autofill,
                // whatever the location state; autoFillRestaurant then shows location-not-detected
                // if location is unusable.
                val needShowRestaurantNotDefinedPopup = type == DeliveryOrderType.RESTAURANT &&
                    !getCurrentRestaurantUseCase().hasCorrectLongId()
                // Checks the stored selection rather than the emitted type. A delivery selection
                // that needs an address but lacks location shows the permission popup first, then
                // loads what is stored.
                val isSelectedAndDeliveryAutofillError = isDeliveryOrderTypeSelectedUseCase() &&
                    needAutofillOrderAddressUseCase(type) &&
                    !hasLocationPermission()

                when {
                    // Example: switching to delivery with permission granted and no filled address
                    // runs address autofill; with permission denied, the second branch runs
                    // instead.
                    isNeedAutofill || needShowRestaurantNotDefinedPopup -> proceedAutofill(type)
                    isSelectedAndDeliveryAutofillError -> {
                        showAddressNotDetectedPopup()
                        loadDeliveryInfo(type)
                    }
                    else -> loadDeliveryInfo(type)
                }
            }
            .connect()
    }

    private fun proceedAutofill(deliveryOrderType: DeliveryOrderType) {
        // Delivery autofills an address; every other order type autofills a restaurant for that
        // type.
        when (deliveryOrderType) {
            DeliveryOrderType.DELIVERY -> autoFillDeliveryAddress()
            else -> autoFillRestaurant(deliveryOrderType)
        }
    }

    // Signed-in users fetch addresses through the interactor; guests wrap the locally held
    // address, which may be null, in an Optional.
    private fun setCurrentDeliveryAddress() {
        val setupUserAddressRequest = if (authSessionInteractor.isAuthorized) {
            deliveryAddressInteractor.getDeliveryAddressesSingle()
        } else {
            Single.just(Optional.ofNullable(deliveryAddressInteractor.deliveryAddress))
        }
        setupUserAddressRequest
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The result is dropped if the user left the delivery tab while it was
                    // loading.
                    if (!isDeliveryOrderTypeSelectedUseCase()) return@subscribe

                    val address = it.orElse(null)
                    // A missing address is shown as an empty title.
                    val addressName = address?.title ?: ""

                    updateDeliveryInfo(
                        DeliveryOrderType.DELIVERY,
                        DeliveryAddress.Address(addressName)
                    )

                    // Only an active address can fire the one-time autofill popup. An inactive or
                    // missing address disarms it and queues service-unavailable instead.
                    if (address?.isActive == true) {
                        addressAutofillOneTimeAction.invoke(addressName)
                        addressAutofillOneTimeAction = {}
                    } else {
                        addressAutofillOneTimeAction = {}
                        emitSwitcherOneTimeNavigationCommand(SwitcherPopupType.ServiceUnavailable)
                    }
                },
                {
                    Logger.e(it)
                    // On failure the delivery tab shows an empty address, again only if delivery
                    // is still selected.
                    if (isDeliveryOrderTypeSelectedUseCase()) {
                        updateDeliveryInfo(
                            DeliveryOrderType.DELIVERY,
                            DeliveryAddress.Address("")
                        )
                    }
                }
            )
            .connect()
    }

    // isDelivery goes to the filled-address check, and loading is shown only while that order type
    // still lacks an address.
    private fun setLoadingStateIfNeeded(isDelivery: Boolean) {
        if (!isOrderAddressFilledUseCase(isDelivery)) {
            handleAutofillUpdates(AutoFillLoadingState.Loading)
        }
    }

    // Queues the location-permission popup and gives it an action to run later.
    private fun showAddressNotDetectedPopup() {
        // When run, the action requests permission only if it is missing and waits for location
        // services only if they are off; a part already satisfied becomes a single true. Each
        // permission value subscribes to the location stream, and each of its values reruns
        // checkPermissionsAndDetectAddress. The emitted values are not inspected, because that
        // method rechecks both conditions itself.
        val action = {
            locationStatusDisposable.dispose()
            val locationPermission = if (!hasLocationPermissionUseCase()) {
                locationPermissionRequestEventHub.request()
            } else {
                Observable.just(true)
            }
            val locationStatus = if (!LocationUtils.isLocationOn(applicationContext)) {
                locationInteractor.observeLocationEnabled()
            } else {
                Observable.just(true)
            }
            locationStatusDisposable = locationPermission
                .flatMap { locationStatus }
                .subscribe(
                    { checkPermissionsAndDetectAddress() },
                    { Logger.e(it) }
                )
                .also { it.connect() }
        }

        emitSwitcherOneTimeNavigationCommand(
            SwitcherPopupType.LocationPermissionPopup(action),
        )

        // Cleared here so that a later address result cannot also open the address-autofill popup.
        addressAutofillOneTimeAction = {}
    }

    // Chooses the address flow from locally saved addresses. A non-empty list opens the picker and
    // is logged; otherwise it is change address if a current address exists, else add address.
    private fun showAddressPickerOrAddAddress(widgetSourceScreen: WidgetSourceScreen?) {
        getDeliveryAddressesFromLocalUseCase()
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                widgetInteractor.navigate(
                    when {
                        it.isNotEmpty() -> {
                            analyticsCommander.trackEvent(AddressPickerEvent::class, SourceScreenMapper.map(widgetSourceScreen))
                            WidgetNavigationCommand.ShowAddressPicker
                        }

                        deliveryAddressInteractor.deliveryAddress != null -> WidgetNavigationCommand.ChangeAddress
                        else -> WidgetNavigationCommand.AddAddress
                    }
                )
            }
            .connect()
    }

    // Every distinct address value reloads grades, whatever the order type; the shown title
    // changes only on the delivery tab.
    private fun subscribeOnAddressChanges() {
        deliveryAddressInteractor
            .observeDeliveryAddress()
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe {
                if (isDeliveryOrderTypeSelectedUseCase()) {
                    val address = it.orElse(null)
                    val addressName = address?.title ?: ""
                    updateDeliveryInfo(getCurrentOrderTypeUseCase(), DeliveryAddress.Address(addressName))
                }
                loadGradesInfo(false)
            }
            .connect()
    }

    private fun subscribeOnAuthorizedState() {
        // Seeds the flag synchronously so the first state is correct before the stream emits. On
        // each emission the property is read again instead of using the emitted value.
        changeState {
            it.copy(isAuthorized = authSessionInteractor.isAuthorized)
        }

        authSessionInteractor
            .observeAuthorized()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe {
                changeState { currentState -> currentState.copy(isAuthorized = authSessionInteractor.isAuthorized) }
            }.connect()
    }

    private fun subscribeOnLocationCheckRequest() {
        // Each value from the restaurant-autofill completion stream subscribes to location refresh
        // requests. Each refresh shows loading if the address is empty, retries detection and may
        // show location-not-detected. Errors are ignored.
        autoFillInteractor.observeCompleteRestaurantAutofillState()
            .flatMap { locationControlInteractor.getRefreshes() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val isDelivery = state.orderType == DeliveryOrderType.DELIVERY

                    setLoadingStateIfNeeded(isDelivery)
                    checkPermissionsAndDetectAddress()
                    emitRestaurantNotDetectedCommandIfNeeded()
                },
                { }
            )
            .connect()
    }

    private fun subscribeOnLocationPermission() {
        locationControlInteractor
            .observeLocationPermission()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val isDelivery = state.orderType == DeliveryOrderType.DELIVERY
                    // Only a CLOSED permission state reruns detection; every other state just
                    // shows loading while the address is empty.
                    when (it) {
                        LocationPermissionState.CLOSED -> {
                            checkPermissionsAndDetectAddress()
                            emitRestaurantNotDetectedCommandIfNeeded()
                        }

                        else -> {
                            setLoadingStateIfNeeded(isDelivery)
                        }
                    }
                },
                { }
            )
            .connect()
    }

    private fun subscribeOnRestaurantChanges() {
        observeCurrentRestaurantUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe {
                // Restaurant changes update the widget only off the delivery tab, so a restaurant
                // update cannot replace a shown delivery address.
                if (!isDeliveryOrderTypeSelectedUseCase()) {
                    updateDeliveryInfo(
                        getCurrentOrderTypeUseCase(),
                        DeliveryAddress.Restaurant(
                            it.name,
                            it.isMobile,
                            it.isReadyForCheckout,
                        )
                    )
                }
            }
            .connect()
    }

    // Swipe refresh reloads grades only on the delivery tab, and not while a refresh is already
    // running.
    private fun subscribeOnSwipeRefreshEvents() {
        widgetInteractor
            .swipeRefreshEvents()
            .filter { state.isDelivery && state.gradesRequestState !is GradesRequestState.Refreshing }
            .subscribe { loadGradesInfo(true) }
            .connect()
    }

    // Overwrites the price on every grade item with the current cart total, since the grades may
    // have been built with an older total.
    private fun updateCartPrice(state: GradesUiState): GradesUiState {
        val cartPrice = cartInteractor.totalCartPrice.actualPriceAsLong
        return state.copy(
            items = state.items.map { uiModel -> uiModel.copy(price = cartPrice) }
        )
    }

    // Single entry point for the loading paths; it delegates to handleDeliveryTypeUpdate
    // unchanged.
    private fun updateDeliveryInfo(deliveryOrderType: DeliveryOrderType, address: DeliveryAddress) {
        handleDeliveryTypeUpdate(deliveryOrderType, address)
    }

    fun clearSourceScreen() {
        sourceScreen = null
    }

    // Opens the order-types popup only off the delivery tab and only for a restaurant with a
    // correct id; otherwise the click does nothing.
    fun handleAddressClick() {
        val restaurant = getCurrentRestaurantUseCase()
        if (!state.isDelivery && restaurant.hasCorrectLongId()) {
            widgetInteractor.navigate(
                WidgetNavigationCommand.ShowSwitcherPopup(
                    SwitcherPopupType.OrderTypesPopup(restaurant.availableTakeutOrderTypes)
                )
            )
        }
    }

    // On the delivery tab, signed-in users may wait for saved addresses before navigating, while
    // the change event is tracked right away.
    fun handleChangeBtnClick(widgetSourceScreen: WidgetSourceScreen?) {
        if (state.isDelivery) {
            changeDeliveryAddress(widgetSourceScreen)
            analyticsCommander.track(AddressChangeEvent(SourceScreenMapper.map(widgetSourceScreen)))
        } else {
            changeRestaurant()
            analyticsCommander.track(RestaurantChangeEvent(SourceScreenMapper.map(widgetSourceScreen)))
        }
    }

    fun handleDeliveryGradesClick() {
        val gradeRequestState = state.gradesRequestState
        // The popup needs the delivery tab, canShowGradesPopup and loaded grades. The shown flag
        // is set before navigating and reset by the popup's close callback.
        if (state.isDelivery && state.canShowGradesPopup && gradeRequestState is GradesRequestState.Loaded) {
            val command = WidgetNavigationCommand.ShowSwitcherPopup(
                SwitcherPopupType.CartPopup(
                    updateCartPrice(gradeRequestState.grades)
                ) { closeGradesPopup() }
            )
            changeState { it.copy(isGradesPopupShown = true) }
            widgetInteractor.navigate(command)
        }
    }

    // The delivery tab sends two address events after starting add-address; the restaurant tab
    // tracks its event before navigating.
    fun handlePickBtnClick(sourceScreen: WidgetSourceScreen?) {
        if (state.isDelivery) {
            addDeliveryAddress()
            analyticsCommander.trackEvent(AddressAddEvent::class, SourceScreenMapper.map(sourceScreen))
            analyticsCommander.track(AddressPickEvent(SourceScreenMapper.map(sourceScreen)))
        } else {
            analyticsCommander.track(RestaurantPickEvent(SourceScreenMapper.map(sourceScreen)))
            changeRestaurant()
        }
    }

    // Each call stores the order type, clears the promo code and sends a cart reset event, even
    // when the same tab is chosen again.
    fun handleTabPositionChange(selectedTabPosition: Int) {
        val type = when (ChangeDeliveryWidgetTab.getBy(selectedTabPosition)) {
            ChangeDeliveryWidgetTab.DELIVERY -> DeliveryOrderType.DELIVERY
            ChangeDeliveryWidgetTab.RESTAURANT -> DeliveryOrderType.RESTAURANT
        }
        setCurrentOrderTypeUseCase(type)
        cartInteractor.clearPromocode()
        mindboxInteractor.sendResetCartEvent(true)
    }

    // Reads the stored order type, so calling it after handleTabPositionChange reports the newly
    // chosen tab.
    fun logTabPositionChanged(sourceScreen: WidgetSourceScreen?) {
        analyticsCommander.track(
            if (isDeliveryOrderTypeSelectedUseCase()) {
                DeliveryTabSelectedEvent(SourceScreenMapper.map(sourceScreen))
            } else {
                RestaurantTabSelectedEvent(SourceScreenMapper.map(sourceScreen))
            }
        )
    }

    // Enables address-unavailable logging for this screen until clearSourceScreen is called.
    fun setSourceScreen(sourceScreen: WidgetSourceScreen?) {
        this.sourceScreen = sourceScreen
    }
}
