/*
 * Presenter for the screen where a delivery address is added or edited on a map. It turns camera
 * moves, the device location, typed queries and picked suggestions into one
 * UserDeliveryAddressPresentation held in userAddressPresentation, and shows results through
 * viewState. Map and location events feed getAddressByCoordinates, typed text feeds getSuggestions
 * and findAndSetSuggestionsAddress, and entrance, floor and flat edits patch the same object. On
 * save, addAddress sends it to the server for an authorized user, or stores it as the autofill
 * address and waits for its status. The flags from onViewExtrasReceived steer these branches, and
 * four Disposable fields keep one live request per kind.
 */
package ru.welnonix.feature.delivery.address.edit

import analytics.AddressAnalyticsError
import analyticsmodel.AnalyticsAddress
import android.content.Context
import app.feature.interactor.AuthSessionInteractor
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import errors.CommonError
import errors.NoConnectionError
import events.AnalyticsEventBuilder
import events.PopupOpenEvent
import exceptions.AddressUnavailableException
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.exceptions.CompositeException
import java.util.Optional
import javax.inject.Inject
import L2.a_2
import repository.LocationInteractor
import mapper.AddressMapper
import moxy.InjectViewState
import network.AppNetworkManager as NetworkManager
import permission.HasLocationPermissionUseCase
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.R
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.location.LocationUtils
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.logging.remote.RemoteLogger
import ru.welnonix.domain.interactor.UpdateMenuCouponsInteractor
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor
import ru.welnonix.domain.interactor.address.DeliveryAddressSuggestionInteractor
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.address.Suggestion
import ru.welnonix.domain.model.delivery.SuggestionsNotMappedPresentation
import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.feature.base.BasePresenter
import app.extensions.fold
import app.extensions.toOptional
import rx.observeOnMain
import rx.subscribeOnIo
import screens.AnalyticsScreen
import tracking.ScreenOpenedEvent

@InjectViewState
class DeliveryAddAddressPresenter @Inject constructor(
    @ApplicationContext private val context: Context,
    private val deliveryAddressInteractor: DeliveryAddressInteractor,
    private val suggestionInteractor: DeliveryAddressSuggestionInteractor,
    private val addressMapper: AddressMapper,
    private val errorHandler: ErrorHandler,
    private val locationInteractor: LocationInteractor,
    private val resourceManager: ResourceManager,
    private val userSettingsInteractor: UserSettingsInteractor,
    private val analytics: AnalyticsTracker,
    private val authSessionInteractor: AuthSessionInteractor,
    private val updateMenuCouponsInteractor: UpdateMenuCouponsInteractor,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    private val networkManager: NetworkManager,
) : BasePresenter<DeliveryAddAddressView>() {

    /**
     * Read by startLocation, setDefaultAddressLocation, onLocationPermissionDenied,
     * resetAddressIfEditMode and addAddress; stays false until onViewExtrasReceived sets it.
     */
    private var isEditMode = false
    /**
     * When true, a successful save goes through closeOnMenuUpdated instead of showing the added
     * address at once, and loading is not hidden in doFinally.
     */
    private var isSynchronousMode = false
    /**
     * Set when an address is loaded in setAddressByIdOrUseAutofill; in edit mode addAddress copies
     * it into the id of the saved address.
     */
    private var selectedAddressId: Long? = null

    /**
     * The single working copy of the address. Map lookups replace it whole, while suggestions and
     * the entrance, floor and flat fields replace only their parts through copy.
     */
    private var userAddressPresentation = UserDeliveryAddressPresentation()
    /**
     * Each Disposable field starts as an already disposed instance, so onDestroy and the
     * isDisposed guard in addAuthorizedUserAddress work before any request has run.
     */
    private var locationStateDisposable: Disposable = Disposables.disposed()
    private var addressFromRemoteDisposable: Disposable = Disposables.disposed()
    private var addAddressDisposable: Disposable = Disposables.disposed()
    private var suggestionsDisposable: Disposable = Disposables.disposed()

    /**
     * Until this runs, both flags keep their false defaults, so any flow that reads them earlier
     * behaves as add mode without synchronous saving.
     */
    fun onViewExtrasReceived(isEditMode: Boolean, isSynchronousMode: Boolean) {
        this.isEditMode = isEditMode
        this.isSynchronousMode = isSynchronousMode
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        analytics.logUiEvent(ScreenOpenedEvent())
        // Logs a popup-open analytics event whose title is the GPS-enable error text, on the first
        // attach only.
        logOpenPopupEvent(resourceManager.getString(R.string.view_error_add_address_gps_enable))
        observeYandexLogoPaddingVerticalChanges()
    }

    fun onMapReady() {
        // False marks a start that the user did not ask for, so in edit mode startLocation leaves
        // the loaded address alone.
        startLocation(false)
    }

    fun onKeyboardEnterClick(rawAddress: String) {
        RemoteLogger.logEvent("On keyboard enter clicked")
        // Unlike onAddressEntered, this resolves the text to one full suggestion with coordinates
        // rather than a list.
        findAndSetSuggestionsAddress(rawAddress)
    }

    fun onEntranceEntered(entrance: String) {
        // Entrance, floor and flat are only kept here; they reach the server when addAddress maps
        // userAddressPresentation.
        userAddressPresentation = userAddressPresentation.copy(entrance = entrance)
    }

    fun onFloorEntered(floor: String) {
        userAddressPresentation = userAddressPresentation.copy(floor = floor)
    }

    fun onFlatEntered(flat: String) {
        userAddressPresentation = userAddressPresentation.copy(flat = flat)
    }

    fun onAddressClicked(address: Suggestion) {
        // Only city, street, house, coords and baseAddress are taken from the suggestion;
        // entrance, floor and flat typed earlier stay.
        setAddressFromSuggestion(address)

        // Move camera to new location
        safeMoveCameraWithZoom(address.coordinates)
    }

    fun onAddressEntered(query: String) {
        // Queries shorter than three characters fetch nothing: "ab" just hides loading, while
        // "abc" starts a suggestion request.
        if (query.length < 3) {
            viewState.hideLoading()
        } else {
            getSuggestions(query)
        }
    }

    fun onMyLocationClicked() {
        startLocation(true)
    }

    fun resetAddressIfEditMode() {
        if (isEditMode) {
            // Sends the current working address back to the view; in add mode the call does
            // nothing.
            viewState.updateCurrentLocation(userAddressPresentation)
        }
    }

    fun onAddAddressClicked(isAddressReady: Boolean) {
        if (!isAddressReady) {
            // A not-ready address only opens the detail fields; nothing is saved.
            viewState.showDetailAddressInfo()
        } else {
            // The button is disabled before saving; only the error branch of
            // addAuthorizedUserAddress and findAndSetSuggestionsAddress set it again.
            viewState.setBtnAddAddressDisabled()
            RemoteLogger.logEvent("On add address btn clicked")
            addAddress()
        }
    }

    fun onCameraMove(latitude: Double, longitude: Double) {
        // Zero coordinates are ignored
        if (latitude != 0.0 && longitude != 0.0) {
            // Camera moves never place the user marker; only getUserLocation passes true.
            getAddressByCoordinates(latitude, longitude, setUserMapMarker = false)
        }
    }

    fun onLocationPermissionAllowed() {
        // Takes one value from the location-enabled stream: if location is on, it looks up the
        // user's address; either way it then disposes the subscription.
        locationStateDisposable = locationInteractor.observeLocationEnabled()
            .subscribe { isLocationEnabled ->
                if (isLocationEnabled) {
                    getUserLocation()
                }

                locationStateDisposable.dispose()
            }
    }

    fun onLocationPermissionDenied() {

        // The hint only changes for a user who is not signed in: in edit mode it shows the loaded
        // baseAddress, otherwise the search prompt.
        if (authSessionInteractor.isAuthorized().not()) {

            viewState.setAddressInputHint(
                if (isEditMode) {
                    userAddressPresentation.baseAddress
                } else {
                    resourceManager.getString(R.string.view_delivery_search_address)
                }
            )
        }

        // Called for signed-in users too; in edit mode setDefaultAddressLocation returns at once.
        setDefaultAddressLocation()
    }

    fun setAddressByIdOrUseAutofill(addressId: Long?) {
        // getAutofillAddress is read twice, once for the null check and once for the value; a null
        // turns into an error Single, which later goes to onErrorQuiet.
        fun getAutofillAddressPresentation(): Single<Optional<UserDeliveryAddressPresentation>> =
            if (deliveryAddressInteractor.getAutofillAddress() != null) {
                Single.just(deliveryAddressInteractor.getAutofillAddress().toOptional())
            } else {
                Single.error(IllegalStateException("autofillAddress has to be non null in edit mode"))
            }

        val resultSingle: Single<Optional<UserDeliveryAddressPresentation>> =
            if (addressId == null || !authSessionInteractor.isAuthorized()) {
                getAutofillAddressPresentation()
            } else {
                // A failed server lookup falls back to the autofill address instead of failing.
                deliveryAddressInteractor
                    .getAddress(addressId)
                    .onErrorResumeNext { getAutofillAddressPresentation() }
                    .doOnSuccess { selectedAddressId = addressId }
            }

        // fold picks either the wrapped address or a new empty UserDeliveryAddressPresentation, so
        // the subscriber always receives a presentation.
        resultSingle
            .map<UserDeliveryAddressPresentation> { optionalUserAddress ->
                return@map optionalUserAddress.fold(
                    { it },
                    { UserDeliveryAddressPresentation() },
                )
            }
            .subscribeOn(a_2.b())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { userAddress ->
                    selectedAddressId = userAddress.id
                    // The id taken from the loaded address replaces the one set in doOnSuccess, so
                    // for the autofill path selectedAddressId becomes that address's id.
                    userAddressPresentation = userAddress

                    // Without stored coordinates the camera goes to DEFAULT_LAT and DEFAULT_LNG.
                    val userCoords = userAddress.coords ?: Coordinates(DEFAULT_LAT, DEFAULT_LNG)
                    safeMoveCameraWithZoom(userCoords)
                    viewState.showEditedAddress(userAddressPresentation)
                },
                errorHandler::onErrorQuiet,
            )
            .let(::connect)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the requests that are held in fields; subscriptions passed to connect are not
        // kept here.
        locationStateDisposable.dispose()
        addressFromRemoteDisposable.dispose()
        addAddressDisposable.dispose()
        suggestionsDisposable.dispose()
    }

    private fun addAddress() {
        // Local copies let the nullable var selectedAddressId be smart-cast to Long inside the if;
        // Kotlin does not smart-cast mutable properties.
        val isEditMode = isEditMode
        val selectedAddressId = selectedAddressId
        if (isEditMode && selectedAddressId != null) {
            userAddressPresentation = userAddressPresentation.copy(
                id = selectedAddressId,
            )
        }

        val newAddressPresentation = userAddressPresentation
        val newAddress = addressMapper.toDeliveryAddress(newAddressPresentation)

        // The click is logged before validation, so a save rejected for a blank house is still
        // recorded.
        logAddressAddingClick(isEditMode, newAddress)

        // The order decides the path: a blank house stops here, a signed-in user saves remotely,
        // any other user stores the address as autofill and waits for its status.
        if (newAddressPresentation.house.isBlank()) {
            viewState.showErrorHouseIsNotEntered()
        } else if (authSessionInteractor.isAuthorized()) {
            addAuthorizedUserAddress(newAddress, newAddressPresentation.fullAddress)
        } else {
            deliveryAddressInteractor.setAutofillAddress(newAddress)
            observeAutofilledAddressStatus(newAddress)
        }
    }

    private fun addAuthorizedUserAddress(newUserAddress: UserDeliveryAddress, fullAddress: String) {
        // Ignores a new save while the previous one is still running, so repeated taps send one
        // request.
        if (addAddressDisposable.isDisposed.not()) {
            return
        }

        viewState.showLoading()

        // The full address text is first sent for suggestions, and verifyAddress may replace the
        // coordinates before addAddress. The server result is dropped: success always yields
        // newUserAddress as passed in, not the verified copy.
        addAddressDisposable =
            suggestionInteractor.getSuggestions(fullAddress)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { suggestions ->
                    deliveryAddressInteractor.addAddress(
                        verifyAddress(suggestions, newUserAddress),
                    )
                        .flatMap { Single.just(Optional.of(newUserAddress)) }
                        .subscribeOn(a_2.b())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally {
                            // In synchronous mode loading stays visible, because
                            // closeOnMenuUpdated continues the work and its own callbacks hide it.
                            if (!isSynchronousMode) {
                                viewState.hideLoading()
                            }
                        }
                }
                .subscribe(
                    { addedAddress ->
                        if (isSynchronousMode) {
                            // The address is only shown as added after the menu coupons update
                            // succeeds.
                            closeOnMenuUpdated(newUserAddress)
                        } else {
                            addedAddress.ifPresent { viewState.showAddressAdded(it) }
                        }
                    },
                    { error ->
                        viewState.hideLoading()
                        // Re-enables the button that onAddAddressClicked disabled, so the user can
                        // try again after any error.
                        viewState.setBtnAddAddressEnabled()

                        when (error) {
                            is AddressUnavailableException -> {
                                // Status 2 is the value that observeAutofilledAddressStatus also
                                // treats as unavailable; here it only changes the local copy.
                                userAddressPresentation = userAddressPresentation.copy(
                                    status = 2,
                                )
                                val title =
                                    resourceManager.getString(R.string.view_error_address_unavailable_title)
                                logOpenPopupEvent(title)
                                viewState.showAddressUnavailableError()
                            }
                            is CompositeException -> {
                                // A composite with exactly one inner error is unwrapped, so the
                                // handler sees the real cause, such as a single network failure,
                                // instead of the wrapper.
                                if (error.size() == 1) {
                                    errorHandler.onError(error.exceptions.first())
                                } else {
                                    errorHandler.onError(error)
                                }
                            }
                            is CommonError -> viewState.closeScreen()
                            else -> errorHandler.onError(error)
                        }

                        // Logged for every error type, after the branch-specific handling.
                        logAddressAddingError(newUserAddress)
                    },
                )
    }

    private fun closeOnMenuUpdated(userAddress: UserDeliveryAddress) {
        // The first lambda shows the address as added; the second hides loading, logs the error
        // and passes it to errorHandler.
        updateMenuCouponsInteractor.update()
            .O(a_2.b())
            .F(AndroidSchedulers.mainThread())
            .x { viewState.showLoading() }
            .s { viewState.hideLoading() }
            .M({ viewState.showAddressAdded(userAddress) }, {
                viewState.hideLoading()
                Logger.e(it)
                errorHandler.onError(it)
            })
            .let(::connect)
    }

    private fun verifyAddress(
        suggestions: List<Suggestion>,
        newUserAddress: UserDeliveryAddress,
    ) = suggestions.find {
        // A suggestion counts only if city, street and house match exactly and it lies within
        // DISTANCE_FROM_ADDRESS_IN_METERS. With a match 120 m away its coordinates replace the
        // user's; with one 600 m away the address is kept unchanged.
        it.city == newUserAddress.city &&
            it.street == newUserAddress.street &&
            it.house == newUserAddress.house &&
            LocationUtils.distanceBetween(it.coordinates, newUserAddress.coords) < DISTANCE_FROM_ADDRESS_IN_METERS
    }?.let {
        newUserAddress.copy(coords = it.coordinates)
    } ?: newUserAddress

    private fun findAndSetSuggestionsAddress(rawAddress: String) {
        // The query is lowercased before it is sent.
        val address = rawAddress.lowercase()

        suggestionInteractor.findSuggestion(address)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Success fills the view from the suggestion and returns it to its previous
                    // state. A Maybe-style empty result (third lambda) and an error both mark the
                    // address as not found and disable the button.
                    RemoteLogger.logEvent(
                        "Getting a full suggestion with coords. Current coords: ${it.coordinates}",
                    )
                    viewState.setAddressFromSuggestion(it)
                    viewState.returnInPrevState()
                },
                {
                    RemoteLogger.logEvent("Error getting a full suggestion with coords")
                    errorHandler.onError(it)
                    viewState.handleErrorAddressNotFound()
                    viewState.setBtnAddAddressDisabled()
                },
                {
                    viewState.handleErrorAddressNotFound()
                    viewState.setBtnAddAddressDisabled()
                },
            )
            .let(::connect)
    }

    /**
     * Gets the address by coordinates
     * Uses the last known location if [latitude] or [longitude] is null
     * */
    private fun getAddressByCoordinates(
        latitude: Double?,
        longitude: Double?,
        setUserMapMarker: Boolean,
    ) {
        // Explicit coordinates are used only when both are present; otherwise the last known
        // device location is wrapped into Coordinates.
        val coords = if (latitude != null && longitude != null) {
            Coordinates(
                latitude = latitude,
                longitude = longitude,
            )
        } else {
            locationInteractor.getLastLocation()
                .let { Coordinates(it) }
        }

        // The previous lookup is disposed first, so when the camera moves twice quickly, only the
        // address for the latest position reaches the view.
        addressFromRemoteDisposable.dispose()
        addressFromRemoteDisposable = deliveryAddressInteractor
            .getAddressByCoordinates(coords, authSessionInteractor.token)
            .subscribeOn(a_2.b())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { userAddress ->
                    userAddressPresentation = userAddress

                    // Updates the view every time, but the user marker is placed only when
                    // setUserMapMarker is true and the address has coordinates.
                    viewState.updateCurrentLocation(userAddress)

                    userAddress.coords
                        ?.takeIf { setUserMapMarker }
                        ?.let {
                            viewState.setUserLocation(
                                Coordinates(
                                    latitude = it.latitude,
                                    longitude = it.longitude,
                                ),
                            )
                        }
                },
                {
                    // On failure the working address is cleared, so a later save starts from an
                    // empty presentation.
                    userAddressPresentation = UserDeliveryAddressPresentation()
                    viewState.updateCurrentLocation(null)
                },
            )
    }

    private fun getAnalyticsAddress(address: UserDeliveryAddress): String {
        // The address is converted by AnalyticsAddress.from and serialized to a JSON string with
        // Gson for the error event.
        return Gson().toJson(AnalyticsAddress.from(address))
    }

    private fun getSuggestions(query: String) {
        // Without network, no request is made; loading is hidden and a NoConnectionError is
        // reported.
        if (networkManager.isNetworkAvailable()) {
            Logger.d("getSuggestions query: $query")
            // Disposing the earlier request keeps an older, slower query from overwriting newer
            // suggestions.
            suggestionsDisposable.dispose()
            suggestionsDisposable = suggestionInteractor
                .getSuggestions(query)
                .subscribeOn(a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .map { suggestions -> getSuggestionsMapped(suggestions) }
                .doOnError { error -> Logger.d(error.toString()) }
                .onErrorReturn { error -> getSuggestionsError(error) }
                .subscribe({ suggestions ->
                    viewState.setSuggestions(suggestions)
                }, { error ->
                    Logger.e(error)
                })
        } else {
            viewState.hideLoading()
            errorHandler.onError(NoConnectionError())
        }
    }

    /**
     * Wraps a successful list with loaded set to true.
     */
    private fun getSuggestionsMapped(suggestions: List<Suggestion>) =
        SuggestionsNotMappedPresentation(
            loaded = true,
            suggestions = suggestions,
        )

    private fun getSuggestionsError(it: Throwable): SuggestionsNotMappedPresentation {
        var error = it
        // As in the save error branch, a composite holding one error is unwrapped before
        // reporting.
        if (error is CompositeException && error.size() == 1) {
            error = error.exceptions.first()
        }
        errorHandler.onError(error)
        viewState.hideLoading()
        return SuggestionsNotMappedPresentation(
            loaded = false,
            suggestions = emptyList(),
        )
    }

    private fun getUserLocation() {
        // Passing nulls makes getAddressByCoordinates use the last known location and set the user
        // marker.
        getAddressByCoordinates(null, null, setUserMapMarker = true)
    }

    private fun logAddressAddingClick(editMode: Boolean, newAddress: UserDeliveryAddress) {
        // Edit mode logs "address_save"; add mode logs "address_add", both with the address under
        // PAR_ADDRESS.
        val event = if (editMode) {
            "address_save"
        } else {
            "address_add"
        }

        AnalyticsEventBuilder()
            .setEventName(event)
            .put(PAR_ADDRESS, newAddress)
            .let(analytics::logEvent)
    }

    private fun logAddressAddingError(newUserAddress: UserDeliveryAddress) {
        val analyticsAddress = getAnalyticsAddress(newUserAddress)
        AddressAnalyticsError(address = analyticsAddress)
            .let(analytics::logEvent)
    }

    private fun logOpenPopupEvent(popupTitle: String) {
        PopupOpenEvent(
            screen = AnalyticsScreen.ADD_ADDRESS,
            title = popupTitle,
        ).let(analytics::logUiEvent)
    }

    private fun observeAutofilledAddressStatus(newAddress: UserDeliveryAddress) {
        // Empty Optionals are skipped. Status 1 continues like a successful save, and status 2
        // shows the unavailable error; any other status does nothing.
        deliveryAddressInteractor.observeAutofillAddress()
            .subscribeOn(a_2.b())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.isPresent }
            .map { it.get() }
            .subscribe { address ->
                when (address.status) {
                    1 -> {
                        if (!isSynchronousMode) {
                            viewState.showAddressAdded(newAddress)
                        } else {
                            closeOnMenuUpdated(newAddress)
                        }
                    }
                    2 -> {
                        val title =
                            resourceManager.getString(R.string.view_error_address_unavailable_title)
                        logOpenPopupEvent(title)
                        viewState.showAddressUnavailableError()
                    }
                }
            }
            .let(::connect)
    }

    private fun observeYandexLogoPaddingVerticalChanges() {
        // Each padding value from locationInteractor is forwarded to the view on the main thread
        // for as long as the subscription lives.
        locationInteractor.observeYandexLogoPadding()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe { value ->
                viewState.updateYandexLogoPaddingVertical(value)
            }
            .let(::connect)
    }

    private fun safeMoveCameraWithZoom(yandexCoords: Coordinates) {
        // The coordinates are copied into a new Coordinates, and the zoom is always 20.
        viewState.safeMoveCameraWithZoom(
            CameraLocationWithZoomImpl(
                location = Coordinates(
                    latitude = yandexCoords.latitude,
                    longitude = yandexCoords.longitude,
                ),
                zoom = 20f,
            ),
        )
    }

    private fun setAddressFromSuggestion(suggestion: Suggestion) {
        RemoteLogger.logEvent(
            "Setting a suggestion in userAddressPresentation. " +
                "Current coords: ${suggestion.coordinates}",
        )
        // Only the location fields and baseAddress are replaced; id, status, entrance, floor and
        // flat keep their values.
        userAddressPresentation = userAddressPresentation.copy(
            city = suggestion.city,
            street = suggestion.street,
            house = suggestion.house,
            coords = suggestion.coordinates,
            baseAddress = suggestion.formattedAddress,
        )
    }

    private fun setDefaultAddressLocation() {
        // In edit mode, the loaded address must not be replaced by the default location.
        if (isEditMode) {
            return
        }

        // Set default coords to current address
        viewState.setUserLocation(Coordinates(DEFAULT_LAT, DEFAULT_LNG))
        // Clears the shown address while the marker sits at the default coordinates.
        viewState.updateCurrentLocation(null)
    }

    /**
     * Checks that the user granted the location permission and enabled location services.
     * If so, starts location updates and requests the user's location,
     * otherwise shows the location dialog or falls back to the default location.
     *
     * @param isLocationClicked - true when the user tapped the location button
     * */
    @Suppress("LocalVariableName")
    private fun startLocation(isLocationClicked: Boolean) {
        // Location counts as available only if the permission is granted and location services are
        // on; missing either one takes the first branch.
        val hasGPS_LocationService = LocationUtils.isLocationEnabled(context)

        if (!hasLocationPermissionUseCase() || !hasGPS_LocationService) {
            // Without location, an automatic start in edit mode does nothing. An add-mode start or
            // a tap shows the dialog only for a tap that userSettingsInteractor allows; otherwise
            // the default location is set.
            if (!isEditMode || isLocationClicked) {
                if (isLocationClicked && userSettingsInteractor.canShowLocationRequest()) {
                    viewState.showLocationDialog(
                        isLocationPermissionDeniedForever = hasLocationPermissionUseCase(),
                        screen = AnalyticsScreen.ADD_ADDRESS,
                    )

                    if (authSessionInteractor.isAuthorized().not()) {
                        viewState.setAddressInputHint(
                            resourceManager.getString(R.string.view_address_user),
                        )
                    }
                } else {
                    setDefaultAddressLocation()
                }
            }
        } else {
            // With location available, updates are started in every mode, but the user's address
            // is looked up only in add mode or after a tap.
            startLocationService()

            if (!isEditMode || isLocationClicked) {
                // The subscription is stored after subscribe returns, and the callback disposes
                // locationStateDisposable after its first value.
                locationInteractor.observeLocationEnabled()
                    .subscribe { granted ->
                        if (granted) {
                            getUserLocation()
                        }

                        locationStateDisposable.dispose()
                    }
                    .let { locationStateDisposable = it }

            }
        }
    }

    private fun startLocationService() {
        locationInteractor.startLocationUpdates(showDialog = true)
    }

    /**
     * Concrete camera target passed to the view by safeMoveCameraWithZoom.
     */
    data class CameraLocationWithZoomImpl(
        override val location: Coordinates,
        override val zoom: Float,
    ) : DeliveryAddAddressView.CameraLocationWithZoom

    private companion object {
        /** Default latitude, used when no location is known **/
        const val DEFAULT_LAT = 55.751412
        /** Default longitude, used when no location is known **/
        const val DEFAULT_LNG = 37.618840

        /**
         * If a suggestion matches the user's confirmed address and lies closer than
         * [DISTANCE_FROM_ADDRESS_IN_METERS] meters to it, the suggestion's coords are used
         * */
        const val DISTANCE_FROM_ADDRESS_IN_METERS = 500

        /**
         * Analytics parameter key under which logAddressAddingClick stores the address.
         */
        private const val PAR_ADDRESS = "address"
    }
}
