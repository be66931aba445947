/*
 * Draws the restaurant map for its presenter. Restaurant markers, delivery-zone polygons and the
 * user's location each live in their own MapKit object collection, which is created lazily on
 * first use and cleared before each redraw. Marker taps and the location button report back to the
 * presenter, and the bottom order popup is shown, hidden and measured to pad the content and lift
 * the map logo. Camera moves end in moveCameraWithZoom from the base class. The collections belong
 * to the current view and are dropped in onDestroyView, so a recreated view draws into fresh ones.
 */
package ru.welnonix.feature.restaurants.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import app.map.BaseMapFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.Padding
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.mapview.MapView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.address.PolygonOption
import ru.welnonix.domain.model.restaurants.ClusteredMarker
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.feature.common.location.LocationControlActivity
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressActivity
import ru.welnonix.feature.delivery.address.pick.AddressPickerDialogActivity
import ru.welnonix.feature.restaurants.select.RestaurantSelectActivity
import ru.welnonix.model.api.api_interface.IRestaurant

/**
 * Restaurant map of RestaurantSelectActivity: markers of the restaurants, delivery zones, the
 * user's location and the chosen restaurant. The activity's intent extras are the arguments; the
 * selection result is handed back through the activity.
 */
@AndroidEntryPoint(BaseMapFragment::class)
class RestaurantsMapFragment : Hilt_RestaurantsMapFragment(), RestaurantsMapView, MapObjectTapListener {

    companion object {
        const val EXTRA_ORDER_SUCCESS = "RestaurantsMapFragment.ORDER_SUCCESS"
        /**
         * Half a zoom level is taken off a fitted camera so that markers on the edge of the box
         * are not drawn right at the screen border: a fitted zoom of 12 becomes 11.5.
         */
        private const val BOUNDS_ZOOM_OUT = 0.5f
    }

    @InjectPresenter
    lateinit var presenter: RestaurantsMapPresenter

    /**
     * Moxy calls createRestaurantsMapPresenter to build the presenter, and that method takes it
     * from this Hilt provider.
     */
    @Inject
    lateinit var presenterProvider: Provider<RestaurantsMapPresenter>

    private val binding by viewBinding(MapScreenBindingFactory())

    /**
     * Null while the fragment has no view, so callers get no map instead of reaching into the
     * binding of a destroyed view.
     */
    override val yMapView: MapView?
        get() = view?.let { binding.mapView }

    /**
     * Read this only while the view exists: requireView throws otherwise, and requireViewById
     * throws if the layout has no vfOrderTypeContainer.
     */
    private val bottomPopup: View
        get() = ViewCompat.requireViewById(requireView(), R.id.vfOrderTypeContainer)

    /**
     * Set when the search is closed by code, so the text change that follows does not start a
     * new search.
     */
    var needToCloseSearch = false

    /**
     * Each collection is created on the first draw and then reused; clear() empties the old
     * objects before every redraw.
     */
    private var markersCollection: MapObjectCollection? = null
    private var polygonsCollection: MapObjectCollection? = null
    private var locationCollection: MapObjectCollection? = null

    private var mapControlsReady = false

    @ProvidePresenter
    fun createRestaurantsMapPresenter(): RestaurantsMapPresenter = presenterProvider.get()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.map_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.myPlaceButton.setOnClickListener { presenter.onLocationSearchRequested() }
        // Zooms one level in around the current centre, for example from 14 to 15.
        binding.myPlaceZoomIn.setOnClickListener {
            yMapView?.map?.cameraPosition?.let { moveCameraWithZoom(it.target.toCoordinates(), it.zoom + 1) }
        }
        presenter.onViewCreated()
    }

    /**
     * These collections belong to this view's map; dropping them makes the next view create its
     * own through mapObjects().
     */
    override fun onDestroyView() {
        markersCollection = null
        polygonsCollection = null
        locationCollection = null
        super.onDestroyView()
    }

    override fun onCameraIdle() = Unit

    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        // Only placemarks that carry a ClusteredMarker are handled; returning false for any other
        // object lets MapKit pass the tap on.
        val marker = mapObject.userData as? ClusteredMarker ?: return false
        presenter.onMarkerClicked(marker)
        return true
    }

    override fun showLoading() {
        (activity as? LoadingView)?.showLoading()
    }

    override fun hideLoading() {
        (activity as? LoadingView)?.hideLoading()
    }

    override fun closeWithResult(data: Boolean?) {
        // No result is set and nothing is finished once the fragment is detached from its
        // activity.
        val host = activity ?: return
        // Only a caller that waits for the result gets one; the others just see the map close.
        if (arguments?.getBoolean(RestaurantSelectActivity.EXTRA_OPENED_FOR_RESULT) == true) {
            // A null result is sent as false.
            host.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ORDER_SUCCESS, data ?: false))
        }
        host.finish()
    }

    override fun setClusteredMarkers(markers: MutableList<*>?) {
        // Without a map yet, the call returns and nothing is cached, so a later call tries again.
        val collection = markersCollection ?: mapObjects()?.addCollection()?.also { markersCollection = it } ?: return
        collection.clear()
        // filterIsInstance drops nulls and items of other types, so a null list, or one with
        // nothing drawable, leaves the collection empty.
        markers.orEmpty().filterIsInstance<ClusteredMarker>().forEach { marker ->
            collection.addPlacemark().apply {
                geometry = marker.position.toPoint()
                // The marker is stored on the placemark as userData, which is how onMapObjectTap
                // gets it back.
                userData = marker
                addTapListener(this@RestaurantsMapFragment)
            }
        }
    }

    override fun safeMoveCameraByBounds(markerLocations: MutableList<Coordinates>?) {
        val locations = markerLocations.orEmpty()
        if (locations.isEmpty()) return
        val map = yMapView?.map ?: return
        // The box spans the smallest and largest latitude and longitude: points (55.8, 37.5) and
        // (55.7, 37.7) give the corners (55.7, 37.5) and (55.8, 37.7).
        val box = BoundingBox(
            Point(locations.minOf { it.latitude }, locations.minOf { it.longitude }),
            Point(locations.maxOf { it.latitude }, locations.maxOf { it.longitude }),
        )
        // MapKit works out the camera that fits the box; only its target and zoom are kept.
        val position = map.cameraPosition(box)
        moveCameraWithZoom(position.target.toCoordinates(), position.zoom - BOUNDS_ZOOM_OUT)
    }

    override fun safeMoveCameraByPoints(markerLocations: MutableList<Coordinates>?) {
        safeMoveCameraByBounds(markerLocations)
    }

    override fun safeMoveCameraWithZoom(zoomInfo: RestaurantsMapView.CameraZoomInfo?) {
        zoomInfo ?: return
        moveCameraWithZoom(zoomInfo.location, zoomInfo.zoom)
    }

    override fun setPreselectedRestaurant(
        preselectedRestaurant: IRestaurant?,
        addressInfo: String?,
        zoomMapNeeded: Boolean,
        selectByMarker: Boolean,
        changePopupVisibility: Boolean,
    ) {
        preselectedRestaurant ?: return
        if (zoomMapNeeded) {
            showClickedRestaurantOnMap(preselectedRestaurant)
        }
        if (changePopupVisibility) {
            setBottomPopupVisibility(true)
        }
    }

    override fun showLocationDialog() {
        startActivity(Intent(requireContext(), LocationControlActivity::class.java))
    }

    override fun toggleLocationBtnDesign(enabled: Boolean) {
        binding.myPlaceButton.isSelected = enabled
    }

    override fun initMap(isUserRegDataLoaded: Boolean) {
        // Places the map logo in the bottom-right corner through the base class's initMap.
        initMap(HorizontalAlignment.RIGHT, VerticalAlignment.BOTTOM)
    }

    /**
     * Padding(0, heightPx) leaves the horizontal offset at zero and lifts the logo by heightPx,
     * which keeps it above the bottom popup when the popup's height is passed in.
     */
    override fun updateYandexLogoPaddingVertical(heightPx: Int) {
        yMapView?.map?.logo?.setPadding(Padding(0, heightPx))
    }

    override fun updateRestaurantSelectionList(
        undeliverableAddrList: MutableList<out IRestaurant>?,
        nearestFreeDeliveryRestaurant: IRestaurant?,
        addedToBackStack: Boolean,
    ) {
        // Only the nearest free-delivery restaurant matters here: the camera centres on it, and
        // nothing happens when it is null.
        nearestFreeDeliveryRestaurant?.let { showClickedRestaurantOnMap(it) }
    }

    override fun hideBottomPopupForcibly(animate: Boolean) {
        bottomPopup.isVisible = false
    }

    override fun setPolygons(polygons: MutableList<*>?) {
        val collection = polygonsCollection ?: mapObjects()?.addCollection()?.also { polygonsCollection = it } ?: return
        collection.clear()
        polygons.orEmpty().filterIsInstance<PolygonOption>().forEach { option ->
            collection.addPolygon(Polygon(LinearRing(option.points.map { it.toPoint() }), emptyList())).apply {
                fillColor = option.fillColor
            }
        }
    }

    override fun setGeolocationAvailableMode(available: Boolean) {
        binding.myPlaceButton.isActivated = available
    }

    override fun updateRestaurantDataInBottomPopup(restaurant: IRestaurant?) {
        restaurant ?: return
        setBottomPopupVisibility(true)
    }

    override fun updateCurrentLocation(location: Coordinates?) {
        // The previous location mark is cleared and the progress is hidden before the null check,
        // so a null location removes the mark and still ends the progress.
        val collection = locationCollection ?: mapObjects()?.addCollection()?.also { locationCollection = it } ?: return
        collection.clear()
        binding.myPlaceProgress.isVisible = false
        location ?: return
        collection.addPlacemark().geometry = location.toPoint()
    }

    override fun setMapControlsIsReady(canUpdate: Boolean) {
        mapControlsReady = canUpdate
        binding.myPlaceButton.isEnabled = canUpdate
    }

    override fun toggleRestaurantMenuBtnDesign(activated: Boolean) = Unit

    override fun toggleOrderDeliveryBtnVisibility(activated: Boolean) = Unit

    override fun openPickAddressScreen() {
        startActivity(Intent(requireContext(), AddressPickerDialogActivity::class.java))
    }

    override fun openAddDeliveryAddressScreen() {
        startActivity(DeliveryAddAddressActivity.getAddAddressIntent(requireContext()))
    }

    override fun applyInsets(isDelivery: Boolean) {
        // This uses the popup's current height, so before the popup's first layout the padding is
        // 0 even in delivery mode.
        binding.content.updatePadding(bottom = if (isDelivery) bottomPopup.height else 0)
    }

    override fun observeBottomViewHeightUpdates(observe: Boolean) {
        if (observe) {
            // Each layout change of the popup lifts the logo by the popup's new height; passing
            // false adds nothing and does not remove a listener added earlier.
            bottomPopup.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                updateYandexLogoPaddingVertical(v.height)
            }
        }
    }

    override fun setFilterMarkerVisible(selected: Boolean) = Unit

    override fun setBottomPopupVisibility(animate: Boolean) {
        bottomPopup.isVisible = true
    }

    /**
     * Centres the map on the tapped restaurant of the search list.
     */
    fun showClickedRestaurantOnMap(restaurant: IRestaurant?) {
        val location = restaurant?.location ?: return
        // Always zoom 16, whatever the current camera is.
        moveCameraWithZoom(Coordinates(location.latitude, location.longitude), 16f)
    }

    fun clearSearchListView() {
        needToCloseSearch = false
    }

    private fun mapObjects(): MapObjectCollection? = yMapView?.map?.mapObjects

    private fun Coordinates.toPoint() = Point(latitude, longitude)

    private fun Point.toCoordinates() = Coordinates(latitude, longitude)
}
