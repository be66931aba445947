/*
 * Runs the take-out step of the basket screen: it reads and writes the basket's order type,
 * comments, car colour, cooking time and tracking flag through the basket interactor, and pushes
 * the results to the view state. Construction injects dependencies and subscribes to
 * location-service availability, menu-mode changes and KING_DRIVE-unavailable events, handing each
 * subscription to connect. On first attach it reconciles the stored order type with the filter
 * preference and checks the current restaurant, while every attach refreshes the cooking-time,
 * deferred/packing and order-type views. Option handlers switch the basket state first and then
 * set the delivery comment, and the remaining helpers log analytics events.
 */
package ru.welnonix.mvp.presenter.basket_three_steps

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import moxy.InjectViewState

import org.joda.time.DateTime

import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository
import ru.welnonix.data.repository.repository_interface.LocationModel
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.model.analytics.analytics_impl.event.ClickEvent
import ru.welnonix.model.analytics.analytics_impl.event.TapButtonEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_interface.OrderPackingType
import ru.welnonix.model.other.DeliveryOrderType
import ru.welnonix.model.other.ToParkingDeliveryType
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.basket_three_step.BasketDetailsStepTakeOutView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.refactor.interactor.BasketInteractor
import ru.welnonix.util.LocationUtil
import ru.welnonix.util.PermissionUtils

@InjectViewState
class BasketDetailsStepTakeOutPresenter : BasePresenter<BasketDetailsStepTakeOutView>() {
    @Inject
    lateinit var analytics: IAnalyticsCommander
    @Inject
    lateinit var basketInteractor: BasketInteractor
    @Inject
    lateinit var errorHandler: AppErrorHandler
    @Inject
    lateinit var locationInteractor: LocationModel
    @Inject
    lateinit var newMenuManager: NewMenuManager
    @Inject
    lateinit var newRestaurantRepository: NewRestaurantRepository
    @Inject
    lateinit var prefsRepository: PrefsRepository
    @Inject
    lateinit var resources: ResourceManager
    /**
     * Last value from the location-service state stream; it stays false until the first emission
     * and is passed to the view together with the restaurant.
     */
    private var isLocationAvailable = false
    /**
     * Holds the current GPS-control subscription so askToActivateLocation can dispose the previous
     * one before subscribing again.
     */
    private var gpsControlDisposable: Disposable? = null

    init {
        // Injection must run first, because the subscriptions below read lateinit fields and would
        // throw if those were still unset.
        App.getAppComponent().inject(this)
        connect(locationInteractor.locationServiceStateObservable
                .subscribe(Consumer { isAvailable -> isLocationAvailable = isAvailable!! }))
        connect(newMenuManager.menuModeObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { menuModeUpdate -> if (menuModeUpdate.deliveryOrderType !== DeliveryOrderType.DELIVERY) viewState.setUpOrderDeliveryType(menuModeUpdate.deliveryOrderType) }))
        connect(newMenuManager.kingDriveUnavailableObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { viewState.showKingDriveUnavailable() }))
    }

    /**
     * True when the basket's order type differs from the one derived from filters; the !! throws
     * on a null basket type, so callers must rule out null first, as onFirstViewAttach does.
     */
    private val isRootOrderTypeChanged: Boolean
        get() = basketInteractor.deliveryOrderType!! != prefsRepository.deliveryOderTypeByFilters

    val parkingDeliveryType: ToParkingDeliveryType?
        get() = basketInteractor.parkingDeliveryType

    val deliveryOrderType: DeliveryOrderType?
        get() = basketInteractor.deliveryOrderType

    fun setLastComment(comment: String?, linkedType: DeliveryOrderType) {
        // Builds a new per-type comment map with this type's entry replaced, and a null comment is
        // stored as an empty string: passing (KING_DRIVE, null) stores KING_DRIVE -> "".
        basketInteractor.userComment = basketInteractor.userComment + (linkedType to comment.orEmpty())
    }

    val lastComment: String?
        get() = basketInteractor.userComment[basketInteractor.deliveryOrderType]

    var lastCarColor: Pair<String, String>?
        get() = basketInteractor.userCarColor
        set(color) {
            basketInteractor.userCarColor = color
        }

    fun saveRootOrderType(rootType: DeliveryOrderType) {
        prefsRepository.saveCurrentOrderType(rootType)
    }

    fun saveIsPositionTrackingActive(isTrackingAllowed: Boolean) {
        basketInteractor.isPositionTrackingAllowed = isTrackingAllowed
        // Enabling tracking also starts a location fetch, while disabling only clears the flag.
        if (isTrackingAllowed) loadUserLocation()
    }

    val positionTrackingState: Boolean
        get() = basketInteractor.isPositionTrackingAllowed

    fun setDeliveryOrderType(type: DeliveryOrderType) {
        basketInteractor.deliveryOrderType = type
    }

    private fun addComplexComment(color: String?, comment: String?) {
        // A null or empty comment is stored as given and the colour is dropped; otherwise colour
        // and comment are merged through the format resource and trimmed.
        if (comment.isNullOrEmpty()) {
            basketInteractor.setDeliveryComment(comment)
        } else {
            basketInteractor.setDeliveryComment(
                String.format(resources.getString(R.string.delivery_option_3_3_comment_format), color.orEmpty(), comment).trim())
        }
    }

    val isLocationEnabled: Boolean
        get() = LocationUtil.isLocationOn(resources.context)

    fun askToActivateLocation() {
        // Without location permission nothing happens at all, and the location service is not
        // started.
        if (!PermissionUtils.hasLocationPermission(resources.context)) return
        if (!isLocationEnabled) {
            // Resets the flag and keeps a single GPS-control subscription; each emission marks the
            // request as made and asks the view to resolve it.
            locationInteractor.setUserRequestedAlready(false)
            gpsControlDisposable?.dispose()
            gpsControlDisposable = locationInteractor.gpsControlObservable.subscribe(Consumer {
                locationInteractor.setUserRequestedAlready(true)
                viewState.requestGoogleApiExceptionResolve(it)
            }).also { connect(it) }
        }
        // Runs whether or not location was already on.
        locationInteractor.startLocationService(true)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Falls back to the filter-derived type when the basket has none or differs from it; the
        // null check short-circuits before isRootOrderTypeChanged can reach its !!.
        if (basketInteractor.deliveryOrderType == null || isRootOrderTypeChanged) {
            basketInteractor.deliveryOrderType = prefsRepository.deliveryOderTypeByFilters
        }
        val restaurant = newRestaurantRepository.getCurrentRestaurant()
        // Restaurant details reach the view only when the restaurant has a correct long id, and
        // timetable fields are computed before it is handed over.
        if (restaurant.hasCorrectLongId()) {
            restaurant.calculateTimetableFields()
            viewState.setCurrentRestaurant(restaurant, isLocationAvailable)
            // A KING_DRIVE basket at a restaurant without KING_DRIVE is switched to in-restaurant
            // ordering after the view is told.
            if (basketInteractor.deliveryOrderType == DeliveryOrderType.KING_DRIVE && !restaurant.isKingDriveEnabled) {
                viewState.showKingDriveUnavailable()
                basketInteractor.setInRestaurantOrderState()
            }
        }
        viewState.setCookingTimeSelection(basketInteractor.isCookNowState)
    }

    fun onInRestaurantOptionSelected() {
        basketInteractor.setInRestaurantOrderState()
        // Clears any table or parking comment left over from an earlier option.
        basketInteractor.setDeliveryComment("")
    }

    fun onToTheTableOptionSelected(comment: String?) {
        basketInteractor.setToTheTableSelected()
        basketInteractor.setDeliveryComment(comment)
    }

    fun onKingDriveOptionSelected() {
        basketInteractor.setKingDriveOrderState()
    }

    fun onDeliveryToParkingOptionSelected(color: String?, comment: String?) {
        basketInteractor.setToTheParkingSelected()
        addComplexComment(color, comment)
        // A missing parking zone is sent as an empty list.
        val parkingZone = newRestaurantRepository.getCurrentRestaurant().parkingZone ?: listOf()
        val restaurantLocation = newRestaurantRepository.getCurrentRestaurant().location
        viewState.onRestaurantAreaReady(restaurantLocation, parkingZone)
    }

    fun onDelayCookingClick() {
        // Basket data is saved before the delay selector opens.
        basketInteractor.saveDataToPref()
        viewState.showCookingDelaySelector()
        onButtonClickLog("КО ВРЕМЕНИ")
    }

    fun onCookNowClick() {
        basketInteractor.setCookNowState()
        onButtonClickLog("СЕЙЧАС")
    }

    fun onDeferredOrderTimePicked(pickedTime: DateTime?) {
        basketInteractor.setDeferredOrderState(pickedTime)
    }

    fun logRestaurantForShowOnMap() {
        analytics.logEvent(analytics.event("route_btn").put("screen", "cart"))
    }

    fun onButtonClickLog(name: String) {
        analytics.logEvent(TapButtonEvent(name).screen("cart2"))
    }

    fun onCarSelectionActivated() {
        val event = ClickEvent().name("cart2_car_info")
        analytics.logAppMetricaEvent(event)
        analytics.logAmplitudeEvent(event)
    }

    fun onTableSelectionActivated() {
        val event = ClickEvent().name("cart2_table_info")
        analytics.logAppMetricaEvent(event)
        analytics.logAmplitudeEvent(event)
    }

    fun onTableScanned(result: String) {
        // Empty scan results are ignored; otherwise the result is formatted into the delivery
        // comment and shown as the selected table.
        if (result.length > 0){
            basketInteractor.setDeliveryComment(String.format(resources.getString(R.string.manual_table_number), result))
            viewState.onDeliveryTableSelected(result)
        }
    }

    fun onOrderTypeSelectionActive() {
        val event = ClickEvent().name("cart2_order_types_open")
        analytics.logAppMetricaEvent(event)
        analytics.logAmplitudeEvent(event)
    }

    fun onChangeServeType(orderPackingType: OrderPackingType) {
        basketInteractor.changeServeType(orderPackingType)
    }

    fun logShowCookingDelayPickerFragment() {
        analytics.logEvent(analytics.popupScreenEvent("select_defer_time").screen("cart"))
    }

    fun loadUserLocation() {
        // Each call adds a new subscription through connect.
        connect(locationInteractor.lastLocation.subscribe(Consumer { viewState.onNewUserLocation(it) }))
    }

    override fun attachView(view: BasketDetailsStepTakeOutView?) {
        super.attachView(view)
        // Runs on every attach, unlike onFirstViewAttach, so the view is refreshed each time it
        // reattaches.
        viewState.updateDeferredAndPackingOptions(newRestaurantRepository.getCurrentRestaurant().isActive)
        viewState.setCookingTimeSelection(basketInteractor.isCookNowState)
        // User location is loaded only for KING_DRIVE_PARKING baskets.
        if (basketInteractor.deliveryOrderType != null && basketInteractor.deliveryOrderType === DeliveryOrderType.KING_DRIVE_PARKING) loadUserLocation()
        // Uses the order type as corrected for the current restaurant by the menu manager.
        viewState.setUpOrderDeliveryType(newMenuManager.getCorrectedOrderTypeForRestaurant())
    }

    companion object {
        private val TAG = "BasketDetailsStepTakeOutPresenter"
    }
}
