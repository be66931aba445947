/*
 * Works out which restaurant and which delivery address to prefill for the user, using their
 * location, saved addresses and restaurant data. Both public entry points return an empty Maybe
 * when the autosuggest distance flag is zero. Restaurants loaded from the database are filtered by
 * opening state and order-type support, and the one with the lowest distance is emitted only if it
 * is within that flag. Addresses come from saved addresses or from reverse geocoding the current
 * location, depending on authorization and location permission. Work is subscribed on the io
 * scheduler.
 */
package ru.welnonix.domain.interactor.address

import android.location.Location
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.roundToInt
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.data.repository.repository_impl.RestaurantCatalogRepository
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.feature.delivery.address.UserAddressMapper
import config.FeatureFlags
import permission.PermissionHelper
import repository.LocationInteractor
import ru.welnonix.data.repository.repository_interface.UserRepository

/**
 * Holds no mutable state; every result is built per call from the injected collaborators.
 */
@Singleton
class AutoFillInteractor @Inject constructor(
    private val deliveryAddressInteractor: DeliveryAddressInteractor,
    private val locationInteractor: LocationInteractor,
    private val userRepository: UserRepository,
    private val restaurantCatalogRepository: RestaurantCatalogRepository,
    private val userAddressMapper: UserAddressMapper,
    private val resourceManager: ResourceManager
) {

    companion object {
        /**
         * Passed as the source tag on every reverse-geocoding request made here.
         */
        private const val AUTOFILL_ADDRESS_SOURCE = "autofill source"
    }

    /**
     * The comparison is strict: with the flag at 500 and a nearest distance of 500, nothing is
     * emitted.
     */
    fun getAutoDetectedRestaurant(deliveryOrderType: DeliveryOrderType): Maybe<IRestaurant> {
        if (FeatureFlags.instance.autosuggestDistance == 0) return Maybe.empty()

        return restaurantCatalogRepository.restaurantsFromDb
            .flatMapMaybe { allRestaurants ->
                val filteredRestaurants =
                    filterRestaurantsByAvailability(allRestaurants, deliveryOrderType)
                // For an empty filtered list this returns (null, Int.MAX_VALUE), so the Maybe
                // completes empty.
                val restaurantDistance = getNearestRestaurant(filteredRestaurants)
                val nearestRestaurant = restaurantDistance.first
                val distanceFromUserPoint = restaurantDistance.second

                return@flatMapMaybe if (nearestRestaurant != null &&
                    distanceFromUserPoint < FeatureFlags.instance.autosuggestDistance
                ) Maybe.just(nearestRestaurant)
                else Maybe.empty()
            }
            .subscribeOn(Schedulers.io())
    }

    fun getAutoDetectedDeliveryAddress(): Maybe<UserDeliveryAddress> {
        if (FeatureFlags.instance.autosuggestDistance == 0) return Maybe.empty()

        // Authorized users may be served from saved addresses; other users only from the current
        // location.
        if (userRepository.isAuthorized) return getAuthorizedDeliveryAddress()
        return getNotAuthorizedDeliveryAddress()
    }

    /**
     * With permission, the nearest saved address or the geocoded location is used; without it, the
     * first active saved address.
     */
    private fun getAuthorizedDeliveryAddress(): Maybe<UserDeliveryAddress> = if (hasGeoPermission())
        getClosestDeliveryAddress() else getLastAddedAddress()

    /**
     * Without permission an unauthorized user gets an empty result, and saved addresses are never
     * consulted.
     */
    private fun getNotAuthorizedDeliveryAddress(): Maybe<UserDeliveryAddress> = if (hasGeoPermission())
        locationInteractor.getCoordinatesSingle().toMaybe()
            .flatMap { coordinates -> getAddressByCurrentCoordinates(Coordinates(coordinates)) }
    else Maybe.empty()

    /**
     * Each order type needs its own restaurant flag, and KING_DRIVE accepts either of two flags.
     * Any other type yields false, so every restaurant is filtered out.
     */
    private fun checkOrderDeliveryTypeAvailability(
        deliveryOrderTypeForOrder: DeliveryOrderType,
        restaurant: IRestaurant
    ): Boolean = (deliveryOrderTypeForOrder == DeliveryOrderType.KING_DRIVE_PARKING && restaurant.isParkingActive) ||
        (deliveryOrderTypeForOrder == DeliveryOrderType.RESTAURANT_TO_TABLE && restaurant.isTableActive) ||
        (deliveryOrderTypeForOrder == DeliveryOrderType.KING_DRIVE && (restaurant.isKingDriveEnabled || restaurant.isKingDrive)) ||
        (deliveryOrderTypeForOrder == DeliveryOrderType.RESTAURANT && restaurant.isActive)

    private fun filterRestaurantsByAvailability(
        restaurants: List<IRestaurant>,
        deliveryOrderTypeForOrder: DeliveryOrderType
    ): List<IRestaurant> {
        // One timestamp is read, so every restaurant is checked against the same moment. It must
        // have opened strictly before it and allow payment strictly after it.
        val currentDate = System.currentTimeMillis()
        return restaurants
            .filter { restaurant ->
                restaurant.isActive &&
                    restaurant.isMobile &&
                    restaurant.isReadyForCheckout &&
                    restaurant.openDateTime.isBefore(currentDate) &&
                    restaurant.closeDateTimeAllowedToPay.isAfter(currentDate) &&
                    checkOrderDeliveryTypeAvailability(deliveryOrderTypeForOrder, restaurant)
            }
    }

    private fun getNearestRestaurant(
        restaurants: List<IRestaurant>
    ): Pair<IRestaurant?, Int> {
        var nearestRestaurant: IRestaurant? = null
        // Starting at MAX_VALUE with a strict less-than keeps the first of equally distant
        // restaurants. A restaurant whose distance is exactly MAX_VALUE is never chosen.
        var distanceFromUserPoint = Integer.MAX_VALUE

        restaurants.forEach { restaurant ->
            if (restaurant.distance < distanceFromUserPoint) {
                nearestRestaurant = restaurant
                distanceFromUserPoint = restaurant.distance
            }
        }

        return nearestRestaurant to distanceFromUserPoint
    }

    /**
     * Only the first emission of the address stream is used. If the stream completes without
     * emitting, firstOrError turns that into an error.
     */
    private fun getLastAddedAddress(): Maybe<UserDeliveryAddress> =
        userRepository.deliveryAddresses
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMapMaybe { deliveryAddresses ->
                // First active address in the list
                val lastAddedAddress = deliveryAddresses.find { it.isActive }
                // The first active address in list order is chosen. With no active address, the
                // result is empty.
                if (lastAddedAddress != null) return@flatMapMaybe Maybe.just(lastAddedAddress)
                return@flatMapMaybe Maybe.empty()
            }

    /**
     * The zip needs both the first address list and a location fix; if either is missing, the
     * result is empty. When no nearest address qualifies, the current location is reverse geocoded
     * instead.
     */
    private fun getClosestDeliveryAddress(): Maybe<UserDeliveryAddress> =
        deliveryAddressInteractor.observeDeliveryAddresses()
            .firstElement().zipWith(locationInteractor.getCoordinatesSingle().toMaybe()) { addresses, userPoint ->
                addresses to userPoint
            }.flatMap { (addresses, userPoint) ->
                val nearestAddress = getNearestAddress(addresses = addresses, currentLocation = Coordinates(userPoint))
                return@flatMap if (nearestAddress != null) Maybe.just(nearestAddress)
                else getAddressByCurrentCoordinates(Coordinates(userPoint))
            }.subscribeOn(Schedulers.io())

    private fun getNearestAddress(
        addresses: List<UserDeliveryAddress>,
        currentLocation: Coordinates?
    ): UserDeliveryAddress? {

        var cachedAddress: UserDeliveryAddress? = null
        var distanceFromUserLocation = Integer.MAX_VALUE

        addresses.forEach {
            // An address with null coordinates scores MAX_VALUE, so it is never selected.
            val distanceBetweenPoints = getDistanceBetweenPoints(currentLocation, it.coords)
            if (distanceBetweenPoints < distanceFromUserLocation) {
                cachedAddress = it
                distanceFromUserLocation = distanceBetweenPoints
            }
        }
        // Only the single nearest address is checked for isActive. If it is inactive, null is
        // returned even when a farther active address exists.
        return cachedAddress?.let { foundAddress ->
            if (foundAddress.isActive) return foundAddress
            return null
        } ?: null
    }

    /**
     * Takes the first geocoding result and maps it to a saved-address model. A result whose house
     * is blank is dropped, so the Maybe completes empty.
     */
    private fun getAddressByCurrentCoordinates(
        userLocation: Coordinates
    ): Maybe<UserDeliveryAddress> = deliveryAddressInteractor
        .getAddressByCoordinates(userLocation, AUTOFILL_ADDRESS_SOURCE)
        .firstElement()
        .map {
            userAddressMapper.mapFromView(it)
        }
        .filter { address -> address.house.isNotBlank() }
        .subscribeOn(Schedulers.io())

    private fun getDistanceBetweenPoints(
        point1: Coordinates?,
        point2: Coordinates?
    ): Int {
        // A missing point yields MAX_VALUE, which callers treat as never nearer than a real
        // distance.
        point1 ?: return Int.MAX_VALUE
        point2 ?: return Int.MAX_VALUE
        point1.latitude
        point1.longitude
        point2.latitude
        point2.longitude
        // Android's distanceTo returns metres as a float, and roundToInt rounds it to the nearest
        // metre, for example 12.6 becomes 13.
        val startLocation = Location("passive")
        startLocation.latitude = point1.latitude
        startLocation.longitude = point1.longitude
        val endLocation = Location("passive")
        endLocation.latitude = point2.latitude
        endLocation.longitude = point2.longitude
        return startLocation.distanceTo(endLocation).roundToInt()
    }

    /**
     * Only the location permission is checked here; it does not tell whether a location fix can
     * actually be obtained.
     */
    private fun hasGeoPermission(): Boolean =
        PermissionHelper.hasLocationPermission(resourceManager.getContext())

}
