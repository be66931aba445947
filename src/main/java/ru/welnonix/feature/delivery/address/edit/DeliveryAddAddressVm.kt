/*
 * Runs a map-based screen for adding or editing a delivery address. It keeps a
 * DeliveryAddAddressState in stateHub, reacts to UI callbacks such as typing, camera moves,
 * suggestion taps and permission results, and posts one-shot AddressEditAction events through
 * eventHub, which the screen reads from observeEvents. The usual order is: onViewExtrasReceived
 * sets the modes, setAddressByIdOrUseAutofill loads the starting address, map and suggestion
 * callbacks fill city, street, house and coords, and onAddAddressClicked saves. Authorized users
 * save through suggestions, a restaurant lookup and an update; guests save through the autofill
 * address checked against delivery grades.
 */
package ru.welnonix.feature.delivery.address.edit

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.analytics.address.AddressAddScreenViewEvent
import app.analytics.address.AddressGeolocationErrorEvent
import app.analytics.address.AddressUnavailablePopupViewEvent
import app.analytics3.AnalyticsLogger
import app.events.EventHub
import eventhub.createSecondaryRelay as secondaryRelay
import app.extensions.fold
import app.extensions.toOptional
import app.feature.interactor.AuthSessionInteractor
import app.guard.GuardedAction
import app.interactor.CartAddressesInteractor
import app.location.GeoUtils
import app.resources.StringResources
import app.rx.SingleProvider
import rx.observeOnMain
import rx.subscribeOnIo
import app.status.AddressErrorType
import address.DeliveryAddressMapper
import analytics.screen.EventSource
import deliverygrades.GetDeliveryGradesUseCase as SingleSaver
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.exceptions.CompositeException
import java.util.Optional
import javax.inject.Inject
import ru.welnonix.R
import ru.welnonix.common.analytics.event.GeolocationDialogViewEvent
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.error.exception.delivery.DeliveryAddressUnavailableException
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.logging.remote.RemoteLogger
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.executor.OnceMatcher
import ru.welnonix.data.network.exception.CommonException
import ru.welnonix.data.network.exception.NoInternetException
import ru.welnonix.domain.interactor.UpdateMenuCouponsInteractor
import ru.welnonix.domain.interactor.address.DeliveryAddressSuggestionInteractor
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.address.Suggestion
import ru.welnonix.domain.model.delivery.DeliveryUnavailabilityReason
import ru.welnonix.domain.model.delivery.SuggestionsNotMappedPresentation
import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation
import ru.welnonix.domain.model.delivery.grades.DeliveryAvailabilityStatus
import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.feature.cart.details.AddressesHolder
import state.store.StateHub
import statehub.createStateHub
import repository.LocationInteractor
import restaurant.IsOrderDeliveryBtnEnabledUseCase
import permission.HasLocationPermissionUseCase
import usecase.LocationPermissionCheck
import network.AppNetworkManager as NetworkManager
import events.EventsProvider
import ru.welnonix.feature.delivery.address.edit.CameraLocationWithZoom as CameraPosition
import ru.welnonix.feature.delivery.address.edit.ShowAddressUnavailableError as ShowUnavailableAddress

/**
 * Hilt builds this view model with its injected dependencies. applicationContext is read only in
 * startLocation, to ask GeoUtils whether device location is on.
 */
@HiltViewModel
class DeliveryAddAddressVm @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val suggestionInteractor: DeliveryAddressSuggestionInteractor,
    private val addressMapper: DeliveryAddressMapper,
    private val errorHandler: ErrorHandler,
    private val locationInteractor: LocationInteractor,
    private val resourceManager: StringResources,
    private val userSettingsInteractor: UserSettingsInteractor,
    private val analytics: AnalyticsLogger,
    private val authSessionInteractor: AuthSessionInteractor,
    private val updateMenuCouponsInteractor: UpdateMenuCouponsInteractor,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    private val networkManager: NetworkManager,
    private val addressesHolder: AddressesHolder,
    private val canDeleteAddressUseCase: SingleProvider<Boolean>,
    private val shouldRequestGeoPermissionUseCase: LocationPermissionCheck,
    private val isOrderDeliveryBtnEnabledUseCase: IsOrderDeliveryBtnEnabledUseCase,
    private val getDeliveryGradesInfoUseCase: SingleSaver,
) : DisposingVm<DeliveryAddAddressState>(), EventsProvider {

    /**
     * The hub starts from a default DeliveryAddAddressState. Methods below read `state` right
     * after calling changeState, for example addAddress reading state.address after stamping the
     * id, so they expect each update to be visible at once.
     */
    override val stateHub = createStateHub(StateHub, DeliveryAddAddressState())
    /**
     * Every screen action passes through emit into this relay, and observeEvents hands the same
     * relay to the screen.
     */
    private val eventHub: EventHub = secondaryRelay(this, EventHub)

    /**
     * Each handle starts already disposed, so isDisposed is true before first use.
     * locationStateDisposable disposes itself after its first emission and is also disposed in
     * onDestroy.
     */
    private var locationStateDisposable: Disposable = Disposables.disposed()
    /**
     * Disposed before each reverse-geocoding request, so only the newest camera position can write
     * the address.
     */
    private var addressFromRemoteDisposable: Disposable = Disposables.disposed()
    /**
     * Serves as the "no save in progress" gate in addAuthorizedUserAddress: a new save starts only
     * while this is disposed.
     */
    private var addAddressDisposable: Disposable = Disposables.disposed()
    /**
     * Disposed before each new query, so a slow answer for older text cannot overwrite newer
     * suggestions.
     */
    private var suggestionsDisposable: Disposable = Disposables.disposed()

    /**
     * checkLocationPermission and onLocationPermissionDenied call this through executeIfMatched,
     * and the OnceMatcher decides whether the block runs. Inside, edit mode is skipped; otherwise
     * a GEOLOCATION_OFF analytics event is logged and the geolocation message is shown.
     */
    private val showAddressGeolocationError = GuardedAction(OnceMatcher()) {
        if (!state.isEditMode)
            showAddressIsNotReadyInfoMessage(AddressErrorType.GEOLOCATION_OFF)
    }

    /**
     * On creation the view model logs the screen view and popup analytics, then starts three
     * independent subscriptions: logo padding, the delete-permission flag and the order-delivery
     * feature flag.
     */
    init {
        analytics.logEvent(AddressAddScreenViewEvent())
        logOpenPopupEvent(resourceManager.getString(R.string.ga_open_popup_new_address))
        observeYandexLogoPaddingVerticalChanges()

        // Проверяем есть ли возможность удалить текущий адрес пользователя
        canDeleteAddressUseCase()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe { canDelete -> changeState { copy(canDeleteAddress = canDelete) } }
            .connect()

        getOrderDeliveryFeatureFlag()
    }

    /**
     * In edit mode with a known addressId, the id is copied into the state address first, so the
     * save below targets the existing record. A blank house, including whitespace only such as "
     * ", stops with a message. Otherwise authorized users go through the server path and guests
     * through the autofill path.
     */
    private fun addAddress() {
        if (state.isEditMode && state.addressId != null)
            changeState { copy(address = address.copy(id = state.addressId!!)) }

        val addressPresentation = state.address

        val address = addressMapper.toDomain(addressPresentation)
        if (addressPresentation.house.isBlank()) {
            showHouseErrorInfoMessage()
        } else if (authSessionInteractor.isAuthorized()) {
            addAuthorizedUserAddress(address, addressPresentation.fullAddress)
        } else {
            deliveryAddressInteractor.setAutofillDeliveryAddress(address)
            observeAutofilledAddressStatus(address)
        }
    }

    /**
     * A second tap while a save is running is ignored by the isDisposed gate. The chain searches
     * suggestions for the full address text, lets verifyAddress swap in suggestion coordinates,
     * finds the restaurant for that address, then updates it using the selectUnavailableAddress
     * and selectUpdatedAddress flags from state.
     */
    private fun addAuthorizedUserAddress(newAddress: UserDeliveryAddress, fullAddress: String) {
        if (addAddressDisposable.isDisposed) {
            emit(ShowLoading)
            addAddressDisposable = suggestionInteractor.getSuggestions(fullAddress)
                .flatMap { suggestions ->
                    val addressToLoad = verifyAddress(suggestions, newAddress)
                    deliveryAddressInteractor
                        .loadRestaurantForAddress(addressToLoad)
                        .flatMap {
                            RemoteLogger.logEvent("Saving address from Add address screen. Current coords: ${newAddress.coords}")

                            deliveryAddressInteractor
                                .updateAddressForRestaurant(
                                    address = addressToLoad,
                                    restaurant = it,
                                    saveAsSelected = state.selectUnavailableAddress,
                                    reselect = state.selectUpdatedAddress
                                )
                        }
                        .doFinally {
                            // When isMenuUpdated is true, closeOnMenuUpdated runs next and shows
                            // and hides its own loading, so hiding here would cut its indicator
                            // short.
                            if (!state.isMenuUpdated) {
                                emit(HideLoading)
                            }
                        }
                }
                .subscribeOnIo()
                .observeOnMain()
                .subscribe(
                    { newAddressOptional ->
                        if (state.isMenuUpdated) {
                            // The address passed on is the locally built newAddress, not the value
                            // returned by the update.
                            closeOnMenuUpdated(newAddress)
                        } else {
                            // An empty result posts no selection and leaves the screen open.
                            newAddressOptional.ifPresent { address ->
                                emit(SelectAddress(address, state.isSynchronousMode))
                            }
                        }
                    },
                    { throwable ->
                        emit(HideLoading)
                        // Errors are sorted by type. An unavailable address gets a popup, a
                        // CommonException gets the generic server error event, and anything else
                        // goes to errorHandler.
                        when (throwable) {
                            is DeliveryAddressUnavailableException -> {
                                val address = throwable.address
                                // Marks the state address with status 2, the same value
                                // mapAddressWithDeliveryGradesInfo gives an UNAVAILABLE grade. The
                                // popup then uses the reason and info message carried by the
                                // exception's address.
                                changeState { copy(address = it.address.copy(status = 2)) }
                                logOpenUnavailableAddressPopup(address.deliveryUnavailabilityReason)

                                emit(
                                    ShowUnavailableAddress(
                                        address.deliveryUnavailabilityReason,
                                        address.deliveryInfoMessage
                                    )
                                )
                            }
                            is CompositeException -> {
                                // A composite holding one exception is unwrapped so the handler
                                // sees the real cause. With two or more, the composite is passed
                                // whole.
                                if (throwable.size() == 1) {
                                    errorHandler.onError(throwable.exceptions.first())
                                } else {
                                    errorHandler.onError(throwable)
                                }
                            }
                            is CommonException -> {
                                emit(ShowServerError)
                            }
                            else -> {
                                errorHandler.onError(throwable)
                            }
                        }
                    }
                )
        }
    }

    /**
     * A house error takes priority over the readiness check. An address that is ready and has no
     * house error posts nothing.
     */
    private fun checkAddress(address: UserDeliveryAddressPresentation) {
        if (address.isHouseError) {
            showHouseErrorInfoMessage()
        } else if (!address.isReady) {
            showAddressIsNotReadyInfoMessage(AddressErrorType.FILL_ERROR)
        }
    }

    /**
     * The permission dialog appears only outside edit mode and only when both the permission check
     * and the user settings allow a request. Otherwise, if permission is missing, the guarded
     * geolocation error runs, which does nothing in edit mode.
     */
    private fun checkLocationPermission() {
        if (!state.isEditMode && shouldRequestGeoPermissionUseCase() && userSettingsInteractor.canShowLocationRequest()) {
            emit(ShowLocationDialog(hasLocationPermissionUseCase(), source = EventSource.ADD_ADDRESS))
            logGeolocationDialogViewEvent()
        } else if (!hasLocationPermissionUseCase()) {
            showAddressGeolocationError.executeIfMatched()
        }
    }

    /**
     * Only city, street and house are cleared. Flat, floor, entrance, comment and coords stay, so
     * the details the user typed survive a new search.
     */
    private fun clearAddressForSearch() {
        changeState {
            copy(
                address = state.address.copy(
                    city = "",
                    street = "",
                    house = ""
                )
            )
        }
    }

    /**
     * updateSourceDish returns a pair that is destructured into the new isMenuUpdated flag and an
     * optional error. The flag is stored first. An error is logged and reported without selecting;
     * otherwise the address is selected.
     */
    private fun closeOnMenuUpdated(newAddress: UserDeliveryAddress) {
        updateMenuCouponsInteractor
            .updateSourceDish(state.selectedDish)
            .subscribeOnIo()
            .observeOnMain()
            .doOnSubscribe { emit(ShowLoading) }
            .doFinally { emit(HideLoading) }
            .subscribe { (isMenuUpdated, error) ->
                changeState { copy(isMenuUpdated = isMenuUpdated) }
                if (error != null) {
                    Logger.e(error)
                    errorHandler.onError(error)
                } else
                    emit(SelectAddress(newAddress, state.isSynchronousMode))
            }
            .connect()
    }

    /**
     * This is the single entry point for screen actions, so every event goes through eventHub in
     * the order it was posted.
     */
    private fun emit(action: AddressEditAction) {
        eventHub.post(action)
    }

    /**
     * The query is lowercased before lookup. Three callbacks cover success, error and completion
     * with no value. A failure and an empty result both fall back to handleErrorAddressNotFound,
     * which uses the last suggestion list.
     */
    private fun findAndSetSuggestionsAddress(address: String) {
        suggestionInteractor.getFullSuggestionByAddress(address.lowercase())
            .observeOnMain()
            .subscribe(
                { suggestion ->
                    RemoteLogger.logEvent("Getting a full suggestion with coords. Current coords: ${suggestion.coordinates}")
                    emit(SetSuggestion(suggestion))
                    emit(HideMessage)
                },
                {
                    RemoteLogger.logEvent("Error getting a full suggestion with coords")
                    errorHandler.onError(it)
                    handleErrorAddressNotFound()
                },
                {
                    handleErrorAddressNotFound()
                }
            )
            .connect()
    }

    /**
     * Both lat and lng must be given; if either is null, the last known device location is used.
     * The previous lookup is disposed first, and doOnSubscribe clears city, street and house
     * before the request, so a failed lookup leaves them empty rather than stale.
     */
    private fun getAddressByCoordinates(
        lat: Double? = null,
        lng: Double? = null,
        setUserMarker: Boolean = false
    ) {
        val coordinates = if (lat != null && lng != null) {
            Coordinates(lat, lng)
        } else {
            Coordinates(locationInteractor.getLastLocation())
        }

        addressFromRemoteDisposable.dispose()
        addressFromRemoteDisposable = deliveryAddressInteractor
            .loadYandexAddresses(coordinates, authSessionInteractor.getToken())
            .subscribeOnIo()
            .observeOnMain()
            .doOnSubscribe { clearAddressForSearch() }
            .subscribe(
                { address ->
                    changeState {
                        copy(
                            address = state.address.copy(
                                city = address.city,
                                street = address.street,
                                house = address.house,
                                coords = address.coords,
                                suggestionFormatted = address.suggestionFormatted
                            )
                        )
                    }

                    emit(UpdateCurrentLocation(address))
                    // The check runs on the loaded address itself, right after the same fields
                    // were copied into state.
                    checkAddress(address)
                    // The camera animates only when the caller asked for the user marker and the
                    // result has coordinates. Camera-driven lookups pass false, so they do not
                    // move the map again.
                    address.coords?.takeIf { setUserMarker }?.let {
                        emit(AnimateCamera(CameraPosition(it, BUILD_ZOOM_LEVEL)))
                    }
                },
                {
                    // A null location tells the screen the lookup failed, and the REQUEST_ERROR
                    // message follows.
                    emit(UpdateCurrentLocation(null))
                    showAddressIsNotReadyInfoMessage(AddressErrorType.REQUEST_ERROR)
                }
            )
    }

    /**
     * Stores the order-delivery button flag in state. The value is computed by the use case.
     */
    private fun getOrderDeliveryFeatureFlag() {
        isOrderDeliveryBtnEnabledUseCase()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe { isEnabled -> changeState { copy(isOrderDeliveryBtnEnabled = isEnabled) } }
            .connect()
    }

    /**
     * When offline, the loading indicator is hidden, NoInternetException is reported and no
     * request is made.
     */
    private fun getSuggestions(query: String) {
        if (!networkManager.isConnected()) {
            emit(HideLoading)
            errorHandler.onError(NoInternetException())
            return
        }

        Logger.d("getSuggestions query: $query")
        suggestionsDisposable.dispose()
        // Errors are turned into an empty result with loaded = false, so the success branch still
        // runs. State and ShowSuggestions then receive an empty list instead of keeping old
        // suggestions.
        suggestionsDisposable = suggestionInteractor.getSuggestions(query)
            .subscribeOnIo()
            .observeOnMain()
            .map { suggestions ->
                SuggestionsNotMappedPresentation(
                    loaded = true,
                    // оставляем только подсказки без подъезда
                    suggestions = suggestions.filter { it.entrance.isEmpty() }
                )
            }
            .doOnError {
                Logger.e(it)
            }
            .onErrorReturn { throwable ->
                val remainingThrowable = (throwable as? CompositeException)
                    ?.takeIf { it.size() == 1 }?.exceptions?.first() ?: throwable

                errorHandler.onError(remainingThrowable)
                emit(HideLoading)
                SuggestionsNotMappedPresentation(loaded = false, suggestions = emptyList())
            }
            .subscribe(
                {
                    // The changeState parameter is ignored, and `it` here is the mapped
                    // suggestions object from the outer lambda.
                    changeState { _ -> copy(suggestions = it) }
                    emit(ShowSuggestions(it))
                },
                {
                    Logger.e(it)
                }
            )
    }

    /**
     * Without coordinates, getAddressByCoordinates uses the last known location and animates the
     * camera to the result.
     */
    private fun getUserLocation() {
        getAddressByCoordinates(setUserMarker = true)
    }

    /**
     * Only the first stored suggestion is examined. If it has a house, it is selected; if its
     * house is empty, the house error is shown. An empty list hides any message and then shows the
     * autocomplete error.
     */
    private fun handleErrorAddressNotFound() {
        with(state.suggestions.suggestions) {
            if (isNotEmpty()) {
                if (this[0].house.isNotEmpty()) {
                    emit(HideMessage)
                    emit(SetSuggestion(this[0]))
                } else {
                    showHouseErrorInfoMessage()
                }
            } else {
                emit(HideMessage)
                emit(ShowMessage(Message(resourceManager.getString(R.string.cart_autocomplete_address_error))))
            }
        }
    }

    private fun logGeolocationDialogViewEvent() {
        val referralScreenId =
            analytics.buildCartEvent(GeolocationDialogViewEvent::class, false)
        // When the builder returns EMPTY, the event is logged with a null source instead of EMPTY.
        val eventSource = referralScreenId.takeIf { referralScreenId != EventSource.EMPTY }

        analytics.logEvent(
            GeolocationDialogViewEvent(source = eventSource)
        )
    }

    private fun logOpenPopupEvent(eventTitle: String) {
        analytics.logEvent(
            OpenPopupEvent(
                source = EventSource.ADD_ADDRESS,
                text = eventTitle
            )
        )
    }

    /**
     * A null reason falls back to the inconsistent-address string, so the event always carries
     * some reason text.
     */
    private fun logOpenUnavailableAddressPopup(reason: DeliveryUnavailabilityReason?) {
        analytics.logEvent(
            AddressUnavailablePopupViewEvent(
                reason = resourceManager.getString(
                    reason?.toAnalyticsReason() ?: R.string.an_unavailability_reason_inconsistent_address)
            )
        )
    }

    /**
     * UNAVAILABLE maps to status 2 and any other grade status maps to 1. The reason and info
     * message are copied over unchanged.
     */
    private fun mapAddressWithDeliveryGradesInfo(
        address: UserDeliveryAddress,
        gradesInfo: DeliveryTimeGradesInfo
    ): UserDeliveryAddress {
        return address.copy(
            status =
                if (gradesInfo.status == DeliveryAvailabilityStatus.UNAVAILABLE) {
                    2
                } else {
                    1
                },
            deliveryUnavailabilityReason = gradesInfo.unavailabilityReason,
            deliveryInfoMessage = gradesInfo.deliveryInfoMessage
        )
    }

    /**
     * Errors from the grades request are replaced with a default DeliveryTimeGradesInfo, so a
     * failed request still lets the address through to the status check. Absent autofill values
     * are filtered out. zipWith pairs the first present address with the single grades item, and
     * the stream then ends, so later autofill changes are not handled.
     */
    private fun observeAutofilledAddressStatus(newAddress: UserDeliveryAddress) {
        val deliveryGradesOrError: Observable<DeliveryTimeGradesInfo> =
            getDeliveryGradesInfoUseCase()
                .toObservable()
                .onErrorReturnItem(DeliveryTimeGradesInfo())

        deliveryAddressInteractor
            .getAutofillDeliveryAddressObservable()
            .subscribeOnIo()
            .observeOnMain()
            .filter { it.isPresent }
            .doOnSubscribe { emit(ShowLoading) }
            .map(Optional<UserDeliveryAddress>::get)
            .doFinally { emit(HideLoading) }
            .zipWith(deliveryGradesOrError, ::mapAddressWithDeliveryGradesInfo)
            .subscribe { result ->
                when (result.status) {
                    // Status 1 selects newAddress, which is the address built before saving, not
                    // the zipped result. When the menu must be updated first, closeOnMenuUpdated
                    // is used instead.
                    1 -> {
                        if (!state.isMenuUpdated) {
                            emit(SelectAddress(newAddress))
                        } else {
                            closeOnMenuUpdated(newAddress)
                        }
                    }
                    // Status 2 shows the unavailable popup with the reason and message from the
                    // grades. Any other status does nothing.
                    2 -> {
                        logOpenUnavailableAddressPopup(result.deliveryUnavailabilityReason)

                        emit(
                            ShowUnavailableAddress(
                                result.deliveryUnavailabilityReason,
                                result.deliveryInfoMessage
                            )
                        )
                    }
                    else -> Unit
                }
            }
            .connect()
    }

    /**
     * Keeps the map logo padding in state, so the layout follows changes reported by the location
     * interactor.
     */
    private fun observeYandexLogoPaddingVerticalChanges() {
        locationInteractor
            .observeYandexLogoPadding()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe { paddingVertical ->
                changeState { copy(yandexLogoPaddingVertical = paddingVertical) }
            }
            .connect()
    }

    override fun observeEvents() = eventHub.observe()

    /**
     * The tap is logged remotely before the save flow starts.
     */
    fun onAddAddressClicked() {
        RemoteLogger.logEvent("On add address btn clicked")
        addAddress()
    }

    /**
     * The suggestion's fields are written first, and then the camera jumps to its coordinates.
     */
    fun onAddressClicked(address: Suggestion) {
        setAddressFromSuggestion(address)
        safeMoveCameraWithZoom(address.coordinates)
    }

    /**
     * Queries shorter than 3 characters only hide loading. For example, "ул" is ignored and "ули"
     * is searched. When the current address is ready, it is saved as lastActiveAddress before
     * city, street and house are cleared, so setCollapsedPopupState can restore it.
     */
    fun onAddressEntered(query: String) {
        if (query.length < 3) {
            emit(HideLoading)
            return
        }

        if (state.address.isReady) {
            setLastActiveAddress()
            clearAddressForSearch()
        }

        getSuggestions(query)
    }

    fun onCameraMove(lat: Double, lng: Double) {
        // Because the condition uses &&, a zero in either coordinate skips the lookup. For
        // example, (0.0, 37.6) is ignored.
        if (lat != 0.0 && lng != 0.0) getAddressByCoordinates(lat, lng)
    }

    fun onCommentEntered(comment: String) {
        // Only trailing whitespace is removed, so leading spaces in the comment are kept.
        changeState { copy(address = address.copy(comment = comment.trimEnd())) }
    }

    /**
     * All four request handles are disposed after the base class cleanup, so no pending lookup or
     * save writes state after destruction.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        locationStateDisposable.dispose()
        addressFromRemoteDisposable.dispose()
        addAddressDisposable.dispose()
        suggestionsDisposable.dispose()
    }

    fun onEntranceCodeEntered(entranceCode: String) {
        changeState { copy(address = address.copy(entranceCode = entranceCode)) }
    }

    fun onEntranceEntered(entrance: String) {
        changeState { copy(address = address.copy(entrance = entrance)) }
    }

    fun onFlatEntered(flat: String) {
        changeState { copy(address = address.copy(flat = flat)) }
    }

    fun onFloorEntered(floor: String) {
        changeState { copy(address = address.copy(floor = floor)) }
    }

    /**
     * Enter resolves the typed text to a full suggestion instead of waiting for the suggestion
     * list.
     */
    fun onKeyboardEnterClick(rawAddress: String) {
        RemoteLogger.logEvent("On keyboard enter clicked")
        findAndSetSuggestionsAddress(rawAddress)
    }

    /**
     * Takes the first location-enabled value: if it is true, the user's address is loaded. The
     * subscription then disposes itself, so later toggles are ignored.
     */
    fun onLocationPermissionAllowed() {
        locationStateDisposable = locationInteractor.observeLocationEnabled()
            .subscribe { enabled ->
                if (enabled) {
                    getUserLocation()
                }

                locationStateDisposable.dispose()
            }
    }

    fun onLocationPermissionDenied() {
        // Only in edit mode for a guest, the base address is handed to the screen to save before
        // the geolocation error step.
        if (state.isEditMode && !authSessionInteractor.isAuthorized()) {
            emit(SaveBaseAddress(state.address.baseAddress))
        }

        showAddressGeolocationError.executeIfMatched()
    }

    /**
     * Location is started first without a click, and only after that is the permission check run,
     * which may show the dialog or the error.
     */
    fun onMapReady() {
        startLocation(false)
        checkLocationPermission()
    }

    fun onMyLocationClicked() {
        startLocation(true)
    }

    /**
     * isMenuUpdated starts equal to isSynchronousMode, so in synchronous mode a successful save
     * goes through closeOnMenuUpdated before selection.
     */
    fun onViewExtrasReceived(
        isEditMode: Boolean,
        isSynchronousMode: Boolean,
        selectedDish: IDish?,
        source: EventSource?,
        selectUnavailableAddress: Boolean,
        selectUpdatedAddress: Boolean
    ) {
        changeState {
            copy(
                isEditMode = isEditMode,
                isSynchronousMode = isSynchronousMode,
                isMenuUpdated = isSynchronousMode,
                selectedDish = selectedDish,
                source = source,
                selectUnavailableAddress = selectUnavailableAddress,
                selectUpdatedAddress = selectUpdatedAddress
            )
        }
    }

    /**
     * In edit mode, the stored address is re-sent as the current location, undoing any map
     * position shown meanwhile.
     */
    fun resetAddressIfEditMode() {
        if (state.isEditMode)
            emit(UpdateCurrentLocation(state.address))
    }

    /**
     * The id is stored first. An authorized user with an id loads that address and falls back to
     * autofill on error; everyone else uses autofill directly. A missing autofill address fails
     * with IllegalStateException, which is reported quietly and leaves state unchanged.
     */
    fun setAddressByIdOrUseAutofill(addressId: Long?) {
        changeState { copy(addressId = addressId) }

        fun tryGetAutofillAddressCallback(): Single<Optional<UserDeliveryAddress>> {
            return if (deliveryAddressInteractor.getAutofillDeliveryAddress() != null)
                Single.just(deliveryAddressInteractor.getAutofillDeliveryAddress().toOptional())
            else
                Single.error(IllegalStateException("autofillAddress has to be non null in edit mode"))
        }

        val addressSingle = if (authSessionInteractor.isAuthorized() && addressId != null)
            deliveryAddressInteractor.getDeliveryAddressById(addressId)
                .onErrorResumeNext { tryGetAutofillAddressCallback() }
        else
            tryGetAutofillAddressCallback()

        addressSingle
            .map {
                // An empty Optional becomes a blank presentation instead of an error.
                it.fold(
                    onPresent = { address -> addressMapper.toPresentation(address) },
                    onAbsent = { UserDeliveryAddressPresentation() }
                )
            }
            .subscribeOnIo()
            .observeOnMain()
            .subscribe(
                { addressPresentation ->
                    if (addressesHolder.isChanged) {
                        val changedAddress = addressMapper
                            .toPresentation(addressesHolder.selectedAddress.first)
                        changeState {
                            copy(
                                address = changedAddress,
                                addressId = changedAddress.id
                            )
                        }
                    } else {
                        changeState {
                            copy(
                                address = addressPresentation,
                                addressId = addressPresentation.id
                            )
                        }
                    }

                    // The camera moves to the final address coordinates, or to the default point
                    // when they are null. Then both presentation events carry the same final
                    // state.
                    safeMoveCameraWithZoom(state.address.coords ?: Coordinates(DEFAULT_LAT, DEFAULT_LNG))
                    emit(AddressPresented(state.address))
                    emit(AddressUpdated(state.address))
                },
                {
                    errorHandler.onErrorQuiet(it)
                }
            )
            .connect()
    }

    /**
     * A saved lastActiveAddress is restored and cleared. After that, an address that is still not
     * ready is re-sent, so both events can fire in one call.
     */
    fun setCollapsedPopupState() {
        state.lastActiveAddress?.let {
            changeState { _ -> copy(address = it, lastActiveAddress = null) }
            emit(UpdateCurrentLocation(it))
        }

        if (!state.address.isReady)
            emit(UpdateCurrentLocation(state.address))
    }

    /**
     * This emits an instant MoveCamera, unlike the AnimateCamera used after locating the user.
     * Both use BUILD_ZOOM_LEVEL.
     */
    private fun safeMoveCameraWithZoom(coordinates: Coordinates) {
        // Передаём в CameraPosition новый экземпляр координат
        emit(
            MoveCamera(
                CameraPosition(
                    Coordinates(coordinates.latitude, coordinates.longitude),
                    BUILD_ZOOM_LEVEL
                )
            )
        )
    }

    /**
     * City, street, house, coords and formatted text are overwritten together. The result is
     * checked for a missing house and remembered as lastActiveAddress.
     */
    private fun setAddressFromSuggestion(suggestion: Suggestion) {
        RemoteLogger.logEvent("Setting a suggestion in userAddressPresentation. Current coords: ${suggestion.coordinates}")
        changeState {
            copy(
                address = address.copy(
                    city = suggestion.city,
                    street = suggestion.street,
                    house = suggestion.house,
                    coords = suggestion.coordinates,
                    suggestionFormatted = suggestion.formattedAddress
                )
            )
        }
        checkAddress(state.address)
        setLastActiveAddress()
    }

    private fun setLastActiveAddress() {
        changeState { copy(lastActiveAddress = state.address) }
    }

    private fun showAddressIsNotReadyInfoMessage(errorType: AddressErrorType) {
        // The source is kept only for the two address-list entry points; any other source is
        // logged as null.
        val eventSource = state.source.takeIf {
            it == EventSource.DELIVERY_ADDRESSES || it == EventSource.CHOOSE_REST_OR_ADDRESS
        }
        analytics.logEvent(AddressGeolocationErrorEvent(errorType, source = eventSource))
        // The message is posted with isErrorMessage = false, for all three error types.
        emit(ShowMessage(Message(resourceManager.getString(R.string.geolocation_error)), isErrorMessage = false))
    }

    private fun showHouseErrorInfoMessage() {
        emit(ShowMessage(Message(resourceManager.getString(R.string.house_empty))))
    }

    /**
     * With permission and location on, updates start. The address is then replaced from the device
     * location unless edit mode opened the map without a click; for example, edit mode on map
     * ready starts updates but keeps the stored address. Without them, only a click with requests
     * allowed shows the dialog.
     */
    private fun startLocation(hasClicked: Boolean) {
        val hasPermission = hasLocationPermissionUseCase()
        val locationEnabled = GeoUtils.isLocationEnabled(applicationContext)

        if (hasPermission && locationEnabled) {
            startLocationService()

            if (!state.isEditMode || hasClicked) {
                locationStateDisposable = locationInteractor.observeLocationEnabled()
                    .subscribe { enabled ->
                        if (enabled) {
                            getUserLocation()
                        }

                        locationStateDisposable.dispose()
                    }
            }
        } else if (state.isEditMode && !hasClicked) {
            // without ui
        } else if (hasClicked && userSettingsInteractor.canShowLocationRequest()) {
            emit(ShowLocationDialog(hasPermission = hasLocationPermissionUseCase(), source = EventSource.ADD_ADDRESS))
        }
    }

    private fun startLocationService() {
        // Location updates are requested with showDialog = true.
        locationInteractor.startLocationUpdates(showDialog = true)
    }

    // если среди подсказок есть тот же адрес ближе 500 метров,
    // берём координаты подсказки, иначе возвращаем адрес без изменений
    private fun verifyAddress(
        suggestions: List<Suggestion>,
        newAddress: UserDeliveryAddress
    ): UserDeliveryAddress {
        // City, street and house must match exactly as strings, and the first match wins. The
        // distance check is strict: 320 m replaces the coordinates, while exactly 500 m does not.
        val suggestion = suggestions
            .firstOrNull { suggestion ->
                suggestion.city == newAddress.city
                    && suggestion.street == newAddress.street
                    && suggestion.house == newAddress.house
                    && GeoUtils.distanceBetween(suggestion.coordinates, newAddress.coords) < DISTANCE_FROM_ADDRESS_IN_METERS
            }

        return suggestion?.let { newAddress.copy(coords = it.coordinates) } ?: newAddress
    }

    /**
     * The default point is used when a loaded address has no coordinates. Zoom 20 is used for both
     * camera moves, and the distance applies to verifyAddress.
     */
    private companion object {

        // Адрес по умолчанию, если координаты не получены - Москва
        const val DEFAULT_LAT = 55.751412
        const val DEFAULT_LNG = 37.61884
        const val PAR_ADDRESS = "address"
        const val BUILD_ZOOM_LEVEL = 20f
        const val DISTANCE_FROM_ADDRESS_IN_METERS = 500
    }
}
