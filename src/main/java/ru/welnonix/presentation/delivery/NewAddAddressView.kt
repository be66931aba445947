package ru.welnonix.presentation.delivery

import com.google.android.gms.maps.model.LatLng
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.welnonix.common.view.ErrorView
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.mvp.UserDeliveryAddressPresentation

/**
 * The screen that adds a delivery address or edits a saved one: a map with the chosen point, the
 * address suggestions and the fields of the address.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface NewAddAddressView : LoadingView, ErrorView {

    fun handleErrorAddressNotFound()

    @StateStrategyType(SkipStrategy::class)
    override fun showLoading()

    @StateStrategyType(SkipStrategy::class)
    override fun hideLoading()

    fun returnInPrevState()

    fun safeMoveCameraWithZoom(cameraLocationWithZoom: CameraLocationWithZoom)

    fun setBtnAddAddressDisabled()

    fun setBtnAddAddressEnabled()

    fun setSuggestions(sp: SuggestionsNotMappedPresentation)

    fun setUserLocation(latLng: LatLng)

    fun showAddressAdded()

    fun showDetailAddressInfo()

    /**
     * [addressSaved] tells whether the address being edited is already saved.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEditedAddress(address: UserDeliveryAddressPresentation, addressSaved: Boolean)

    override fun showError(message: String, callback: (() -> Unit)?)

    fun showErrorHouseIsNotEntered()

    fun showLocationDialog(hasPermission: Boolean)

    fun showSuggestions(suggestionsPresentation: SuggestionsNotMappedPresentation)

    fun updateCurrentLocation(location: UserDeliveryAddressPresentation?)

    /**
     * Where to move the map's camera and how close.
     */
    interface CameraLocationWithZoom {
        val location: LatLng
        val zoom: Float
    }
}
