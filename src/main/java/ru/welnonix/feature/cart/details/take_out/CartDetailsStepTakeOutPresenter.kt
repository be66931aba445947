/*
 * Drives the take-out step of cart details. It builds the list of take-out order types for the
 * current restaurant, keeps it in the shared CartDetailsStepStateHolder and pushes each new state
 * to the view. User choices such as restaurant, table, parking or drive update the cart's pickup
 * type, comment and packing type, show the restaurant on the map, and log analytics and
 * recommendation events. onFirstViewAttach must fill the cart's delivery order type before the
 * list is built. attachView then refreshes the cooking time, order type and restaurant on every
 * attach, and the location streams feed coordinates to the map only while parking is chosen.
 */
package ru.welnonix.feature.cart.details.take_out

import android.content.Context
import app.analytics3.AnalyticsLogger
import dagger.hilt.android.qualifiers.ApplicationContext
import app.callbacks.DateTimeInvoker as GetSelectedDeferredOrderTimeUseCase
import app.callbacks.BooleanInvoker as IsCartOrderInCookNowStateUseCase
import app.callbacks.VoidInvoker as SetCartOrderCookNowStateUseCase
import app.callbacks.DateTimeConsumer as SetCartOrderDeferredStateUseCase
import analytics.screen.EventSource
import com.google.android.gms.maps.model.LatLng
import app.location.GeoUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import repository.LocationInteractor
import moxy.InjectViewState
import analytics.events.OrderMethodClickEvent
import analytics.events.RouteCreateClickEvent
import usecase.GetCorrectedOrderTypeForRestaurantUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import ordertype.SetCurrentOrderTypeUseCase
import org.joda.time.DateTime
import permission.HasLocationPermissionUseCase
import restaurant.GetCurrentRestaurantUseCase
import restaurant.ObserveCurrentUserCoordinatesUseCase
import restaurantevents.ChangeRestaurantClickEvent
import ru.welnonix.R
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.OrderPickupType
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.cart.details.take_out.data.transformToUi
import ru.welnonix.util.DateUtil
import rx.observeOnMain as observeOnMainObservable
import rx.subscribeOnIo as subscribeOnIoCompletable
import rx.subscribeOnIo as subscribeOnIoObservable
import app.resources.StringResources
import takeout.TakeoutOrderTypeItem
import app.cart.command.IsPositionTrackingAllowedUseCase
import app.cart.command.SetPositionTrackingAllowedUseCase
import javax.inject.Inject

/**
 * Moxy's InjectViewState lets every viewState call below go through a generated view-state proxy
 * rather than the view itself.
 */
@InjectViewState
class CartDetailsStepTakeOutPresenter @Inject constructor(
    @ApplicationContext private val context: Context,
    private val locationInteractor: LocationInteractor,
    private val analytics: AnalyticsLogger,
    private val cartInteractor: CartInteractor,
    private val userSettingsInteractor: UserSettingsInteractor,
    private val resources: StringResources,
    private val stateHolder: CartDetailsStepStateHolder,
    private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val getCorrectedOrderTypeForRestaurantUseCase: GetCorrectedOrderTypeForRestaurantUseCase,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    private val setCurrentOrderTypeUseCase: SetCurrentOrderTypeUseCase,
    private val observeCurrentUserCoordinatesUseCase: ObserveCurrentUserCoordinatesUseCase,
    private val setPositionTrackingAllowedUseCase: SetPositionTrackingAllowedUseCase,
    private val isPositionTrackingAllowedUseCase: IsPositionTrackingAllowedUseCase,
    private val recommendationEventsInteractor: RecommendationEventsInteractor,
    private val getSelectedDeferredOrderTimeUseCase: GetSelectedDeferredOrderTimeUseCase,
    private val isCartOrderInCookNowStateUseCase: IsCartOrderInCookNowStateUseCase,
    private val setCartOrderDeferredStateUseCase: SetCartOrderDeferredStateUseCase,
    private val setCartOrderCookNowStateUseCase: SetCartOrderCookNowStateUseCase
) : BasePresenter<CartDetailsStepTakeOutView>() {

    // Set only by the location-enabled subscription in init and read in attachView when the
    // restaurant is sent to the view; it stays false until the first emission arrives.
    private var isLocationAvailable: Boolean = false

    // Kept so that a second askToActivateLocation call can dispose the earlier resolution
    // subscription before making a new one, rather than stacking them.
    private var resolutionStatusesDisposable: Disposable? = null

    companion object {
        private val TAG = CartDetailsStepTakeOutPresenter::class.java.simpleName
    }

    // Both subscriptions start when the presenter is built, before any view is attached, and each
    // is passed to the base presenter's connect().
    init {
        locationInteractor.observeLocationEnabled().subscribe { hasLocation ->
            isLocationAvailable = hasLocation
        }.connect()

        // Emissions are moved to the main thread because they reach the view; DELIVERY is filtered
        // out, so only take-out order types set up the view.
        observeCurrentOrderTypeUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { orderType ->
                if (orderType != DeliveryOrderType.DELIVERY) {
                    viewState.setUpOrderDeliveryType(orderType)
                }
            }.connect()
    }

    // With non-empty user text, the parking template gets the car first and the text second, and
    // the result is trimmed. With null or empty text, that value is stored as the comment as it
    // is, so a car alone is dropped: ("red", null) gives a null comment.
    private fun addComplexComment(selectedCar: String?, userInputText: String?) {
        if (!userInputText.isNullOrEmpty()) {
            val formatString = resources.getString(R.string.pickup_delivery_comment_parking_template)
            val cartComment = formatString.format(selectedCar, userInputText)
            cartInteractor.setDeliveryComment(cartComment.trim())
        } else {
            cartInteractor.setDeliveryComment(userInputText)
        }
    }

    // Does nothing without location permission. With permission, location is marked as required
    // even when settings are already on; the resolution flow only starts when they are off.
    fun askToActivateLocation() {
        if (hasLocationPermissionUseCase()) {
            if (!isLocationEnabled()) {
                locationInteractor.setGoogleDialogActive(false)
                // Location settings are off: let the view resolve them through the Google API
                resolutionStatusesDisposable?.dispose()
                resolutionStatusesDisposable = locationInteractor.observeResolutionStatuses().subscribe { rcStatus ->
                    locationInteractor.setGoogleDialogActive(true)
                    // The dialog flag is set back to true for each resolution status before the
                    // view is asked to resolve it.
                    viewState.requestGoogleApiExceptionResolve(rcStatus)
                }.also { it.connect() }
            }

            locationInteractor.setLocationRequired(true)
        }
    }

    private fun getCurrentRestaurant(): IRestaurant {
        return getCurrentRestaurantUseCase()
    }

    fun getCarDescription(): String? {
        return cartInteractor.userParkingInfo
    }

    fun getDeliveryOrderType(): DeliveryOrderType? {
        return cartInteractor.deliveryOrderType
    }

    fun getLastCarColor(): String {
        return cartInteractor.userCarColor
    }

    fun getPositionTrackingState(): Boolean {
        return isPositionTrackingAllowedUseCase()
    }

    // The corrected order type is written to the cart before transformToUi runs, so the built
    // items can reflect it. Items are sorted by orderNumber, stored in the state holder and pushed
    // to the view.
    private fun initTakeoutTypesInfo() {
        val availableTakeutOrderTypes = getCurrentRestaurantUseCase().availableTakeutOrderTypes
        val correctedType = getCorrectedOrderTypeForRestaurantUseCase()
        setDeliveryOrderType(correctedType)
        val currentState = stateHolder.state
        val filteredTypes = availableTakeutOrderTypes.transformToUi(cartInteractor, resources, correctedType).sortedBy { it.orderNumber }

        stateHolder.state = currentState.copy(types = filteredTypes)
        viewState.setScreenState(stateHolder.state)

        val selectedItem = stateHolder.state.types.firstOrNull { it.selected }
        // No item is selected, so no recommendation event is sent.
        selectedItem ?: return

        sendRecSystemOrderTypeSelectedEvent(selectedItem.recSystemOrderType)
    }

    // Read fresh from the device settings on every call, unlike the cached isLocationAvailable.
    fun isLocationEnabled(): Boolean = GeoUtils.isLocationOn(context)

    // Each call starts a new coordinates subscription. The order type is checked on every
    // emission, so coordinates reach the map only while KING_DRIVE_PARKING is the cart's type at
    // that moment.
    fun loadUserLocation() {
        locationInteractor.observeCoordinates().subscribe { coordinates ->
            if (getDeliveryOrderType() == DeliveryOrderType.KING_DRIVE_PARKING) {
                viewState.onNewUserLocation(coordinates)
            }
        }.connect()
    }

    private fun logOpenPopupEvent(popupName: String) {
        OpenPopupEvent(EventSource.CART_STEP_2, popupName).let { analytics.logEvent(it) }
    }

    private fun logOrderTypeChanges(orderType: TakeoutOrderTypeItem) {
        val event = OrderMethodClickEvent(orderType.deliveryOrderType, orderType.packingType)
        analytics.logEvent(event)
    }

    fun logChangeRestaurantClick() {
        ChangeRestaurantClickEvent(EventSource.CART_STEP_2).let { analytics.logEvent(it) }
    }

    fun logRouteCreateClick() {
        analytics.logEvent(RouteCreateClickEvent())
    }

    // Uses the same parking-only filter as loadUserLocation, but works on the user-coordinates use
    // case. It subscribes on io and delivers on main, and it is started once from
    // onFirstViewAttach.
    private fun observeCurrentUserCoordinates() {
        observeCurrentUserCoordinatesUseCase()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe { currentCoordinates ->
                if (getDeliveryOrderType() == DeliveryOrderType.KING_DRIVE_PARKING) {
                    viewState.onNewUserLocation(currentCoordinates)
                }
            }.connect()
    }

    // The cook-now state is stored first, then the label shown in the view is rebuilt from
    // resources.
    fun onCookNowClick() {
        setCartOrderCookNowStateUseCase()
        setCookNowState()
    }

    fun onDelayCookingClick() {
        // Cart data is written to preferences before the time selector opens.
        cartInteractor.saveDataToPref()

        val popupName = resources.getString(R.string.order_props_pickup_request_time)
        logOpenPopupEvent(popupName)

        viewState.showCookingDelaySelector()
    }

    // A null pick, with no time chosen, falls back to cook-now rather than leaving the previous
    // deferred time.
    fun onDeferredOrderTimePicked(pickedTime: DateTime?) {
        if (pickedTime == null) {
            onCookNowClick()
        } else {
            setCartOrderDeferredStateUseCase(pickedTime)
            setCookingTime(pickedTime)
        }
    }

    // The event is sent on the io scheduler and its completion is not awaited or used.
    private fun sendRecSystemOrderTypeSelectedEvent(orderTypeString: String) =
        recommendationEventsInteractor.sendOrderTypeSelectedEvent(orderTypeString)
            .subscribeOnIoCompletable()
            .subscribe()
            .connect()

    private fun setCookNowState() {
        val asapStringRes = resources.getString(R.string.order_props_pickup_type_asap)
        // A leading space is prepended, so the state holds " " followed by the asap text.
        val newState = " $asapStringRes"
        stateHolder.state = stateHolder.state.copy(startCookingTimeString = newState)
        viewState.setScreenState(stateHolder.state)
    }

    private fun setCookingTime(pickedTime: DateTime) {
        // The picked time is turned into a time string with ":" as the separator and put into the
        // by-time template; it gets the same leading space as the cook-now label.
        val pickedTimeString = DateUtil.getSymbolSeparatedTimeString(pickedTime, ":")
        val pickedTimeStringRes = resources.getFormattedString(R.string.order_props_pickup_type_by_time, pickedTimeString)
        val newState = " $pickedTimeStringRes"
        stateHolder.state = stateHolder.state.copy(startCookingTimeString = newState)
        viewState.setScreenState(stateHolder.state)
    }

    // Rebuilds the label from the stored order state. Cook-now wins if its flag is set or no
    // deferred time exists.
    private fun updateCookingTime() {
        val deferredOrderTime = getSelectedDeferredOrderTimeUseCase()
        val shouldSetCookNow = isCartOrderInCookNowStateUseCase() || deferredOrderTime == null

        if (shouldSetCookNow) {
            setCookNowState()
        } else {
            // The !! cannot throw here, because a null time has already led to cook-now.
            setCookingTime(deferredOrderTime!!)
        }
    }

    // Sets the pickup type and comment, then shows the restaurant with its parking zones on the
    // map; zones are an empty list when the restaurant has none.
    fun onDeliveryToParkingOptionSelected(color: String?, comment: String?) {
        cartInteractor.setPickupType(OrderPickupType.TO_THE_PARKING)
        addComplexComment(color, comment)
        val parkingZones = getCurrentRestaurant().parkingZone
        val location = getCurrentRestaurant().location
        viewState.showRestaurantWithParkingOnMap(location.toCoordinates(), parkingZones?.map { it.toCoordinates() } ?: emptyList())

        val currentState = stateHolder.state
        val updatedState = currentState.copy(
            types = stateHolder.state.types.map {
                if (it.deliveryOrderType == DeliveryOrderType.KING_DRIVE_PARKING) {
                    // Only the KING_DRIVE_PARKING item keeps the comment text, and a null comment
                    // becomes "".
                    it.copy(comment = comment ?: "")
                } else {
                    it
                }
            }
        )
        stateHolder.state = updatedState

        viewState.setScreenState(stateHolder.state)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The || short-circuits, so wasRootOrderTypeChanged, with its !!, runs only when a type is
        // already stored. If it differs from the type derived from user filters, the filters' type
        // replaces it.
        if (cartInteractor.deliveryOrderType == null || wasRootOrderTypeChanged()) {
            cartInteractor.deliveryOrderType = userSettingsInteractor.getDeliveryOrderTypeByFilters()
        }

        // Must follow the block above, since building the list reads the cart's order type through
        // the corrected-type use case.
        initTakeoutTypesInfo()
        observeCurrentUserCoordinates()
    }

    fun onInRestaurantOptionSelected() {
        cartInteractor.setPickupType(OrderPickupType.RESTAURANT)
        // Pickup in the restaurant clears any table or parking comment by writing "".
        cartInteractor.setDeliveryComment("")
        val restaurantCoordinates = getCurrentRestaurant().location
        viewState.showRestaurantOnMap(restaurantCoordinates.toCoordinates())
    }

    fun onKingDriveOptionSelected() {
        val restaurantCoordinates = getCurrentRestaurant().location
        viewState.showRestaurantOnMap(restaurantCoordinates.toCoordinates())
        cartInteractor.setPickupType(OrderPickupType.KING_DRIVE)
    }

    fun onTableScanned(result: String) {
        // An empty scan result is ignored. Otherwise the table template is formatted with the
        // scanned text and stored as the comment.
        if (result.isNotEmpty()) {
            val tableConverted = String.format(resources.getString(R.string.pickup_delivery_comment_table_template), result)
            cartInteractor.setDeliveryComment(tableConverted)
            viewState.onDeliveryTableSelected(result)
        }
    }

    // The branch per type runs first. Types not listed still update the selection, packing,
    // current order type and events below.
    fun onTakeoutOrderTypeClick(selectedItem: TakeoutOrderTypeItem) {
        when (selectedItem.deliveryOrderType) {
            DeliveryOrderType.RESTAURANT -> {
                onInRestaurantOptionSelected()
            }
            DeliveryOrderType.RESTAURANT_TO_TABLE -> {
                onToTheTableOptionSelected()
            }
            DeliveryOrderType.KING_DRIVE_PARKING -> {
                onDeliveryToParkingOptionSelected(getLastCarColor(), getCarDescription())
            }
            DeliveryOrderType.KING_DRIVE -> {
                onKingDriveOptionSelected()
            }
            else -> {}
        }

        val currentState = stateHolder.state
        val updatedState = currentState.copy(
            types = stateHolder.state.types.map {
                it.copy(
                    isSelected = (it.deliveryOrderType == selectedItem.deliveryOrderType && it.packingType.intValue == selectedItem.packingType.intValue)
                )
            }
        )
        stateHolder.state = updatedState

        viewState.setScreenState(updatedState)
        cartInteractor.setPackingType(selectedItem.packingType)
        setCurrentOrderTypeUseCase(selectedItem.deliveryOrderType)

        // For table or parking items with no additional info, the view is asked to collect the
        // table number or parking details.
        if ((selectedItem.deliveryOrderType == DeliveryOrderType.RESTAURANT_TO_TABLE ||
                selectedItem.deliveryOrderType == DeliveryOrderType.KING_DRIVE_PARKING) && !selectedItem.hasAdditionalInfo
        ) {
            viewState.changeParkingOrTableInfo(selectedItem)
        }

        logOrderTypeChanges(selectedItem)
        sendRecSystemOrderTypeSelectedEvent(selectedItem.recSystemOrderType)
    }

    fun onToTheTableOptionSelected() {
        cartInteractor.setPickupType(OrderPickupType.TO_THE_TABLE)
        // The stored table number, which may be null, becomes the comment; in the item below, null
        // is shown as "".
        cartInteractor.setDeliveryComment(cartInteractor.userTableNumber)

        val currentState = stateHolder.state
        val updatedState = currentState.copy(
            types = stateHolder.state.types.map {
                if (it.deliveryOrderType == DeliveryOrderType.RESTAURANT_TO_TABLE) {
                    it.copy(
                        tableNumber = cartInteractor.userTableNumber ?: ""
                    )
                } else {
                    it
                }
            }
        )
        stateHolder.state = updatedState

        viewState.setScreenState(stateHolder.state)
        val restaurantCoordinates = getCurrentRestaurant().location
        viewState.showRestaurantOnMap(restaurantCoordinates.toCoordinates())
    }

    // The setting is saved first; location loading starts only when tracking is allowed, and
    // turning it off does not stop existing subscriptions.
    fun saveIsPositionTrackingActive(isTrackingAllowed: Boolean) {
        setPositionTrackingAllowedUseCase.setPositionTracking(isTrackingAllowed)

        if (isTrackingAllowed) {
            loadUserLocation()
        }
    }

    fun setDeliveryOrderType(type: DeliveryOrderType) {
        cartInteractor.deliveryOrderType = type
    }

    fun updateParkingColorAndMessage(message: String?, carColor: String?) {
        // A null color is stored as "", while the parking message keeps null.
        cartInteractor.userCarColor = carColor ?: ""
        cartInteractor.userParkingInfo = message
    }

    fun updateTableNumber(selectedTable: String?) {
        cartInteractor.userTableNumber = selectedTable
    }

    private fun LatLng.toCoordinates() = Coordinates(latitude, longitude)

    // Requires a non-null cart order type; its only caller, onFirstViewAttach, checks that first.
    private fun wasRootOrderTypeChanged(): Boolean {
        val lastRootOrderType = cartInteractor.deliveryOrderType!!
        return lastRootOrderType != userSettingsInteractor.getDeliveryOrderTypeByFilters()
    }

    // Runs on every attach, not just the first. The parking location, cooking label and order type
    // are refreshed each time.
    override fun attachView(view: CartDetailsStepTakeOutView?) {
        super.attachView(view)

        if (cartInteractor.deliveryOrderType != null && cartInteractor.deliveryOrderType == DeliveryOrderType.KING_DRIVE_PARKING) {
            loadUserLocation()
        }
        updateCookingTime()
        val orderType = getCorrectedOrderTypeForRestaurantUseCase()
        viewState.setUpOrderDeliveryType(orderType)
        with(getCurrentRestaurant()) {
            // A restaurant failing hasCorrectLongId is never sent to the view. Otherwise its
            // timetable fields are computed before it is passed on with the cached location flag.
            if (!hasCorrectLongId()) return
            calculateTimetableFields()
            viewState.setCurrentRestaurant(
                this,
                isLocationAvailable
            )
        }
    }
}
