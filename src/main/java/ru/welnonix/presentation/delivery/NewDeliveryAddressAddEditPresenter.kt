/*
 * Backs a map-based screen for adding or editing a delivery address. It keeps one mutable
 * UserDeliveryAddressPresentation, which is filled in three ways: reverse geocoding as the camera
 * moves, chosen address suggestions, and the entrance, flat and floor setters. On save it is
 * mapped and sent through addAddressInteractor. Each Rx chain subscribes on the io scheduler,
 * delivers to viewState on the main thread and is registered through connect. Edit mode comes from
 * the id given to onViewExtrasReceived, so that call must come before onMapReady or a save for
 * editing to apply. Failures go to errorHandler, and blocked addresses also produce analytics
 * events with timetable and distance data.
 */
package ru.welnonix.presentation.delivery

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt
import moxy.InjectViewState
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import ru.welnonix.App
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.data.repository.repository_impl.LocationProcessing
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository
import ru.welnonix.data.repository.repository_interface.LocationModel
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.domain.interactor.address.AddDeliveryAddressInteractor
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor
import ru.welnonix.domain.interactor.address.DeliveryAddressSuggestionInteractor
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent
import ru.welnonix.model.analytics.analytics_impl.event.ClickEvent
import ru.welnonix.model.analytics.analytics_impl.model.AddressAnalyticsModel
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.DeliveryServiceType
import ru.welnonix.model.api.api_impl.GeneralRestaurant
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.model.api.api_impl.json_model.JsonDeliveryAddress
import ru.welnonix.model.api.api_impl.json_model.dadata.Suggestion
import ru.welnonix.mvp.UserDeliveryAddressPresentation
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.presentation.mapper.UserAddressMapper
import ru.welnonix.util.DateUtil
import ru.welnonix.util.DistanceUtils
import ru.welnonix.util.Logger2
import ru.welnonix.util.PermissionUtils
import ru.welnonix.util.exception.DeliveryExceptions.AddressBlockedException

/**
 * Moxy supplies viewState through this annotation, and every view command below goes through it.
 */
@InjectViewState
class NewDeliveryAddressAddEditPresenter : BasePresenter<NewAddAddressView>() {

    /**
     * Bound to the view in attachView and unbound in detachView; receives failures from the add,
     * suggestion-search and address-load chains.
     */
    @Inject lateinit var errorHandler: AppErrorHandler
    @Inject lateinit var resourceManager: ResourceManager
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var suggestionInteractor: DeliveryAddressSuggestionInteractor
    @Inject lateinit var deliveryAddressInteractor: DeliveryAddressInteractor
    @Inject lateinit var addressMapper: UserAddressMapper
    @Inject lateinit var locationInteractor: LocationModel
    @Inject lateinit var prefsRepository: PrefsRepository
    @Inject lateinit var addAddressInteractor: AddDeliveryAddressInteractor
    @Inject lateinit var restaurantRepository: NewRestaurantRepository
    @Inject lateinit var analytics: IAnalyticsCommander

    /**
     * Set only by onViewExtrasReceived and read only into the resource_screen field of the
     * address_unavailable event; it stays empty until then.
     */
    private var sourceScreen: String = ""

    /**
     * Fallback point that setCurrentLocationBySelectedRestaurant uses when the current restaurant
     * has a latitude or longitude of exactly 0.0.
     */
    private val defaultLat = 55.751244
    private val defaultLng = 37.618423

    /**
     * Any successful reverse geocode or loaded address replaces this object outright. So entrance,
     * flat, floor and suggestion-set fields entered earlier are lost when a later camera move
     * resolves.
     */
    private var userAddressPresentation: UserDeliveryAddressPresentation = UserDeliveryAddressPresentation()
    /**
     * Null or 0 means a new address; any other value turns on edit mode through isInEditMode.
     */
    private var selectedAddressId: Long? = null

    /**
     * Injection has to run at construction so that errorHandler and the other lateinit fields
     * exist before attachView touches them.
     */
    init {
        App.getAppComponent().inject(this)
    }

    override fun attachView(view: NewAddAddressView?) {
        super.attachView(view)
        view?.let { errorHandler.attachView(it) }
    }

    override fun detachView(view: NewAddAddressView?) {
        super.detachView(view)
        view?.let { errorHandler.detachView(it) }
    }

    /**
     * The isEditMode argument only chooses the analytics event name, while copying the id depends
     * on isInEditMode(). Mapping and click logging both happen before the house check, so an empty
     * house still logs address_add or address_save.
     */
    private fun addAddress(isEditMode: Boolean) {
        // getAddressByCoordinates swaps in a whole new presentation, so the stored edit id is
        // copied back before mapping; otherwise an edited address would be mapped without its id.
        if (isInEditMode()) selectedAddressId?.let { addressId -> userAddressPresentation.id = addressId }
        val newAddress = addressMapper.mapFromView(userAddressPresentation)
        logAddressAddingClick(isEditMode, newAddress)

        // The check reads the presentation, not the mapped address; a null or "" house stops the
        // flow before any request is made.
        if (userAddressPresentation.house.isNullOrEmpty()) {
            viewState.showErrorHouseIsNotEntered()
            return
        }

        // showLoading runs on subscribe and hideLoading in doFinally, so the indicator is cleared
        // on success, on error and on disposal.
        connect(addAddressInteractor.addAddress(newAddress, "addAddressClicked")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showLoading() }
            .doFinally{ viewState.hideLoading() }
            .subscribe(
                { viewState.showAddressAdded() },
                {
                    // The exception carries the server's address and restaurant, and these feed
                    // the detailed address_unavailable event; status 2 is written onto the
                    // presentation only in this case.
                    if (it is AddressBlockedException) {
                        userAddressPresentation.status = 2
                        logShowErrorPopupEvent(it.address, it.restaurant)
                    }
                    errorHandler.onError(it)
                    // Runs for every failure, blocked or not, so open_popup/address_unavailable is
                    // logged even for network errors.
                    logAddressAddingError(newAddress)
                }
            ))
    }

    /**
     *  variant in case of manual address entry through keyboard
     */
    private fun findAndSetSuggestionsAddress(rawAddress: String) {
        // The query is lowercased with the default locale. Only the first suggestion is used: it
        // overwrites city, street and house, and the view returns to its previous state. An empty
        // list shows the not-found error.
        connect(
            suggestionInteractor.getSuggestionLikeAddress(rawAddress.lowercase(Locale.getDefault()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ suggestionList ->
                    if (suggestionList.isNotEmpty()) {
                        setAddressFromSuggestion(suggestionList[0])
                        viewState.returnInPrevState()
                    } else {
                        viewState.handleErrorAddressNotFound()
                    }
                }, { errorHandler.onError(it) })
        )
    }

    /**
     * If either lat or lon is null, the device's current coordinates are used instead. On success
     * the presentation is replaced and the view updated. On error the view gets null and the
     * presentation is left as it was.
     */
    private fun getAddressByCoordinates(
        source: String,
        lat: Double?,
        lon: Double?,
        setUserMarker: Boolean = false
    ) {
        val coordinates = if (lat != null && lon != null) Coordinates(lat, lon)
        else Coordinates(locationInteractor.currentCoordinates)

        connect(deliveryAddressInteractor
            .getAddressByCoordinates(coordinates, source)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { addressResult ->
                    userAddressPresentation = addressResult
                    viewState.updateCurrentLocation(addressResult)

                    if (setUserMarker) {
                        viewState.setUserLocation(
                            LatLng(addressResult.coords!!.latitude, addressResult.coords!!.longitude)
                        )
                    }
                },
                { viewState.updateCurrentLocation(null) }
            ))
    }

    /**
     * Serialises the analytics model of the address to JSON, using a new Gson each call, for the
     * address field of the open_popup event.
     */
    private fun getAnalyticsAddress(address: UserDeliveryAddress): String {
        val addressAnalyticsModel = AddressAnalyticsModel.mapFromUserDeliveryAddress(address)
        return Gson().toJson(addressAnalyticsModel)
    }

    /**
     * Returns distances in the order user-restaurant, user-address, address-restaurant, matching
     * the destructuring in logShowErrorPopupEvent. Each is rounded with roundToInt, so 1234.5
     * becomes "1235" and 1234.4 becomes "1234". In both failure branches all three slots carry the
     * same message text instead of a number.
     */
    private fun getAnalyticsLogDistances(restaurantCoords: LatLng, addCoords: LatLng) : Triple<String, String, String> {
        var distUserRestaurant = ""
        var distUserAddress = ""
        var distAddressRestaurant = ""
        if (!locationInteractor.isGeolocationAvailable()) {
            distUserRestaurant = "Geolocation is not available"
            distUserAddress = distUserRestaurant
            distAddressRestaurant = distUserRestaurant
        } else {
            // Current coordinates equal to LocationProcessing.DEFAULT_LOCATION are reported as
            // "Coordinates not found" rather than measured.
            if (locationInteractor.currentCoordinates == LocationProcessing.DEFAULT_LOCATION) {
                distUserRestaurant = "Coordinates not found"
                distUserAddress = distUserRestaurant
                distAddressRestaurant = distUserRestaurant
            } else {
                distUserRestaurant = DistanceUtils.distanceBetween(
                    locationInteractor.currentCoordinates,
                    restaurantCoords
                ).roundToInt().toString()

                distUserAddress = DistanceUtils.distanceBetween(
                    locationInteractor.currentCoordinates,
                    addCoords
                ).roundToInt().toString()

                distAddressRestaurant = DistanceUtils.distanceBetween(
                    addCoords,
                    restaurantCoords
                ).roundToInt().toString()
            }
        }

        return Triple(distUserRestaurant, distUserAddress, distAddressRestaurant)

    }

    /**
     * Forward-geocodes the text through checkAddress and only moves the camera, at zoom 20;
     * failures are dropped silently, and the presentation is not touched here.
     */
    private fun getCoordinatesByAddress(address: String, source: String) {
        connect(addAddressInteractor.checkAddress(address, source)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ addressResult ->
                viewState.safeMoveCameraWithZoom(
                    CameraLocationWithZoomImpl(
                        location = LatLng(addressResult.latitude,
                            addressResult.longitude),
                        zoom = 20f
                    )
                )
            }, {}
            )
        )
    }

    /**
     * Errors are logged, then turned into a presentation with a false flag and an empty list.
     * Because of this, the view always gets setSuggestions and the subscriber has no error path.
     */
    private fun getSuggestions(query: String) {
        Logger2.debug(TAG, "getSuggestions query: $query")
        connect(suggestionInteractor.getNotMappedSuggestions(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { models ->
                SuggestionsNotMappedPresentation(
                    true,
                    models
                ) }
            .doOnError { Logger2.error(it) }
            .onErrorReturn { SuggestionsNotMappedPresentation(false, emptyList()) }
            .subscribe {
                viewState.setSuggestions(it)
            }
        )
    }

    /**
     * Passing null coordinates makes getAddressByCoordinates fall back to the current device
     * location and place the user marker.
     */
    private fun getUserLocation(source: String) =
        getAddressByCoordinates(source = source, lat = null, lon = null, setUserMarker = true)

    private fun hasGeoPermissions(): Boolean = PermissionUtils.hasLocationPermission(resourceManager.context)

    /**
     * Both null and 0L count as new-address mode.
     */
    private fun isInEditMode() = selectedAddressId != null && selectedAddressId != 0L

    /**
     * The same ClickEvent, named address_save in edit mode and address_add otherwise, is sent to
     * both analytics sinks.
     */
    private fun logAddressAddingClick(editMode: Boolean, newAddress: UserDeliveryAddress) {
        val eventName = if (editMode) "address_save" else "address_add"
        val amplitudeEvent = ClickEvent().name(eventName).put("address", newAddress)
        analytics.logAmplitudeEvent(amplitudeEvent)
        analytics.logAppMetricaEvent(amplitudeEvent)
    }

    private fun logAddressAddingError(address: UserDeliveryAddress) {
        val analyticsEvent = AnalyticsEvent("open_popup").put("screen", "address_edit")
            .put("name", "address_unavailable")
            .put("address", getAnalyticsAddress(address))
        analytics.logAmplitudeEvent(analyticsEvent)
        analytics.logAppMetricaEvent(analyticsEvent)
    }

    /**
     * Field values come from the server's JsonDeliveryAddress and restaurant, except the address
     * text, which is the presentation's title. is_in_zone is 1 when restaurantId is non-null, and
     * missing lat/lon are logged as 0. Unlike the other two log methods, this event goes only to
     * logAmplitudeEvent.
     */
    private fun logShowErrorPopupEvent(newAddress: JsonDeliveryAddress, deliveryRestaurant: GeneralRestaurant) {
        val analyticsEvent = AnalyticsEvent("address_unavailable").apply {
            put("try_date", DateUtil.formatDateTime(DateTime(DateTimeZone.UTC)))
            put("user_id", userRepository.getUserId())
            put("restaurant_id", newAddress.restaurantId)
            put("is_in_zone", if (newAddress.restaurantId != null) 1 else 0)
            put("lat", newAddress.lat ?: 0)
            put("lon", newAddress.lon ?: 0)
            put("address", userAddressPresentation.title)
            put("address_id", newAddress.id)
            put("logist", DeliveryServiceType.getKeyForAnaltytics(DeliveryServiceType.getTypeByKey(newAddress.type)))
        }

        val restaurantsTimetable = deliveryRestaurant.deliveryTimetable
        val currentTimeInMillis = (System.currentTimeMillis())
        val restOpen = deliveryRestaurant.openDateTime
        val restClose = deliveryRestaurant.closeDateTime

        analyticsEvent.put("restaurant_timetable", Gson().toJson(restaurantsTimetable))
        // The value is 0 when the opening time is after now or the closing time is not after now,
        // and 1 otherwise. For example, with open 10:00 and close 22:00, a check at 23:00 gives 0
        // and one at 12:00 gives 1.
        analyticsEvent.put("in_working_hours", if (restOpen.isAfter(currentTimeInMillis) || !restClose.isAfter(currentTimeInMillis)) 0 else 1)

        // A missing address latitude or longitude becomes 0.0 here, so the distance is measured
        // from that point.
        val (userToRestaurantDistance, userToAddressDistance, addressToRestaurantDistance) =
            getAnalyticsLogDistances(
                restaurantCoords = deliveryRestaurant.location,
                addCoords = LatLng(newAddress.lat?.toDouble() ?: 0.0, newAddress.lon?.toDouble() ?: 0.0)
            )

        analyticsEvent.put("resource_screen", sourceScreen)
        analyticsEvent.put("logist_response_code", newAddress.logistResponseCode.toString())
        analyticsEvent.put("logist_response_log", newAddress.logistResponseLog.toString())
        analyticsEvent.put("distance_user_rest", userToRestaurantDistance)
        analyticsEvent.put("distance_user_address", userToAddressDistance)
        analyticsEvent.put("distance_address_rest", addressToRestaurantDistance)

        analytics.logAmplitudeEvent(analyticsEvent)
    }

    /**
     * Replaces the whole presentation and shows it with the saved flag, which getAddressById
     * passes as true.
     */
    private fun onEditingAddressReceive(it: UserDeliveryAddressPresentation, isAddressSaved: Boolean) {
        userAddressPresentation = it
        viewState.showEditedAddress(
            userAddressPresentation,
            isAddressSaved
        )
    }

    /**
     * City prefers settlementWithType, then city, then region, then "". House joins
     * houseWithoutPrefix and block with one space, so "12" and "1" give "12 1". The object is
     * mutated, not replaced, so entrance, flat and floor are kept.
     */
    private fun setAddressFromSuggestion(suggestion: Suggestion) {
        val city = suggestion.data?.settlementWithType ?: suggestion.data?.city ?: suggestion.data?.region ?: ""
        userAddressPresentation.city = city
        userAddressPresentation.street = suggestion.street
        userAddressPresentation.house = "${suggestion.houseWithoutPrefix} ${suggestion.block}"
    }

    /**
     * Uses the restaurant's location unless either coordinate is exactly 0.0. It reverse-geocodes
     * with the user marker, then onCameraMove starts a second lookup of the same non-zero point
     * without the marker. Whichever finishes last sets the presentation.
     */
    private fun setCurrentLocationBySelectedRestaurant() {
        val restaurant = restaurantRepository.getCurrentRestaurant()
        var lat: Double
        var lon: Double
        var name: String

        if (restaurant.location.latitude != 0.0 && restaurant.location.longitude != 0.0) {
            lat = restaurant.location.latitude
            lon = restaurant.location.longitude
            name = "restaurant location"
        } else {
            lat = defaultLat
            lon = defaultLng
            name = "rest default"
        }
        getAddressByCoordinates(name, lat, lon, true)
        onCameraMove(lat,lon)
    }

    /**
     * With permission and location enabled, the location service starts. In edit mode, opening the
     * map stops there so the loaded address is not replaced by the device address, while a
     * location click still fetches it. Without permission or location, edit mode does nothing. A
     * click shows the dialog when prefs allow it, and every other case falls back to the
     * restaurant location.
     */
    private fun startLocation(isLocationClicked: Boolean) {
        val isGpsEnabled = DistanceUtils.isLocationEnabled(resourceManager.context)
        if (hasGeoPermissions() && isGpsEnabled) {
            startLocationService()
            if (isInEditMode() && !isLocationClicked) return
            getUserLocation("user location after location enabled")
        } else {
            if (isInEditMode()) return

            if (isLocationClicked && prefsRepository.canShowLocationRequest()) {
                viewState.showLocationDialog(hasGeoPermissions())
            } else {
                setCurrentLocationBySelectedRestaurant()
            }
        }
    }

    private fun startLocationService() {
        locationInteractor.startLocationService(true)
    }

    /**
     * subscribeOn also applies to the upstream map, so mapping runs on the io thread. On success
     * the camera is moved by geocoding baseAddress and the address is shown as saved; failures are
     * reported quietly.
     */
    fun getAddressById(addressId: Long) {
        connect(deliveryAddressInteractor.getDeliveryAddress(addressId)
            .map { addressMapper.mapToView(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                getCoordinatesByAddress(it.baseAddress,"extras address")
                onEditingAddressReceive(it, true)
            }, {
               errorHandler.onErrorQuiet(it)
            }
        ))
    }

    /**
     * When the address is not ready, only the detail prompt is shown; otherwise the button is
     * disabled before addAddress starts the request.
     */
    fun onAddAddressClicked(rawAddress: String, isAddressReady: Boolean, isEditMode: Boolean) {
        if (!isAddressReady) viewState.showDetailAddressInfo()
        else {
            viewState.setBtnAddAddressDisabled()
            addAddress(isEditMode)
        }
    }

    /**
     * The presentation is filled first. A separate geocoding query is then built from the typed
     * fields, each falling back to settlementWithType. For example, city "c", street "s", house
     * "5", blockType "k", block "2" give house "5 k 2" and query "c, s, 5 k 2". listOfNotNull
     * drops nulls but keeps "", so an all-null house still adds a trailing empty part.
     */
    fun onAddressClicked(address: Suggestion) {
        setAddressFromSuggestion(address)

        val city = address.data?.cityWithType ?: address.data?.settlementWithType
        val street = address.data?.streetWithType ?: address.data?.settlementWithType
        val house = listOfNotNull(address.data?.house, address.data?.blockType, address.data?.block).joinToString(" ")
        val query = listOfNotNull(city, street, house).joinToString()

        getCoordinatesByAddress(query, "suggestion cliked")
    }

    fun onAddressEntered(query: String) {
        getSuggestions(query)
    }

    /**
     * A latitude or longitude of exactly 0.0 is ignored and starts no lookup.
     */
    fun onCameraMove(lat: Double, lon: Double) {
        if (lat != 0.0 && lon != 0.0) {
            getAddressByCoordinates(source = "cameraMove", lat, lon, setUserMarker = false)
        }
    }

    fun onEditTextClick(query: String) {
        getSuggestions(query)
    }

    /**
     * This setter, like those for flat and floor, writes into the current presentation object and
     * is lost if a later reverse geocode replaces it.
     */
    fun onEntranceEntered(entrance: String) {
        userAddressPresentation.entrance = entrance
    }

    fun onFlatEntered(flat: String) {
        userAddressPresentation.flat = flat
    }

    fun onFloorEntered(floor: String) {
        userAddressPresentation.floor = floor
    }

    /**
     * Resolves the typed text to its first suggestion instead of the list shown by
     * onAddressEntered.
     */
    fun onKeyboardEnterClick(rawAddress: String) {
        findAndSetSuggestionsAddress(rawAddress)
    }

    fun onLocationPermissionAllowed() {
        getUserLocation("userLocation permission allowed")
    }

    fun onLocationPermissionDenied() {
        setCurrentLocationBySelectedRestaurant()
    }

    /**
     * This and onMyLocationClicked differ only in the isLocationClicked flag, which changes the
     * edit-mode and dialog branches in startLocation.
     */
    fun onMapReady() {
        startLocation(isLocationClicked = false)
    }

    fun onMyLocationClicked() {
        startLocation(isLocationClicked = true)
    }

    /**
     * Only stores the id and the source screen; loading the address itself is left to
     * getAddressById.
     */
    fun onViewExtrasReceived(addressId: Long?, sourceScreen: String) {
        this.selectedAddressId = addressId
        this.sourceScreen = sourceScreen
        Logger2.debug(TAG,"setEditingAddressId ${addressId}")

    }

    /**
     * Camera target passed to safeMoveCameraWithZoom by getCoordinatesByAddress.
     */
    data class CameraLocationWithZoomImpl(
        override val location: LatLng,
        override val zoom: Float
    ) : NewAddAddressView.CameraLocationWithZoom

    /**
     * Tag for the Logger2 debug lines in getSuggestions and onViewExtrasReceived.
     */
    companion object {
        const val TAG = "NewDeliveryAddressAddEditPresenter"
    }
}
