/*
 * Loads dish availability for the current order mode, saves it, and reports each menu refresh to
 * subscribers. MainMenuManager listens to order-type, current-restaurant and selected-address
 * changes and sends each one to updateMenu. updateMenu picks delivery, restaurant or default
 * availability, persists it, then emits a MenuUpdate while raising and lowering a loading flag.
 * Delivery coordinates come from the selected address or, when that address is a default one, from
 * the device location. The other methods report whether a restaurant or address is chosen and
 * usable, and reset an order type the chosen restaurant cannot serve.
 */
package ru.welnonix.data.repository.repository_impl

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import ru.welnonix.data.repository.repository_impl.DishAvailabilityRepository
import repository.LocationInteractor
import contract.MenuController
import permission.Permissions
import ru.welnonix.App
import ru.welnonix.common.error.handler.AppErrorHandler
import ru.welnonix.data.network.NetworkStatus
import ru.welnonix.domain.interactor.ConfigurationInteractor
import ru.welnonix.domain.interactor.EventPerSessionInteractor
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.model.api.api_interface.IDishAvailability
import ru.welnonix.domain.model.menu.MenuUpdate
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.restaurants.GeneralRestaurant
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ordertype.CurrentOrderTypeInteractor
import dish.SelectedDishInteractor

/**
 * The Disposables returned by the init subscriptions are not kept, so those subscriptions last as
 * long as their sources.
 */
@SuppressLint("CheckResult")
class MainMenuManager(
    private val configurationInteractor: ConfigurationInteractor,
    private val selectedDishInteractor: SelectedDishInteractor,
    private val restaurantCurrentStateRepository: RestaurantCurrentStateRepository,
    private val resourceManager: ResourceManager,
    private val locationInteractor: LocationInteractor,
    private val appErrorHandler: AppErrorHandler,
    private val eventPerSessionInteractor: EventPerSessionInteractor,
    private val dishAvailabilityRepository: DishAvailabilityRepository,
    private val deliveryAddressInteractor: DeliveryAddressInteractor,
    private val currentOrderTypeInteractor: CurrentOrderTypeInteractor
) : MenuController {
    /**
     * Holds the restaurant id of the last pickup-mode load. It is -1 at start and after any
     * delivery load, so the next pickup load runs unless the current id is also -1.
     */
    private var previousRestaurantId = -1L
    /**
     * Emits true when a load starts and false when it completes, fails or is skipped for lack of
     * network; late subscribers get the latest state.
     */
    private val menuUpdateStatusSubject = BehaviorSubject.create<Boolean>()
    val menuUpdateStatusObservable = menuUpdateStatusSubject.hide()
    /**
     * As a PublishSubject it does not replay, so a subscriber sees only updates emitted after it
     * subscribes.
     */
    private val _menuUpdatedSubject = PublishSubject.create<MenuUpdate>()
    @Suppress("DEPRECATION")
    @Deprecated("Раньше было актуальным, т.к. при старте приложения необходимо было выбрать тип получения заказа и адрес/ресторан. Сейчас же большинство функциональности доступно и без адреса/ресторана, поэтому полагаться на этот параметр не следует.")
    var menuModeWasChangedInSession = false
        /**
         * Only the order-type subscription in init sets this, on every emission.
         */
        private set
    /**
     * Starts with no value, so value == true in updateMenu holds only after
     * setMenuModeForLastOrderOrDeeplinkSelected has been called.
     */
    private val selectedMenuModeForLastOrderOrDeeplinkSubject = BehaviorSubject.create<Boolean>()
    val selectedMenuModeForLastOrderOrDeeplinkObservable = selectedMenuModeForLastOrderOrDeeplinkSubject.hide()
    /**
     * Set on each successful load; true when default dishes were saved although a restaurant is
     * selected in pickup mode.
     */
    override var isNonActualPrice = false

    /**
     * Holds the in-flight availability request; while it is not disposed, updateMenu returns at
     * once, even when forced.
     */
    private var updateMenuDisposable = o5.c_2.a()

    init {
        currentOrderTypeInteractor.observeOrderType()
            .doOnError(OrderTypeErrorLogger)
            .observeOn(m5.a_2.a())
            .subscribeOn(x5.a_2.b())
            .subscribe {
                menuModeWasChangedInSession = true
                // Autofill is requested only if the mode still lacks an address or restaurant,
                // location permission is granted and location is on.
                if (isAutofillNeeded(it)
                    && hasGeoPermissions()
                    && locationInteractor.isLocationEnabled()
                ) {
                    deliveryAddressInteractor.setAutofillRequested(true)
                }
                updateMenu()
            }

        restaurantCurrentStateRepository.currentRestaurantObservable
            .doOnError(RestaurantErrorLogger)
            .observeOn(m5.a_2.a())
            .subscribeOn(x5.a_2.b())
            .subscribe {
                updateMenu()
            }

        deliveryAddressInteractor.observeSelectedAddress()
            .doOnError(AddressErrorLogger)
            .observeOn(m5.a_2.a())
            .subscribeOn(x5.a_2.b())
            .subscribe {
                updateMenu()
            }

        // A reset replaces the current restaurant with an empty GeneralRestaurant.
        App.observeResetEvents()
            .subscribe {
                restaurantCurrentStateRepository.setCurrentRestaurant(GeneralRestaurant())
            }
    }

    private fun getCoordinatesForDeliveryMenu(): Single<Coordinates> {
        return deliveryAddressInteractor.getSelectedCoordinates()
            .flatMap { selectedDeliveryAddress ->
                if (selectedDeliveryAddress.isDefault) {
                    if (!locationInteractor.getLastLocation().isDefault) {
                        Single.just(locationInteractor.getLastLocation())
                    } else if (locationInteractor.isLocationEnabled() && hasGeoPermissions()) {
                        // Waits up to MAX_LOCATION_WAIT_SEC for location; on timeout or any other
                        // error the default selected coordinates are used instead.
                        Single.fromObservable(locationInteractor.observeCoordinates())
                            .timeout(MAX_LOCATION_WAIT_SEC, TimeUnit.SECONDS)
                            .onErrorReturn { selectedDeliveryAddress }
                    } else Single.just(selectedDeliveryAddress)
                } else Single.just(selectedDeliveryAddress)
            }
    }

    private fun getGoodAvailabilityForDefaultRestaurantObservable(): Observable<IDishAvailability> {
        return dishAvailabilityRepository.getRemoteDefaultAvailability()
    }

    private fun getGoodAvailabilityObservable(
        restaurant: IRestaurant,
        isDelivery: Boolean
    ): Observable<IDishAvailability> {
        return when {
            isDelivery -> getCoordinatesForDeliveryMenu()
                .toObservable()
                .flatMap { coordinates ->
                    dishAvailabilityRepository.getRemoteDeliveryAvailability(coordinates)
                        .doOnSuccess { setDeliveryDataToRestaurantRepository(it.restaurant) }
                        .toObservable()
                        .cast(IDishAvailability::class.java)
                }

            else -> dishAvailabilityRepository.getRemoteAvailability(restaurant)
                .flatMap { dishAvailabilityModel ->
                    // A restaurant without any prices falls back to the default menu
                    if (dishAvailabilityModel.dishesPrice?.isEmpty() == true
                        && dishAvailabilityModel.restrictedDishesPrice?.isEmpty() == true) {
                        getGoodAvailabilityForDefaultRestaurantObservable()
                    } else {
                        Observable.just(dishAvailabilityModel)
                    }
                }
        }
    }

    private fun hasGeoPermissions() = Permissions.hasLocationPermissions(resourceManager.getContext())

    private fun restaurantHasNotChanged(): Boolean {
        return previousRestaurantId == restaurantCurrentStateRepository.getCurrentRestaurant().id
    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun setDeliveryDataToRestaurantRepository(restaurant: IRestaurant) {
        restaurantCurrentStateRepository.setDeliveryRestaurantData(
            RestaurantCurrentStateRepository.DeliveryRestaurantData(restaurant)
        )
    }

    fun updateMenu(
        forceUpdate: Boolean = false,
        isRefreshing: Boolean = false,
        calledByTimer: Boolean = false
    ) {
        val isDelivery = currentOrderTypeInteractor.isDeliveryMode()
        // && binds tighter than ||. Example: pickup mode, previous and current id both 42, not
        // forced, so it returns; a running request also returns, whatever the flags.
        if (!forceUpdate && !isDelivery && restaurantHasNotChanged()
            || !updateMenuDisposable.isDisposed
        ) return

        previousRestaurantId = if (isDelivery) {
            -1
        } else {
            // Throws if the current restaurant has no id.
            restaurantCurrentStateRepository.getCurrentRestaurant().id!!
        }

        menuUpdateStatusSubject.onNext(true)

        if (NetworkStatus.isNetworkAvailable(resourceManager.getContext())) {
            // Without the last-order or deeplink flag, or with neither delivery nor a selected
            // restaurant, the default availability is loaded.
            val goodAvailabilityObservable = if (
                (isDelivery || isRestaurantSelected())
                && selectedMenuModeForLastOrderOrDeeplinkSubject.value == true
            ) {
                getGoodAvailabilityObservable(
                    restaurantCurrentStateRepository.getCurrentRestaurant(), isDelivery
                )
            } else {
                getGoodAvailabilityForDefaultRestaurantObservable()
            }

            this.updateMenuDisposable = goodAvailabilityObservable
                .switchMap { dishAvailablility ->
                    dishAvailabilityRepository.saveDishAvailability(dishAvailablility)
                        .map { Pair(it, dishAvailablility.isDefaultDishes) }
                }
                .doOnNext {
                    // Clears the dish selection because the saved menu may no longer contain it.
                    selectedDishInteractor.getSelection().reset()
                }
                .subscribeOn(x5.a_2.b())
                .doOnComplete {
                    menuUpdateStatusSubject.onNext(false)
                }
                .subscribe({
                    val isSuccessSavedDish = it.first
                    val isDefaultDish = it.second
                    // Example: restaurant 42 in pickup mode whose prices are empty gets the
                    // default menu, so isDefaultDish is true and the price is flagged as not
                    // actual.
                    isNonActualPrice = isDefaultDish && isRestaurantSelected() && !isDelivery
                    // The last flag is raised only for loads not made by the timer.
                    _menuUpdatedSubject.onNext(
                        MenuUpdate(
                            true,
                            isSuccessSavedDish,
                            isRefreshing,
                            null,
                            isNonActualPrice,
                            isNonActualPrice && !calledByTimer
                        )
                    )
                }, {
                    appErrorHandler.onErrorQuiet(it)
                    _menuUpdatedSubject.onNext(MenuUpdate(false, null, isRefreshing, it, false, false))
                    // The error path clears the loading flag itself, because doOnComplete does not
                    // run on error.
                    menuUpdateStatusSubject.onNext(false)
                })
        } else {
            // Offline loads report an UnknownHostException and never mark the update as a refresh.
            _menuUpdatedSubject.onNext(MenuUpdate(false, null, false, UnknownHostException(), false, false))
            menuUpdateStatusSubject.onNext(false)
        }
    }

    /**
     * Returns the order type read on entry. When the selected restaurant lacks table, parking or
     * drive support for it, the stored type is reset to RESTAURANT, which only later reads see.
     */
    fun getCorrectedOrderTypeForRestaurant(): DeliveryOrderType {
        val currentOrderType: DeliveryOrderType = currentOrderTypeInteractor.getOrderType()
        if (isRestaurantSelected()) {
            val restaurantIsInactiveForRestaurantToTable = (currentOrderType === DeliveryOrderType.RESTAURANT_TO_TABLE
                && !restaurantCurrentStateRepository.getCurrentRestaurant().isTableActive)
            val restaurantIsInactiveForKingDriveParking = (currentOrderType === DeliveryOrderType.KING_DRIVE_PARKING
                && !restaurantCurrentStateRepository.getCurrentRestaurant().isParkingActive)
            val restaurantIsInactiveForKingDrive = (currentOrderType === DeliveryOrderType.KING_DRIVE
                && !restaurantCurrentStateRepository.getCurrentRestaurant().isKingDriveEnabled())
            if (restaurantIsInactiveForRestaurantToTable || restaurantIsInactiveForKingDriveParking
                || restaurantIsInactiveForKingDrive) {
                currentOrderTypeInteractor.setOrderType(DeliveryOrderType.RESTAURANT)
            }
        }
        return currentOrderType
    }

    fun getMenuUpdateObservable() = _menuUpdatedSubject.hide()

    /**
     * In delivery mode this returns the restaurant saved by the last delivery load, not the
     * current restaurant.
     */
    fun getRestaurantIdByMenuMode(): Long? {
        val restaurantId = if (currentOrderTypeInteractor.isDeliveryMode()) {
            restaurantCurrentStateRepository.getDeliveryRestaurantData().restaurantId
        } else {
            restaurantCurrentStateRepository.getCurrentRestaurant().id
        }
        return restaurantId
    }

    /**
     * Delivery needs a selected address; any other mode needs a current restaurant with a correct
     * long id.
     */
    fun isAddressFilled(isDeliveryMenu: Boolean): Boolean {
        val restaurantHasCorrectId = restaurantCurrentStateRepository.getCurrentRestaurant().hasCorrectLongId()
        return (isDeliveryMenu && deliveryAddressInteractor.isAddressSelected())
            || (!isDeliveryMenu && restaurantHasCorrectId)
    }

    /**
     * Example: DELIVERY, no address, delivery event not yet sent and autofill enabled gives true;
     * sending the event once stops it for the session.
     */
    fun isAutofillNeeded(deliveryOrderType: DeliveryOrderType): Boolean {
        val isDeliveryMenu = deliveryOrderType === DeliveryOrderType.DELIVERY
        val eventAlreadySentInSession = (
            (isDeliveryMenu && eventPerSessionInteractor.isDeliveryEventSent())
                || (!isDeliveryMenu && eventPerSessionInteractor.isRestaurantEventSent())
            )
        val addressFilled = isAddressFilled(isDeliveryMenu)
        return (configurationInteractor.isAutofillEnabled()
            && !addressFilled
            && !eventAlreadySentInSession)
    }

    /**
     * True only in a non-delivery mode with no valid restaurant chosen.
     */
    override fun isDefaultMenu(): Boolean {
        return !currentOrderTypeInteractor.isDeliveryMode() && !isRestaurantSelected()
    }

    override fun isDeliveryAddressSelected() = deliveryAddressInteractor.isAddressSelected()

    /**
     * A null selected address counts as not available.
     */
    override fun isDeliveryAddressSelectedAndAvailable()
            = isDeliveryAddressSelected() && deliveryAddressInteractor.getSelectedAddress()?.isActive ?: false

    fun isRestaurantOrAddressSelected() = isAddressFilled(currentOrderTypeInteractor.isDeliveryMode())

    /**
     * Delivery needs an active selected address; other modes need a valid restaurant that accepts
     * take-out for the current order type.
     */
    fun isRestaurantOrAddressSelectedAndAvailable(): Boolean {
        val occupied = restaurantCurrentStateRepository.hasCurrentRestaurantCorrectLongId()
            && restaurantCurrentStateRepository.getCurrentRestaurant()
            .isTakeOutOrderAvailable(currentOrderTypeInteractor.getOrderType())
        val isDelivery = currentOrderTypeInteractor.isDeliveryMode()
        return isDelivery && isDeliveryAddressSelectedAndAvailable()
                || !isDelivery && occupied
    }

    override fun isRestaurantSelected() = restaurantCurrentStateRepository.getCurrentRestaurant().hasCorrectLongId()

    override fun isRestaurantSelectedAndAvailable(): Boolean {
        return isRestaurantSelected()
            && restaurantCurrentStateRepository.getCurrentRestaurant()
            .isTakeOutOrderAvailable(
                currentOrderTypeInteractor.getOrderType()
            )
    }

    /**
     * Nothing in this class clears the flag once it is set.
     */
    fun setMenuModeForLastOrderOrDeeplinkSelected() {
        selectedMenuModeForLastOrderOrDeeplinkSubject.onNext(true)
    }

    companion object {
        /**
         * Seconds to wait for a device location fix before falling back.
         */
        const val MAX_LOCATION_WAIT_SEC = 15L
        const val TAG = "MainMenuManager"
    }
}
