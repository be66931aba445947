/*
 * Keeps the app's current ordering mode (restaurant, delivery, KingDrive and related types) and
 * reloads dish availability whenever the mode, the current restaurant or the selected address
 * changes. Assigning menuMode is the main entry point: it may defer a KingDrive switch, and
 * otherwise it publishes the mode, persists it and calls updateMenu. updateMenu sends either a
 * restaurant request or a delivery request, stores the result through MenuStorage and reports the
 * outcome on the menu-update stream. The delivery path also resolves coordinates, reverse-geocodes
 * them and publishes delivery statuses. The pending-KingDrive flag and the last requested
 * restaurant id link these steps across calls.
 */
package ru.welnonix.data.repository.repository_impl

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.data.repository.repository_impl.NewMenuManager.MenuModeChangeReason.UserInitiated
import ru.welnonix.data.repository.repository_interface.LocationModel
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.data.room_db.storage.menu.MenuStorage
import ru.welnonix.domain.model.menu.MenuUpdate
import ru.welnonix.extension.isValidCoordinates
import ru.welnonix.model.api.api_impl.Challenge
import ru.welnonix.model.api.api_interface.ApiService
import ru.welnonix.model.api.api_interface.IDishAvailability
import ru.welnonix.model.api.api_interface.IGeocodeService
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.model.other.DeliveryOrderType
import ru.welnonix.model.other.DeliveryOrderType.DELIVERY
import ru.welnonix.model.other.DeliveryOrderType.KING_DRIVE
import ru.welnonix.model.other.DeliveryOrderType.KING_DRIVE_PARKING
import ru.welnonix.model.other.DeliveryOrderType.RESTAURANT
import ru.welnonix.model.other.DeliveryOrderType.RESTAURANT_TO_TABLE
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.util.NetworkUtils

/**
 * The Disposables returned by the subscribe calls in this class are not kept, so this class never
 * disposes those subscriptions.
 */
@SuppressLint("CheckResult")
class NewMenuManager(
    private val userRepository: UserRepository,
    private val menuStorage: MenuStorage,
    private val prefsRepository: PrefsRepository,
    private val newRestaurantRepository: NewRestaurantRepository,
    private val resourceManager: ResourceManager,
    private val apiService: ApiService,
    private val geocodeService: IGeocodeService,
    private val locationInteractor: LocationModel,
    private val appErrorHandler: AppErrorHandler
) {

  /**
   * Id of the restaurant whose availability was last requested. It is set to -1 on a delivery
   * load, so the next restaurant-mode call never matches it and always reloads.
   */
  private var previousRestaurantId: Long = -1
  /**
   * Becomes true on the first accepted menuMode assignment; until then a KingDrive request is
   * never blocked.
   */
  var menuModeWasChangedInSession = false
    private set

  /**
   * PublishSubjects keep no last value, so a subscriber receives only events emitted after it
   * subscribes.
   */
  private val _kingDriveUnavailableSubject: PublishSubject<Boolean> = PublishSubject.create()
  private val _menuUpdatedSubject: PublishSubject<MenuUpdate> = PublishSubject.create()
  private val _menuModeSubject: PublishSubject<MenuModeUpdate> = PublishSubject.create()
  private val _deliveryStatusSubject: PublishSubject<DeliveryStatus> = PublishSubject.create()

  sealed class MenuModeChangeReason {
    class UserInitiated : MenuModeChangeReason()
    class SystemInitiated : MenuModeChangeReason()
    class RestaurantChanged : MenuModeChangeReason()
    class LocationChanged : MenuModeChangeReason()
    class AddressChanged : MenuModeChangeReason()
    class ChallengeReason(val challenge: Challenge) : MenuModeChangeReason()
  }

  class MenuModeUpdate(
    val deliveryOrderType: DeliveryOrderType,
    var reason: MenuModeChangeReason? = null
  )

  /**
   * Текущий режим работы меню. Установка автоматически активирует сам режим.
   * Если переключение идет на KingDrive, а ресторан не поддерживает этот режим,
   * режим откладывается и отправляется событие о недоступности KingDrive.
   */
  var menuMode: MenuModeUpdate = MenuModeUpdate(DeliveryOrderType.RESTAURANT)
    set(value) {
      /**
       * KingDrive is refused only if all three conditions hold: the current restaurant has a
       * proper id, it lacks KingDrive, and a mode was already accepted in this session. For
       * example, a second switch to KingDrive at a restaurant without it is blocked, but a first
       * switch at startup is not.
       */
      if (value.deliveryOrderType == KING_DRIVE &&
          newRestaurantRepository.currentRestaurant.hasCorrectLongId() &&
          !newRestaurantRepository.currentRestaurant.isKingDriveEnabled &&
          menuModeWasChangedInSession
      ) {
        // The stored mode stays unchanged. The flag lets onRestaurantChange apply KingDrive once a
        // restaurant that supports it is chosen.
        kingDriveModeIsPending = true
        _kingDriveUnavailableSubject.onNext(true)
        return
      }
      menuModeWasChangedInSession = true
      field = value

      /**
       * The mode is emitted and persisted before updateMenu runs, so listeners and preferences
       * already hold the new type when the reload starts.
       */
      _menuModeSubject.onNext(value)
      prefsRepository.saveCurrentOrderType(value.deliveryOrderType)
      updateMenu()
    }

  private var kingDriveModeIsPending = false

  /**
   * Both streams subscribe on the io scheduler and deliver on the main thread, so restaurant and
   * address changes are handled on the main thread.
   */
  init {
    newRestaurantRepository.currentRestaurantObservable
        .doOnError { Logger.d(TAG, it) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe { onRestaurantChange(it) }

    // Any change of the selected address calls updateMenu, but in restaurant mode with an
    // unchanged restaurant id that call returns early.
    userRepository.selectedAddressObservable
        .doOnError { Logger.d(TAG, it) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe { updateMenu() }
  }

  /**
   * При смене ресторана: если ожидался переход в КингДрайв и новый ресторан его поддерживает,
   * включаем КингДрайв; режим доставки сбрасывается в ресторан; в остальных случаях обновляем меню.
   * @param restaurant новый ресторан
   */
  private fun onRestaurantChange(restaurant: IRestaurant) {
    // The pending flag is cleared after whichever branch runs, so a deferred KingDrive switch
    // survives only one restaurant change.
    if (kingDriveModeIsPending && restaurant.isKingDriveEnabled) {
      menuMode = MenuModeUpdate(KING_DRIVE, UserInitiated())
    } else if (menuMode.deliveryOrderType == DELIVERY) {
      // A restaurant change moves delivery mode back to restaurant mode; the setter itself then
      // triggers updateMenu.
      menuMode = MenuModeUpdate(RESTAURANT, UserInitiated())
    } else {
      updateMenu()
    }
    kingDriveModeIsPending = false
  }

  val kingDriveUnavailableObservable: Observable<Boolean>
    get() = _kingDriveUnavailableSubject

  val menuUpdateObservable: Observable<MenuUpdate>
    get() = _menuUpdatedSubject

  val menuModeObservable: Observable<MenuModeUpdate>
    get() = _menuModeSubject

  val deliveryStatusObservable: Observable<DeliveryStatus>
    get() = _deliveryStatusSubject

  /**
   * Drops a deferred KingDrive switch so the next restaurant change does not apply it.
   */
  fun kingClubUnavailableCancel() {
    kingDriveModeIsPending = false
  }

  fun isDeliveryMode(): Boolean = menuMode.deliveryOrderType == DELIVERY

  /**
   * Feature checks run only when the current restaurant has a proper id; otherwise the mode is
   * returned as is.
   */
  fun getCorrectedOrderTypeForRestaurant():DeliveryOrderType = if (newRestaurantRepository.currentRestaurant.hasCorrectLongId()) {
    // Example: in mode RESTAURANT_TO_TABLE with isTableActive false, menuMode is reset to
    // RESTAURANT through the setter (emit, persist, reload) and RESTAURANT is returned.
    if ((menuMode.deliveryOrderType == RESTAURANT_TO_TABLE && !newRestaurantRepository.currentRestaurant.isTableActive) ||
        (menuMode.deliveryOrderType == KING_DRIVE_PARKING && !newRestaurantRepository.currentRestaurant.isParkingActive) ||
        (menuMode.deliveryOrderType == KING_DRIVE && !newRestaurantRepository.currentRestaurant.isKingDriveEnabled)) {
      menuMode = MenuModeUpdate(RESTAURANT, UserInitiated())
  }
    menuMode.deliveryOrderType
  } else {
    menuMode.deliveryOrderType
  }

  /**
   * forceUpdate bypasses the same-restaurant check, and delivery mode never takes that early
   * return.
   */
  fun updateMenu(forceUpdate: Boolean = false) {
    val isDelivery = isDeliveryMode()
    // Example: after restaurant 42 has loaded, a second non-forced call with restaurant 42 returns
    // here; after a delivery load the stored id is -1, so returning to restaurant 42 reloads.
    if (!forceUpdate && !isDelivery && restaurantHasNotChanged()) return
    // The id is recorded before the network check and before any request is sent.
    previousRestaurantId = if (!isDelivery) newRestaurantRepository.currentRestaurant.id else -1
    if (NetworkUtils.isNetworkAvailable(resourceManager.context)) {
      // In restaurant mode, a restaurant without a proper id gets no request, and no MenuUpdate is
      // emitted.
      if (isDelivery || newRestaurantRepository.currentRestaurant.hasCorrectLongId()) {
        // The value emitted by saveAvailability becomes the second field of the successful
        // MenuUpdate. Any error from the fetch or the save is reported quietly and emitted as a
        // failed update.
        getGoodAvailabilityObservable(newRestaurantRepository.currentRestaurant, isDelivery)
            .flatMap { menuStorage.saveAvailability(it) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { hasRemote -> _menuUpdatedSubject.onNext(MenuUpdate(true, hasRemote)) },
                { appErrorHandler.onErrorQuiet(it); _menuUpdatedSubject.onNext(MenuUpdate(false, null)) })
      }
    } else {
      // Offline, a failed update is emitted and no request is sent.
      _menuUpdatedSubject.onNext(MenuUpdate(false, null))
    }
  }

  private fun restaurantHasNotChanged() =
      previousRestaurantId == newRestaurantRepository.currentRestaurant.id

  /**
   * In delivery mode, coordinates are resolved first, then availability is queried by those
   * coordinates. The restaurant in the response drives the address status and is stored in
   * NewRestaurantRepository. In restaurant mode, availability is queried for the given restaurant
   * directly.
   */
  private fun getGoodAvailabilityObservable(
    restaurant: IRestaurant,
    isDelivery: Boolean
  ): Observable<IDishAvailability> =
      if (isDelivery) getCoordinatesForDeliveryMenu()
          .toObservable()
          .flatMap { coordinatesData ->
            apiService.getDeliveryGoodAvailability(coordinatesData.coordinates)
                .doOnSuccess { findAddressForDeliveryAndChangeStatus(coordinatesData, it.restaurant) }
                .doOnSuccess { setDeliveryDataToRestaurantRepository(it.restaurant) }
                .toObservable()
                .cast(IDishAvailability::class.java)
          }
      else apiService.getGoodAvailability(restaurant)

  /**
   * The stored data is what the three getters at the end of this class read in delivery mode.
   */
  private fun setDeliveryDataToRestaurantRepository(restaurant: IRestaurant) {
    newRestaurantRepository.setDeliveryRestaurantData(
        NewRestaurantRepository.DeliveryRestaurantData(restaurant)
    )
    val message = "restaurant delivery data set ${newRestaurantRepository.deliveryRestaurantData} "
  }

  /**
   * isResolved is true only for an explicitly selected address. Every current-location branch
   * yields false, which later triggers reverse geocoding.
   */
  private fun getCoordinatesForDeliveryMenu(): Single<DeliveryCoordinates> =
      userRepository.selectedDeliveryAddressCoords
          .flatMap { coordinates ->
            if (coordinates.isCurrentLocation) {
              // Locating is emitted before any of the branches, including the ones that return
              // immediately.
              _deliveryStatusSubject.onNext(DeliveryStatus.Locating())
              when {
                // Last known valid coordinates win. If location is unavailable, the coordinates
                // stored with the selected address are used. Otherwise the code waits up to
                // MAX_LOCATION_WAIT_SEC (15 s) for a fix, and any error, including the timeout,
                // falls back to the stored coordinates.
                locationInteractor.currentCoordinates.isValidCoordinates -> Single.just(DeliveryCoordinates(Coordinates(locationInteractor.currentCoordinates), false))
                !locationInteractor.isLocationAvailable -> Single.just(DeliveryCoordinates(coordinates, false))
                else -> Single.fromObservable(locationInteractor.observeCurrentLocation().map { DeliveryCoordinates(Coordinates(it), false) })
                    .timeout(MAX_LOCATION_WAIT_SEC, TimeUnit.SECONDS)
                    .onErrorReturn { DeliveryCoordinates(coordinates, false) }
              }
            } else {
              Single.just(DeliveryCoordinates(coordinates, true))
            }
          }

  /**
   * Координаты для меню доставки.
   * isResolved — координаты взяты из выбранного адреса, а не из текущего местоположения.
   */
  class DeliveryCoordinates(val coordinates: Coordinates, val isResolved: Boolean)

  /**
   * Geocodes only when the response has a restaurant and the coordinates came from device
   * location. The title goes out as DefaultDeliveryAddress or DeliveryAddress depending on
   * restaurant.isDefault(), and AddressUnknown is sent when the lookup fails.
   */
  private fun findAddressForDeliveryAndChangeStatus(
    coordinates: DeliveryCoordinates,
    restaurant: IRestaurant?
  ) {
    if (restaurant != null && !coordinates.isResolved) {
      this
          .getAddressFromRemote(coordinates.coordinates)
          .subscribeOn(Schedulers.io())
          .subscribe({ address ->
            if (restaurant.isDefault()) {
              _deliveryStatusSubject.onNext(DeliveryStatus.DefaultDeliveryAddress(address!!.title))
            } else {
              _deliveryStatusSubject.onNext(DeliveryStatus.DeliveryAddress(address!!.title))
            }
          }) {
            _deliveryStatusSubject.onNext(DeliveryStatus.AddressUnknown())
          }
    } else {
      // This branch also runs when a restaurant exists but the coordinates came from a selected
      // address, so NoRestaurant covers that case too.
      _deliveryStatusSubject.onNext(DeliveryStatus.NoRestaurant())
    }
  }

  private fun getAddressFromRemote(coordinates: Coordinates) =
      geocodeService.getAddressByCoordinates(
          coordinates,
          TAG
      ).toObservable()

  /**
   * On the delivery path, Locating comes first for current-location addresses; one of the other
   * statuses follows once availability has been received.
   */
  sealed class DeliveryStatus {
    class NoRestaurant : DeliveryStatus()
    class Locating : DeliveryStatus()
    class DeliveryAddress(val address: String) : DeliveryStatus()
    class DefaultDeliveryAddress(val address: String) : DeliveryStatus()
    class AddressUnknown : DeliveryStatus()
  }

  companion object {
    const val TAG = "NewMenuManager"
    const val MAX_LOCATION_WAIT_SEC = 15L
  }

  /**
   * In delivery mode the id comes from the data stored by the last successful delivery
   * availability response, not from currentRestaurant.
   */
  fun getRestaurantIdByMenuMode(): Long? {
    return if (menuMode.deliveryOrderType == DELIVERY) {
      newRestaurantRepository.deliveryRestaurantData.restaurantId
    } else {
      newRestaurantRepository.currentRestaurant.id
    }
  }

  fun getRestaurantIsDefaultByMode(): Boolean {
    return if (menuMode.deliveryOrderType == DELIVERY) {
      newRestaurantRepository.deliveryRestaurantData.isDefault
    } else {
      false // в ресторане всегда false
    }
  }

  /**
   * Follows the same mode split as getRestaurantIdByMenuMode, so in delivery mode it reflects the
   * last delivery response.
   */
  fun getRestaurantInnByMenuMode(): String? {
    return if (menuMode.deliveryOrderType == DELIVERY) {
      newRestaurantRepository.deliveryRestaurantData.inn
    } else {
      newRestaurantRepository.currentRestaurant.inn
    }
  }
}
