package ru.welnonix.domain.interactor.autofill

import restaurant.ObserveRestaurantsDistanceUpdatedUseCase

import address.DeliveryAddressMapper

import app.analytics.PopupTracker
import app.analytics.RemoteConfigStore

import app.interactor.CartAddressesInteractor

import app.model.autofill.AutofillRestaurantResult
import app.model.autofill.AutofillSource
import app.model.autofill.GetLastOrderRestaurantUseCase

import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.UserFeatureInteractor2

import android.content.Context
import android.location.Location
import android.location.LocationManager

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

import app.location.GeoUtils

import schedulers.SchedulerProvider

import util.DimensionUtils

import permission.HasLocationPermissionUseCase

import deliveryaddress.GetDeliveryAddressesFromLocalUseCase

import repository.LocationInteractor
import repository.RestaurantRepository

import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.domain.model.toggle_feature.FeatureType

@Singleton
class AutofillInteractor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val configurationInteractor: RemoteConfigStore,
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val locationInteractor: LocationInteractor,
    private val authSessionInteractor: AuthSessionInteractor,
    private val restaurantRepository: RestaurantRepository,
    private val userAddressMapper: DeliveryAddressMapper,
    private val getLastOrderRestaurantUseCase: GetLastOrderRestaurantUseCase,
    private val userFeatureInteractor: UserFeatureInteractor2,
    private val eventPerSessionInteractor: PopupTracker,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    private val getDeliveryAddressesFromLocalUseCase: GetDeliveryAddressesFromLocalUseCase,
    private val observeRestaurantsDistanceUpdatedUseCase: ObserveRestaurantsDistanceUpdatedUseCase,
) {

    /**
     * The class is a singleton, so every caller shares this state stream.
     */
    private val restaurantAutofillSubject: BehaviorSubject<AutofillState> = BehaviorSubject
        .create<AutofillState>()

    init {
        // Seeds the subject so a new subscriber immediately receives InitialState before any
        // lookup has run.
        restaurantAutofillSubject.onNext(AutofillState.InitialState)
    }

    /**
     * Фильтрует рестораны по их доступности для выбранного типа заказа
     */
    private fun filterRestaurantsByAvailability(
        restaurants: List<IRestaurant>,
        deliveryOrderType: DeliveryOrderType,
    ) = restaurants.filter { it.isTakeOutOrderAvailable(deliveryOrderType) }

    /**
     * Получает адрес по текущим координатам.
     * Этот адрес создается на основе координат и не является сохраненным в профиле пользователя
     */
    private fun getAddressByCurrentCoordinates(userLocation: Coordinates): Maybe<UserDeliveryAddress> {
        // Only the first result is used. It is dropped, giving empty, when its house is blank, so
        // a street-only address never autofills.
        return deliveryAddressInteractor.loadYandexAddresses(
            userLocation,
            authSessionInteractor.getToken(),
        )
            .firstElement()
            .filter { userAddress -> userAddress.house.isNotBlank() }
            .map(userAddressMapper::toDomain)
            .subscribeOn(SchedulerProvider.background())
    }

    /**
     * Получает адрес для авторизованного пользователя
     * Логика такая:
     * - При наличии разрешения на геолокацию и включенной геолокации находим ближайший адрес к
     *   текущим координатам. Если такого нет - формируем из текущих координат
     * - Если нет разрешения на геолокацию или она выключена - получаем последний добавленный адрес
     */
    private fun getAuthorizedDeliveryAddress(): Maybe<UserDeliveryAddress> {
        // Permission and location state are checked when this is called, not when the Maybe is
        // subscribed.
        return if (hasGeoPermissionWithLocationOn()) {
            getClosestDeliveryAddress()
        } else {
            getLastAddedAddress()
        }
    }

    /**
     * Получает ближайший к текущему местоположению доступный ресторан в пределах радиуса автозаполнения
     */
    private fun getAutofilledRestaurantByGeo(deliveryOrderType: DeliveryOrderType): Maybe<IRestaurant> {
        if (!hasGeoPermissionWithLocationOn()) {
            return Maybe.empty()
        }

        // Marked before the radius check, so it happens even when the radius is 0 and no
        // restaurant is returned.
        eventPerSessionInteractor.markDishPromoShown()
        if (configurationInteractor.autofillRadius == 0) {
            return Maybe.empty()
        }

        // Restaurants are read only after the first distance-updated event, because selection uses
        // each restaurant's stored distance field.
        return observeRestaurantsDistanceUpdatedUseCase()
            .firstElement()
            .flatMap {
                restaurantRepository.getRestaurantsFromDb()
                    .flatMapMaybe { restaurants ->
                        val filteredRestaurants =
                            filterRestaurantsByAvailability(restaurants, deliveryOrderType)
                        val (nearestRestaurant, nearestRestaurantDistance) = getNearestRestaurant(
                            filteredRestaurants,
                        )

                        // The radius is read again here, and the limit is strict. With radius 500,
                        // distance 499 passes and 500 does not. An empty filtered list gives
                        // (null, Int.MAX_VALUE) and yields empty.
                        return@flatMapMaybe if (
                            nearestRestaurant != null &&
                            nearestRestaurantDistance < configurationInteractor.autofillRadius
                        ) {
                            Maybe.just(nearestRestaurant)
                        } else {
                            Maybe.empty()
                        }
                    }
            }
    }

    /**
     * Получает ресторан из последнего заказа пользователя
     */
    private fun getAutofilledRestaurantByOrder(): Maybe<IRestaurant> {
        return getLastOrderRestaurantUseCase()
            .flatMapMaybe { lastOrderRestaurant ->
                return@flatMapMaybe if (lastOrderRestaurant.isPresent) {
                    // An error from getRestaurantById propagates as an error and does not fall
                    // through to the geo lookup. Only an absent last-order restaurant yields
                    // empty.
                    restaurantRepository.getRestaurantById(lastOrderRestaurant.get().restaurantID)
                        .toMaybe()
                } else {
                    Maybe.empty()
                }
            }
    }

    /**
     * Находит ближайший к текущему местоположению сохраненный адрес. Если такого нет - формирует
     * адрес из текущих координат
     */
    private fun getClosestDeliveryAddress(): Maybe<UserDeliveryAddress> {
        // zipWith yields empty if either the address list or the current location is empty. Then
        // no fallback to an address built from coordinates happens.
        return getDeliveryAddressesFromLocalUseCase().toMaybe()
            .zipWith(locationInteractor.getCoordinatesSingle().toMaybe()) { userAddresses, coords ->
                userAddresses to coords
            }
            .flatMap { (userAddresses, lastCoords) ->
                val foundAddress = getNearestAddress(
                    userAddresses,
                    Coordinates(lastCoords),
                )

                // Saved addresses take priority. A coordinate-built address is only requested when
                // no saved one has coordinates.
                return@flatMap if (foundAddress != null) {
                    Maybe.just(foundAddress)
                } else {
                    getAddressByCurrentCoordinates(Coordinates(lastCoords))
                }
            }
            .subscribeOn(SchedulerProvider.background())
    }

    /**
     * Получает дистанцию между двумя точками в метрах, округляя
     * до целого числа
     * 
     * @param point1 первая точка
     * @param point2 вторая точка
     * @return дистанция между двумя точками в метрах, либо Int.MAX_VALUE, если одна из точек неизвестна
     */
    private fun getDistanceBetweenPoints(point1: Coordinates?, point2: Coordinates?): Int {
        // Int.MAX_VALUE for a missing point means an address without coordinates can never pass
        // the strict comparison in getNearestAddress.
        if (point1 == null || point2 == null) return Int.MAX_VALUE
        val (latitude1, longitude1) = point1
        val (latitude2, longitude2) = point2
        val point1 = Location(LocationManager.PASSIVE_PROVIDER)
        
        point1.latitude = latitude1
        point1.longitude = longitude1
        
        val point2 = Location(LocationManager.PASSIVE_PROVIDER)
        
        point2.latitude = latitude2
        point2.longitude = longitude2
        
        // distanceTo returns metres as Float, and DimensionUtils.round converts them to the Int
        // used for comparisons.
        val distanceInMeters = point1.distanceTo(point2)
        
        return DimensionUtils.roundPx(distanceInMeters)
    }

    /**
     * Получает крайний добавленный адрес
     */
    private fun getLastAddedAddress(): Maybe<UserDeliveryAddress> {
        // Only the first element of the local list is taken, and an empty list gives empty.
        return getDeliveryAddressesFromLocalUseCase()
            .subscribeOn(SchedulerProvider.background())
            .flatMapMaybe { userAddressList ->
                val userAddress = userAddressList.firstOrNull()
                return@flatMapMaybe if (userAddress == null) {
                    Maybe.empty()
                } else {
                    Maybe.just(userAddress)
                }
            }
    }

    /**
     * Получает ближайший к текущему местоположению адрес из списка переданных
     */
    private fun getNearestAddress(
        addresses: List<UserDeliveryAddress>,
        currentLocation: Coordinates,
    ): UserDeliveryAddress? {
        // The accumulator's distance starts at Int.MAX_VALUE and only ever holds an Int, so the !!
        // below never throws. An empty list or only coordinate-less addresses give null.
        return addresses.fold(Pair<UserDeliveryAddress?, Int?>(null, Int.MAX_VALUE)) { acc,
                                                                                      curAddress ->
            val distance = getDistanceBetweenPoints(currentLocation, curAddress.coords)
            
            // Strict, so on equal distance the earlier address in the list wins.
            if (distance < acc.second!!) {
                return@fold Pair(curAddress, distance)
            } else {
                return@fold Pair(acc.first, acc.second)
            }
        }.first
    }

    /**
     * Получает ближайший к текущему местоположению ресторан из списка переданных
     *
     * @return пару (ресторан, расстояние до ресторана); ресторан null, если подходящий не найден
     */
    private fun getNearestRestaurant(restaurants: List<IRestaurant>): Pair<IRestaurant?, Int> {
        // The strict comparison keeps the first restaurant on a tie. An empty list returns (null,
        // Int.MAX_VALUE).
        return restaurants.fold(Pair<IRestaurant?, Int>(null, Int.MAX_VALUE)) { acc, curRestaurant ->
            return@fold if (curRestaurant.distance < acc.second) {
                Pair(curRestaurant, curRestaurant.distance)
            } else {
                Pair(acc.first, acc.second)
            }
        }
    }

    /**
     * Получает адрес для неавторизованного пользователя
     * Логика такая:
     * - При наличии разрешения на геолокацию и включенной геолокации получаем текущие координаты
     *   пользователя и формируем из них адрес
     * - Если нет разрешения на геолокацию или она выключена - возвращаем пустой
     */
    private fun getNotAuthorizedDeliveryAddress(): Maybe<UserDeliveryAddress> {
        return if (hasGeoPermissionWithLocationOn()) {
            locationInteractor.getCoordinatesSingle().toMaybe()
                .flatMap { coordinates ->
                    return@flatMap getAddressByCurrentCoordinates(Coordinates(coordinates))
                }
        } else {
            Maybe.empty()
        }
    }

    /**
     * Проверяет, есть ли у приложения разрешение на геолокацию и включена ли она на устройстве
     */
    private fun hasGeoPermissionWithLocationOn(): Boolean {
        // Both conditions are required. Permission alone with device location turned off counts as
        // unavailable.
        return hasLocationPermissionUseCase() && GeoUtils.isLocationEnabled(context)
    }

    /**
     * Изменяет статус flow автоподстановки ресторана
     *
     * @param autofillMaybe с чьим процессом статус изменяется
     */
    private fun <T> notifyRestaurantAutofillState(autofillMaybe: Maybe<T>): Maybe<T> {
        // Each subscription emits FailedState first. Then success emits ExpiredState, empty
        // completion emits PendingState and an error emits ReadyState. Any change here must match
        // the filter in observeCompleteRestaurantAutofillState.
        return autofillMaybe
            .doOnSubscribe {
                restaurantAutofillSubject.onNext(AutofillState.FailedState)
            }
            .doOnSuccess {
                restaurantAutofillSubject.onNext(AutofillState.ExpiredState)
            }
            .doOnComplete {
                restaurantAutofillSubject.onNext(AutofillState.PendingState)
            }
            .doOnError {
                restaurantAutofillSubject.onNext(AutofillState.ReadyState)
            }
    }

    /**
     * Получает адрес доставки для автозаполнения
     *
     * @return адрес доставки. Пустой если:
     * - У авторизованного пользователя нет сохраненных адресов и адрес не удалось сформировать
     * - Для неавторизованного пользователя не удалось получить геоданные
     * - В конфигурации установлено значение для радиуса автоматической вставки ресторана равное 0
     */
    fun getAutofilledDeliveryAddress(): Maybe<UserDeliveryAddress> {
        eventPerSessionInteractor.markCartPromoShown()

        // A zero radius disables address autofill as well, for authorized and unauthorized users
        // alike. markCartPromoShown above runs regardless.
        return if (configurationInteractor.autofillRadius == 0) {
            Maybe.empty()
        } else {
            if (authSessionInteractor.isAuthorized()) {
                getAuthorizedDeliveryAddress()
            } else {
                getNotAuthorizedDeliveryAddress()
            }
        }
    }

    /**
     * Получает ресторан для автозаполнения
     *
     * @param deliveryOrderType тип выбранной доставки
     * @return ресторан из последнего заказа (если включена соответствующая функция), либо, при его
     * отсутствии, ближайший доступный ресторан по геоданным устройства, если в конфигурации задан
     * радиус поиска (значение больше нуля). Пустой при любой другой ситуации
     */
    fun getAutofilledRestaurant(deliveryOrderType: DeliveryOrderType): Maybe<AutofillRestaurantResult> {
        return if (userFeatureInteractor.isFeatureEnabled(FeatureType.AUTOFILL_LAST_RESTAURANT)) {
            notifyRestaurantAutofillState(
                getAutofilledRestaurantByOrder()
                    .map { orderRestaurant ->
                        eventPerSessionInteractor.markDishPromoShown()

                        AutofillRestaurantResult(orderRestaurant, AutofillSource.LAST_ORDER)
                    }
                    .switchIfEmpty(
                        getAutofilledRestaurantByGeo(deliveryOrderType)
                            .map { geoRestaurant ->
                                AutofillRestaurantResult(geoRestaurant, AutofillSource.GEO)
                            },
                    )
                    .subscribeOn(SchedulerProvider.background()),
            )
        } else {
            notifyRestaurantAutofillState(
                getAutofilledRestaurantByGeo(deliveryOrderType)
                    .map { geoRestaurant ->
                        AutofillRestaurantResult(geoRestaurant, AutofillSource.GEO)
                    }
                    .subscribeOn(SchedulerProvider.background()),
            )
        }
    }

    /**
     * Подписывается на получение событий о готовности поиска ресторана для автозаполнения
     */
    fun observeCompleteRestaurantAutofillState(): Observable<AutofillState> {
        // Passes only the three states set by a terminal event of notifyRestaurantAutofillState,
        // so subscribers skip InitialState and the FailedState emitted on subscribe.
        return observeRestaurantAutofillState()
            .filter { state ->
                return@filter state == AutofillState.ExpiredState ||
                        state == AutofillState.PendingState ||
                        state == AutofillState.ReadyState
            }
    }

    /**
     * Подписывается на получение событий об изменении состояния поиска ресторана для автозаполнения
     */
    fun observeRestaurantAutofillState(): Observable<AutofillState> {
        // hide() exposes a plain Observable, so callers cannot push states into the subject.
        return restaurantAutofillSubject.hide()
    }
}
