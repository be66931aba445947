/*
 * Presenter for the take-out step of the basket. It lets the user pick restaurant, table, drive or
 * parking pickup and a cook-now or deferred time, records each choice in BasketInteractor, and
 * drives the view. Every change copies stateHolder.state, stores the copy back and passes it to
 * viewState.setScreenState, so the holder and the view always show the same snapshot.
 * Subscriptions started in init track whether location is enabled and forward non-delivery order
 * type changes to the view. onFirstViewAttach settles the order type and builds the option list,
 * and attachView then refreshes location, cooking time and the order type on every attach.
 */
package ru.welnonix.feature.basket.details.take_out

import repository.LocationInteractor
import restaurant.GetCurrentRestaurantUseCase
import A5.GetCorrectedOrderTypeForRestaurantUseCase
import J5.DeliveryOptionUi
import ru.welnonix.mvp.model.model_impl.ResourceManager
import android.annotation.SuppressLint
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import g3.AnalyticsActionName
import g3.AnalyticsEventBuilder
import g3.PopupOpenEvent
import k3.OrderTypeChangedEvent
import k3.RouteCreateEvent
import ordertype.CurrentOrderTypeInteractor
import m3.CartStep
import org.joda.time.DateTime
import ru.welnonix.R
import ru.welnonix.common.analytics.AnalyticsBuilderFactory
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.location.LocationPermissions
import ru.welnonix.domain.interactor.basket.BasketInteractor
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.DeliveryOrderType.KING_DRIVE
import ru.welnonix.domain.model.order.DeliveryOrderType.KING_DRIVE_PARKING
import ru.welnonix.domain.model.order.DeliveryOrderType.RESTAURANT
import ru.welnonix.domain.model.order.DeliveryOrderType.RESTAURANT_TO_TABLE
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.basket.details.take_out.data.transformToUi
import ru.welnonix.util.DateUtil
import s2.MainThreadScheduler
import x4.PermissionUtils
import z3.ChangeRestaurantEvent
import moxy.InjectViewState
import javax.inject.Inject

@SuppressLint("CheckResult")
@InjectViewState
class BasketDetailsStepTakeOutPresenter @Inject constructor(
    @ApplicationContext private val context: Context,
    private val locationInteractor: LocationInteractor,
    private val analytics: AnalyticsTracker,
    private val basketInteractor: BasketInteractor,
    private val userSettingsInteractor: UserSettingsInteractor,
    private val resources: ResourceManager,
    private val stateHolder: BasketDeliveryMinOrderPriceView,
    private val currentOrderTypeInteractor: CurrentOrderTypeInteractor,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val getCorrectedOrderTypeForRestaurantUseCase: GetCorrectedOrderTypeForRestaurantUseCase
) : BasePresenter<BasketDetailsStepTakeOutView>() {

    companion object {
        private val TAG = BasketDetailsStepTakeOutPresenter::class.java.simpleName
    }

    /**
     * Written only by the init subscription, so any read before its first emission sees false,
     * including the value passed to setCurrentRestaurant in onFirstViewAttach.
     */
    private var isLocationAvailable: Boolean = false

    init {
        // The `it!!` throws if the stream ever emits null.
        locationInteractor.observeLocationEnabled()
            .subscribe { isLocationAvailable = it!! }
            .connect()

        currentOrderTypeInteractor.orderTypeChanges()
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe { orderType ->
                if (orderType != DeliveryOrderType.DELIVERY) {
                    viewState.setUpOrderDeliveryType(orderType)
                }
            }
            .connect()
    }

    fun updateParkingColorAndMessage(message: String?, carColor: String?) {
        // A null color is stored as an empty string, while a null message is passed on unchanged.
        basketInteractor.setUserCarColor(carColor.orEmpty())
        basketInteractor.setUserParkingInfo(message)
    }

    fun updateTableNumber(selectedTable: String?) = basketInteractor.setUserTableNumber(selectedTable)

    fun getCarDescription(): String? = basketInteractor.getUserParkingInfo()

    fun getLastCarColor(): String = basketInteractor.getUserCarColor()

    fun onCookNowClick() {
        // The basket state is set first, then the click is logged, then the shown time text
        // switches to the cook-now wording.
        basketInteractor.setCookNowState()
        onButtonClickLog("СЕЙЧАС")

        setCookNowState()
    }

    fun onDelayCookingClick() {
        // Basket data is saved before the selector opens, and the picked time comes back through
        // onDeferredOrderTimePicked.
        basketInteractor.saveDataToPref()

        logOpenPopupEvent(resources.getString(R.string.analytics_value_deferred_popup_name))
        viewState.showCookingDelaySelector()
        onButtonClickLog("КО ВРЕМЕНИ")
    }

    /**
     * Each call opens a new subscription. The order type is checked on every emission, so after
     * the user leaves KING_DRIVE_PARKING, locations stop reaching the view even though the
     * subscription stays open.
     */
    fun loadUserLocation() {
        locationInteractor.observeCoordinates()
            .subscribe { location ->
                if (getDeliveryOrderType() == KING_DRIVE_PARKING) {
                    viewState.onNewUserLocation(location)
                }
            }
            .connect()
    }

    fun onDeferredOrderTimePicked(pickedTime: DateTime?) {
        // A null pick takes the full cook-now path, including the basket state, the click log and
        // the time text.
        if (pickedTime == null) {
            onCookNowClick()
        } else {
            basketInteractor.setDeferredOrderState(pickedTime)
            setCookingTime(pickedTime)
        }
    }

    fun onDeliveryToParkingOptionSelected(color: String?, comment: String?) {
        basketInteractor.setToTheParkingSelected()
        addComplexComment(color, comment)

        // The use case runs twice here, once for the zone and once for the location. A missing
        // parking zone becomes an empty list for the map.
        val parkingZone = getCurrentRestaurant().parkingZone ?: emptyList()
        val restaurantLocation = getCurrentRestaurant().location
        viewState.showRestaurantWithParkingOnMap(restaurantLocation, parkingZone)

        // Only options of type KING_DRIVE_PARKING take the new comment, and a null comment is
        // stored as an empty string.
        stateHolder.state = stateHolder.state.copy(
            items = stateHolder.state.items.map { item ->
                if (item.deliveryOrderType != KING_DRIVE_PARKING) {
                    item
                } else {
                    item.copy(comment = comment.orEmpty())
                }
            }
        )
        viewState.setScreenState(stateHolder.state)
    }

    fun onButtonClickLog(name: String) {
        val event = AnalyticsBuilderFactory.create(AnalyticsActionName(name), "cart2")
        analytics.send(event)
    }

    /**
     * The type-specific handler runs first to update the basket and the map, and the selection
     * flags are rebuilt afterwards.
     */
    fun onTakeoutOrderTypeClick(selectedItem: DeliveryOptionUi) {
        val orderType = selectedItem.deliveryOrderType

        when (orderType) {
            RESTAURANT -> onInRestaurantOptionSelected()
            // Other order types get no handler and only update the selection below.
            RESTAURANT_TO_TABLE -> onToTheTableOptionSelected()
            KING_DRIVE_PARKING -> {
                val lastColor = getLastCarColor()
                val carDescription = getCarDescription()
                onDeliveryToParkingOptionSelected(lastColor, carDescription)
            }

            KING_DRIVE -> onKingDriveOptionSelected()
            else -> {}
        }

        val newState = stateHolder.state.copy(
            items = stateHolder.state.items.map { option ->
                option.copy(isSelected = (option.deliveryOrderType == selectedItem.deliveryOrderType &&
                        option.packingType.index == selectedItem.packingType.index))
            }
        )
        stateHolder.state = newState
        viewState.setScreenState(newState)

        basketInteractor.setPackingType(selectedItem.packingType)
        currentOrderTypeInteractor.setOrderType(selectedItem.deliveryOrderType)

        // Only table and parking pickup need extra details, and the view is asked for them only
        // while the chosen option is not yet filled.
        if ((
                    selectedItem.deliveryOrderType == RESTAURANT_TO_TABLE ||
                    selectedItem.deliveryOrderType == KING_DRIVE_PARKING
                    ) && !selectedItem.isFilled) {
            viewState.changeParkingOrTableInfo(selectedItem)
        }

        logOrderTypeChanges(selectedItem)
    }

    private fun logOrderTypeChanges(selectedOption: DeliveryOptionUi) {
        analytics.track(
            OrderTypeChangedEvent(
                orderType = selectedOption.deliveryOrderType,
                packingType = selectedOption.packingType
            )
        )
    }

    fun onInRestaurantOptionSelected() {
        basketInteractor.setInRestaurantOrderState()
        // In-restaurant pickup carries no table or parking text, so any earlier comment is
        // cleared.
        basketInteractor.setDeliveryComment("")
        val currentRestaurantLocation = getCurrentRestaurant().location
        viewState.showRestaurantOnMap(currentRestaurantLocation)
    }

    fun onToTheTableOptionSelected() {
        basketInteractor.setToTheTableSelected()
        // The comment here is the bare table number, while onTableScanned stores the formatted
        // template text instead.
        basketInteractor.setDeliveryComment(basketInteractor.getUserTableNumber())

        stateHolder.state = stateHolder.state.copy(
            items = stateHolder.state.items.map { option ->
                when (option.deliveryOrderType) {
                    RESTAURANT_TO_TABLE -> {
                        // A null table number is shown as an empty string.
                        option.copy(tableNumber = basketInteractor.getUserTableNumber().orEmpty())
                    }
                    else -> option
                }
            }
        )
        viewState.setScreenState(stateHolder.state)

        val currentRestaurantLocation = getCurrentRestaurant().location
        viewState.showRestaurantOnMap(currentRestaurantLocation)
    }

    fun onKingDriveOptionSelected() {
        val currentRestaurantLocation = getCurrentRestaurant().location
        viewState.showRestaurantOnMap(currentRestaurantLocation)
        basketInteractor.setKingDriveOrderState()
    }

    fun getPositionTrackingState(): Boolean = basketInteractor.isPositionTrackingAllowed()

    fun saveIsPositionTrackingActive(isTrackingAllowed: Boolean) {
        // Turning tracking on starts a new location subscription, while turning it off stops none
        // already started.
        basketInteractor.setPositionTrackingAllowed(isTrackingAllowed)

        if (isTrackingAllowed) loadUserLocation()
    }

    fun onTableScanned(result: String) {
        // An empty scan result is ignored. Otherwise the comment gets the template filled with the
        // result, and the view gets the raw result.
        if (result.isNotEmpty()) {
            val tableNumber = String.format(resources.getString(R.string.basket_take_away_table_scanned_template), result)
            basketInteractor.setDeliveryComment(tableNumber)
            viewState.onDeliveryTableSelected(result)
        }
    }

    fun askToActivateLocation() {
        // Without location permission nothing happens.
        if (PermissionUtils.hasLocationPermission(context)) {
            if (!isLocationEnabled()) {
                // The dialog flag is reset to false, and each resolution status sets it back to
                // true before the view is asked to resolve it.
                locationInteractor.setGoogleDialogActive(false)

                locationInteractor.observeResolutionStatuses()
                    .subscribe { status ->
                        locationInteractor.setGoogleDialogActive(true)
                        viewState.requestGoogleApiExceptionResolve(status)
                    }
                    .connect()
            }

            // This is set whenever permission is held, whether or not location was already on.
            locationInteractor.setLocationRequired(true)
        }
    }

    fun isLocationEnabled(): Boolean {
        return LocationPermissions.isLocationOn(context)
    }

    fun getDeliveryOrderType(): DeliveryOrderType? = basketInteractor.getDeliveryOrderType()

    fun saveRootOrderType(rootType: DeliveryOrderType) =
        userSettingsInteractor.saveCurrentOrderType(rootType)

    fun setDeliveryOrderType(type: DeliveryOrderType) =
        basketInteractor.setDeliveryOrderType(type)

    fun logChangeRestaurantClick() = analytics.track(ChangeRestaurantEvent(CartStep.CART_STEP_2))

    fun logRouteCreateClick() = analytics.track(RouteCreateEvent())

    fun onCarSelectionActivated() {
        val analyticsEvent = AnalyticsEventBuilder().build("cart2_car_info")
        analytics.send(analyticsEvent)
    }

    fun onTableSelectionActivated() {
        val analyticsEvent = AnalyticsEventBuilder().build("cart2_table_info")
        analytics.send(analyticsEvent)
    }

    private fun getCurrentRestaurant() = getCurrentRestaurantUseCase()

    /**
     * If the message is null or empty, that same null or empty value becomes the comment and the
     * color is ignored. Otherwise the color and message fill the template, and trim removes any
     * whitespace left at the edges.
     */
    private fun addComplexComment(lastColor: String?, message: String?) {
        if (message.isNullOrEmpty()) {
            basketInteractor.setDeliveryComment(message)
        } else {
            val deliveryComment = String.format(
                resources.getString(R.string.cart_step_comment_template), lastColor, message
            ).trim()
            basketInteractor.setDeliveryComment(deliveryComment)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        //если orderType в корзине не задан или отличается от выбранного в фильтрах,
        //в basket interactor устанавливаем orderType из фильтров
        if (basketInteractor.getDeliveryOrderType() == null || wasRootOrderTypeChanged()) {
            // The right side of || is checked only when the basket type is not null, which keeps
            // the `!!` in wasRootOrderTypeChanged from throwing.
            basketInteractor.setDeliveryOrderType(userSettingsInteractor.getDeliveryOrderTypeByFilters())
        }

        val restaurant = getCurrentRestaurant()

        // The restaurant is shown only when it has a correct long id, and its timetable fields are
        // calculated before it is handed to the view.
        if (restaurant.hasCorrectLongId()) {
            restaurant.calculateTimetableFields()
            viewState.setCurrentRestaurant(restaurant, isLocationAvailable)
        }

        // This runs after the basket order type is settled above.
        initTakeoutTypesInfo()
    }

    private fun initTakeoutTypesInfo() {
        // The corrected order type overwrites the basket type, and the options built with it are
        // sorted in ascending sortOrder.
        val types = basketInteractor.getAvailableForRestaurantDeliveryTypes()
        val orderType = getCorrectedOrderTypeForRestaurantUseCase()
        setDeliveryOrderType(orderType)

        stateHolder.state = stateHolder.state.copy(
            items = types.transformToUi(basketInteractor, resources, orderType)
                .sortedBy { it.sortOrder }
        )
        viewState.setScreenState(stateHolder.state)
    }

    private fun logOpenPopupEvent(name: String?) {
        analytics.track(PopupOpenEvent(CartStep.CART_STEP_2, name))
    }

    /**
     * Requires a non-null basket order type.
     */
    private fun wasRootOrderTypeChanged(): Boolean =
        basketInteractor.getDeliveryOrderType()!! != userSettingsInteractor.getDeliveryOrderTypeByFilters()

    private fun updateCookingTime() {
        val deferredOrderState = basketInteractor.getDeferredOrderTime()

        // The deferred time is shown only when cook-now is off and a time is stored. Any other
        // case falls back to the cook-now text.
        if (!basketInteractor.isCookNowState() && deferredOrderState != null) {
            setCookingTime(deferredOrderState)
        } else {
            setCookNowState()
        }
    }

    private fun setCookNowState() {
        stateHolder.state = stateHolder.state.copy(
            deliveryTime = " " + resources.getString(R.string.deliveryCookAsSoodAsItPossible)
        )
        viewState.setScreenState(stateHolder.state)
    }

    private fun setCookingTime(deferredOrderTime: DateTime) {
        stateHolder.state = stateHolder.state.copy(
            deliveryTime = " " + resources
                .getString(
                    R.string.deliveryCookingOrderTime,
                    DateUtil.getSymbolSeparatedTimeString(deferredOrderTime, ":")
                )
        )
        viewState.setScreenState(stateHolder.state)
    }

    /**
     * This runs on every attach, not only the first, so location forwarding resumes for parking
     * and the time text and order type are refreshed each time.
     */
    override fun attachView(view: BasketDetailsStepTakeOutView?) {
        super.attachView(view)

        if (
            basketInteractor.getDeliveryOrderType() != null &&
            basketInteractor.getDeliveryOrderType() == KING_DRIVE_PARKING
        ) {
            loadUserLocation()
        }

        updateCookingTime()

        // The corrected order type is pushed directly here, apart from the init stream, so a newly
        // attached view gets it even without a new change event.
        val orderType = getCorrectedOrderTypeForRestaurantUseCase()
        viewState.setUpOrderDeliveryType(orderType)
    }
}
