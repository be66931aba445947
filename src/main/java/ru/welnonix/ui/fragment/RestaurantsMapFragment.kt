/*
 * Shows restaurants on a Yandex MapKit map and lets the user pick one by tapping a marker or by
 * searching a list, then shows the picked restaurant's details in a bottom slide-down popup. The
 * fragment acts as a passive MVP view: RestaurantSelectMapPresenter decides what to show and calls
 * back into setClusteredMarkers, setPreselectedRestaurant, setPolygons and the safeMoveCamera
 * methods, while taps, text changes and filter changes are forwarded to the presenter. Markers
 * live in three map-object collections built in onViewCreated, which must run before the presenter
 * draws anything. Selection state is shared between currentSelectedMapObject, which holds the
 * highlighted placemark, and preselectedRestaurant, which gates whether the bottom popup may open.
 * The host activity must be a MainActivity that implements RestaurantSelectMapListener; it
 * receives filter, menu, error and location-state requests.
 */
package ru.welnonix.ui.fragment

import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.BoundingBoxHelper
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.logo.Padding
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.Tools
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.ui_view.ViewProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import analytics.screen.EventSource
import moxy.presenter.InjectPresenter
import extensions.dpToPxRounded
import ru.welnonix.R
import ru.welnonix.common.view.ErrorView
import ru.welnonix.extension.setVisible
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.model.route.google.ClusteredMarker
import ru.welnonix.mvp.model.model_impl.FilterState
import ru.welnonix.mvp.presenter.RestaurantFilterListener
import ru.welnonix.mvp.presenter.RestaurantSelectMapPresenter
import ru.welnonix.mvp.view.RestaurantSelectMapView
import ru.welnonix.mvp.view.RestaurantSelectMapView.CameraLocationWithZoom
import ru.welnonix.mvp.view.ArrivalView
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.ui.adapter.RestaurantSearchListAdapter
import ru.welnonix.util.CollectionUtils
import ru.welnonix.util.DateUtil
import keyboard.KeyboardUtils as KeyboardUtil
import ru.welnonix.util.RxUtil
import ru.welnonix.util.TextUtil
import ru.welnonix.util.ViewUtil
import ru.welnonix.util.view.FocusClearEditText
import ru.welnonix.util.view.ForMapSlideDownView
import ru.welnonix.util.view.SquareToggleButton

class RestaurantsMapFragment :
    BaseYandexMapFragment(),
    RestaurantSelectMapView,
    ClusterListener,
    RestaurantSearchListAdapter.RestaurantListener,
    MapObjectTapListener,
    ArrivalView,
    CameraListener,
    ForMapSlideDownView.SlideDownListener,
    ClusterTapListener {

    /**
     * Injected through Moxy's annotation; onArrive checks isInitialized because that callback can
     * come before injection.
     */
    @InjectPresenter
    lateinit var presenter: RestaurantSelectMapPresenter

    /**
     * Plain collection holding only the current-location placemark, so that marker is never merged
     * into a cluster.
     */
    private lateinit var mapObjects: MapObjectCollection
    /**
     * Restaurant placemarks that MapKit groups into clusters; this fragment is its
     * ClusterListener, so each new cluster goes through onClusterAdded.
     */
    private lateinit var mapObjectsClusterized: ClusterizedPlacemarkCollection
    /**
     * Set to the host activity in onActivityCreated; stays null before that, so every call through
     * it is null-safe and silently skipped until then.
     */
    private var listener: RestaurantSelectMapListener? = null
    /**
     * Mirrors the last value given to setGeolocationAvailableMode and decides whether the nearest
     * filter may take effect and whether the home button is shown.
     */
    private var isGeolocationAvailable: Boolean = false
    /**
     * Non-null only while the waiting-for-geolocation rotation is running, which lets
     * setGeolocationAvailableMode stop it once and only once.
     */
    private var waitGeoAnimation: Animation? = null
    /**
     * True until the first searchModeOn of a search session; it makes sure the popup visibility is
     * captured once, before search hides the popup.
     */
    private var isSearchModeOnBegin = true
    /**
     * While true, the safeMoveCamera methods defer camera moves until mapUnblockedForCommands
     * emits.
     */
    private var isMapBlockedForCommands = false
    /**
     * The pending auto-hide of the service description bubble, kept so that a new tap can cancel
     * the old timer.
     */
    private var hideRestaurantServiceTask: Runnable? = null
    /**
     * Whether the bottom popup was visible when search began; searchModeOff reopens it only in
     * that case.
     */
    private var isBottomPopupIsVisible = false
    /**
     * Makes the geolocation prompt from the filter drawer appear at most once per fragment
     * instance.
     */
    private var wasGeoLocationAsked: Boolean = false
    /**
     * Each marker look gets its own provider, inflated once in onViewCreated and reused for every
     * placemark in that state.
     */
    private lateinit var markerGreyProvider: ViewProvider
    private lateinit var markerGreyCrownProvider: ViewProvider
    private lateinit var markerGreenProvider: ViewProvider
    private lateinit var markerGreenCrownProvider: ViewProvider
    private lateinit var markerOrangeProvider: ViewProvider
    private lateinit var markerOrangeCrownProvider: ViewProvider
    private lateinit var markerCurrentLocationProvider: ViewProvider
    /**
     * One inflated cluster view shared by all clusters; onClusterAdded rewrites its count text
     * before wrapping it.
     */
    private lateinit var orangeMarkerView: View
    /**
     * -1 means not yet measured; calculateHeightWithSoftKeyboard fills in the root content height.
     */
    private var rootHeight = -1
    /**
     * -1 until the keyboard is detected; as a layout height -1 equals MATCH_PARENT, so the list
     * fills its parent until a real value is measured.
     */
    private var searchListMaxHeight = -1
    /**
     * The restaurant whose details are in the popup; setBottomPopupVisibility does nothing while
     * it is null.
     */
    private var preselectedRestaurant: IRestaurant? = null

    /**
     * Emits when the map accepts commands again; deferred camera moves subscribe to it and dispose
     * themselves after the first emission.
     */
    private val mapUnblockedForCommands = PublishSubject.create<RxUtil.Irrelevant>()

    private var restaurantSearchListAdapter: RestaurantSearchListAdapter? = null
    /**
     * Set right before the search text is cleared on purpose, so the next afterTextChanged only
     * hides the clear button instead of reloading the list.
     */
    private var needToCloseSearch = false

    /**
     * Anchors each placemark icon at its bottom-centre point, so the tip of the pin sits on the
     * coordinate.
     */
    private val placemarkStyle = IconStyle(PointF(0.5f, 1.0f), null, null, null, null, null, null)

    /**
     * The placemark drawn in the selected look; decorateMarkerSelection resets it before
     * highlighting another one, and setClusteredMarkers restores it after a rebuild.
     */
    private var currentSelectedMapObject: PlacemarkMapObject? = null

    /**
     * Cold interval: each subscription starts its own 5-second timer and delivers ticks on the
     * main thread, so onResume disposes the old one before subscribing again.
     */
    private val updateRestaurantInfoObservable =
        Observable.interval(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())

    private var updateRestaurantInfoDisposable: Disposable? = null

    /**
     * Delivery or zone polygons, kept apart from the markers so clearMap and setPolygons can wipe
     * them without touching placemarks.
     */
    private lateinit var polygonsMapObjects: MapObjectCollection

    /**
     * One-shot subscriptions for deferred camera moves; the move-by-points and move-with-zoom
     * requests share the second field.
     */
    private var disposableCameraBounds: Disposable? = null
    private var disposableCameraMove: Disposable? = null

    /**
     * Where the current-location marker was last placed; onCameraIdle uses it to set the home
     * button's checked state and skips the check while it is null.
     */
    private var userPositionPoint: Point? = null

    /**
     * Passes isActive as the nearest flag and copies entries 1 through 9 of the stored filters, by
     * position, into openNow through table; entry 0 is not read here.
     */
    private fun activateNearestFilter(isActive: Boolean) {
        listener?.let { listener ->
            val filtersFromPrefs = presenter.filtersFromPrefs
            listener.setNearestFilters(
                isActive,
                filtersFromPrefs[1],
                filtersFromPrefs[2],
                filtersFromPrefs[3],
                filtersFromPrefs[4],
                filtersFromPrefs[5],
                filtersFromPrefs[6],
                filtersFromPrefs[7],
                filtersFromPrefs[8],
                filtersFromPrefs[9]
            )
        }
    }

    /**
     * Measures how tall the search list may grow while the soft keyboard is open. Every call adds
     * a new global-layout listener, and each one removes itself only after the visible frame has
     * shrunk past the threshold.
     */
    private fun calculateHeightWithSoftKeyboard() {
        val window = requireActivity().window
        val decorView = window.decorView
        val content = decorView.findViewById<View>(android.R.id.content)
        // Taken at call time, so it is the content height before the keyboard opens; the listener
        // compares later frames against it.
        rootHeight = content.height
        content.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                decorView.getWindowVisibleDisplayFrame(r)

                // Example: rootHeight 1920 gives a threshold of 1920 / 10 * 2 = 384 in integer
                // math; a visible frame of 1100 gives a difference of 820, which counts as the
                // keyboard being open.
                val heightDiff = rootHeight - r.height()

                // the keyboard is considered open when it takes more than a fifth of the root height
                if (heightDiff > rootHeight / 10 * 2) {
                    // Removed before measuring, so the limit is computed once, on the first layout
                    // with the keyboard open.
                    content.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // The room left above the keyboard minus the search bar and two fixed margins;
                    // for example 1100 - 150 - 40 - 40 = 870 px for the list.
                    val height =
                        r.height() -
                            requireView().findViewById<RelativeLayout>(R.id.search_text_container_layout).measuredHeight -
                            requireActivity().resources.getDimensionPixelSize(R.dimen.map_select_keyboard_offset_top) -
                            requireActivity().resources.getDimensionPixelSize(R.dimen.map_select_keyboard_offset_bottom)
                    searchListMaxHeight = height
                }
            }
        })
    }

    /**
     * The menu button stays visible but is disabled and half transparent when the restaurant has
     * no menu.
     */
    private fun checkHasMenu(restaurant: IRestaurant) {
        if (restaurant.isBlockedByMenuNotExists) {
            requireView().findViewById<TextView>(R.id.select_restaurant_my_menu).isEnabled = false
            requireView().findViewById<TextView>(R.id.select_restaurant_my_menu).alpha = 0.5F
        } else {
            requireView().findViewById<TextView>(R.id.select_restaurant_my_menu).isEnabled = true
            requireView().findViewById<TextView>(R.id.select_restaurant_my_menu).alpha = 1.0F
        }
    }

    /**
     * Empties the adapter, hides the list panel and gives the list its content height back,
     * undoing any maximum height set by onChangeHeightList.
     */
    private fun clearSearchListView() {
        restaurantSearchListAdapter?.clearList()
        requireView().findViewById<RelativeLayout>(R.id.select_restaurant_list_layout).visibility = View.GONE
        requireView().findViewById<ViewGroup>(R.id.select_restaurant_list).layoutParams.height =
            ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the same params back is what makes the view request a new layout; changing the
        // height field alone does not.
        requireView().findViewById<ViewGroup>(R.id.select_restaurant_list).layoutParams =
            requireView().findViewById<ViewGroup>(R.id.select_restaurant_list).layoutParams
    }

    /**
     * Restaurant markers go into the clustered collection with this fragment as tap listener and
     * the ClusteredMarker stored as userData, which onMapObjectTap and decorateMarkerSelection
     * later cast back. A current-location marker instead goes into the plain collection without
     * tap listener or userData.
     */
    private fun createMarker(marker: ClusteredMarker, isSelected: Boolean): PlacemarkMapObject {
        val geoPoint = marker.position
        val point = Point(geoPoint.latitude, geoPoint.longitude)
        if (!marker.types.contains(ClusteredMarker.MarkerType.CURRENT_LOCATION)) {
            try {
                val placemark = mapObjectsClusterized.addPlacemark(point)
                placemark.setView(getPlacemarkViewProvider(marker, isSelected), placemarkStyle)
                placemark.userData = marker
                placemark.addTapListener(this)
                return placemark
            } catch (e: RuntimeException) {
                e.printStackTrace()
                val placemark = mapObjectsClusterized.addPlacemark(Point(0.0, 0.0))
                placemark.setView(getPlacemarkViewProvider(marker, isSelected), placemarkStyle)
                placemark.userData = marker
                placemark.addTapListener(this)
                return placemark
            }
        } else {
            // Recorded before adding, so onCameraIdle can compare the visible region against the
            // user's position.
            userPositionPoint = point
            return mapObjects.addPlacemark(point, markerCurrentLocationProvider)
        }
    }

    /**
     * Keeps at most one placemark highlighted: the previous one is redrawn unselected first, then
     * the new one gets the requested look. Example: with A selected, tapping B redraws A plain and
     * B selected; calling it for A with false leaves nothing selected.
     */
    private fun decorateMarkerSelection(mapObject: PlacemarkMapObject?, isSelected: Boolean) {
        if (mapObject != null) {
            val marker: ClusteredMarker = mapObject.userData as ClusteredMarker
            val currentSelectedMarker = currentSelectedMapObject?.userData as ClusteredMarker?
            if (currentSelectedMapObject != null && currentSelectedMarker != null) {
                currentSelectedMapObject?.setView(getPlacemarkViewProvider(currentSelectedMarker, false), placemarkStyle)
                currentSelectedMapObject = null
            }
            mapObject.setView(getPlacemarkViewProvider(marker, isSelected), placemarkStyle)
            if (isSelected) {
                currentSelectedMapObject = mapObject
            } else {
                currentSelectedMapObject = null
            }
        }
    }

    /**
     * The adapter is created and attached only on the first call; later calls just ask the
     * presenter to refill its restaurant cache.
     */
    private fun fillRestaurantsList() {
        if (restaurantSearchListAdapter == null) {
            restaurantSearchListAdapter = RestaurantSearchListAdapter(this)
            requireView().findViewById<RecyclerView>(R.id.select_restaurant_list).adapter = restaurantSearchListAdapter
        }
        presenter.fillRestaurantsCache()
    }

    /**
     * Gives the screen area MapKit treats as the visible map, so moves centre on the part not
     * covered by the search bar or the open popup. The top edge is the bottom of the search
     * container.
     */
    private fun getCurrentFocusRect(): ScreenRect {
        // Example: map height 2000 and popup container height 800 give an offset of (2000 - 800) /
        // 2 = 600, so the rect ends at y = 1400; with the popup closed it reaches the map bottom.
        val offset =
            if (requireView().findViewById<ForMapSlideDownView>(R.id.select_restaurant_bottom_popup).isOpened()) {
                val screenHeight =
                    requireView().findViewById<MapView>(R.id.mapView).height()
                val bottomPopupHeight =
                    requireView().findViewById<LinearLayout>(R.id.slide_down_container).height
                ((screenHeight - bottomPopupHeight) / 2).toFloat()
            } else {
                0f
            }
        val topLeftPoint =
            ScreenPoint(
                0f,
                requireView().findViewById<FrameLayout>(R.id.search_container).bottom.toFloat()
            )

        val bottomRightPoint =
            ScreenPoint(
                requireView().findViewById<MapView>(R.id.mapView).width().toFloat(),
                requireView().findViewById<MapView>(R.id.mapView).height().toFloat() - offset
            )
        return ScreenRect(topLeftPoint, bottomRightPoint)
    }

    /**
     * Picks the marker look by checking the marker types in a fixed order: not-mobile restaurant
     * first, then current location, then selected restaurant, then nearest or ordinary restaurant.
     */
    private fun getPlacemarkViewProvider(
        marker: ClusteredMarker,
        isSelected: Boolean
    ): ViewProvider {
        // The orange provider is the fallback for current-location markers and for markers
        // matching none of the branches.
        var result = markerOrangeProvider
        val types = marker.types
        // Non-mobile restaurants are always grey, with a crown when they are the selected
        // restaurant, and isSelected does not change their look.
        if (types.contains(ClusteredMarker.MarkerType.NOT_MOBILE_RESTAURANT)) {
            if (types.contains(ClusteredMarker.MarkerType.SELECTED_RESTAURANT)) {
                result = markerGreyCrownProvider
            } else {
                result = markerGreyProvider
            }
        } else if (types.contains(ClusteredMarker.MarkerType.CURRENT_LOCATION)) {
            // the current location keeps the default provider
        } else if (types.contains(ClusteredMarker.MarkerType.SELECTED_RESTAURANT)) {
            if (isSelected) {
                result = markerGreenCrownProvider
            } else {
                result = markerOrangeCrownProvider
            }
        } else if (types.contains(ClusteredMarker.MarkerType.NEAREST_RESTAURANT) ||
            types.contains(
                ClusteredMarker.MarkerType.ORDINARY_RESTAURANT
            )
        ) {
            if (isSelected) {
                result = markerGreenProvider
            } else {
                result = markerOrangeProvider
            }
        }
        return result
    }

    /**
     * Registers a filter callback on the host MainActivity and sets the filter badge from its
     * current filters; onDestroyView unregisters it.
     */
    private fun initFilters() {
        (activity as MainActivity).setFilterListener(object : RestaurantFilterListener {
            override fun onClearSelection() {
                presenter.clearPreselectedRestaurant()
            }

            override fun onFiltersChanged(
                nearest: Boolean,
                openNow: Boolean,
                wifi: Boolean,
                app: Boolean,
                delivery: Boolean,
                kingDrive: Boolean,
                childrenParty: Boolean,
                breakfast: Boolean,
                parking: Boolean,
                table: Boolean
            ) {
                // The badge shows when any filter counts as active; nearest counts only while
                // geolocation is available, and childrenParty does not affect it.
                requireView().findViewById<ImageView>(R.id.filter_restaurant_marker).visibility =
                    (
                        if (nearest && isGeolocationAvailable || openNow || wifi || app || delivery || kingDrive ||
                            breakfast || parking || table
                        ) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                        )
                // Choosing nearest without geolocation clears that filter in the drawer and shows
                // the location state once; later choices in this fragment instance skip the
                // prompt.
                if (nearest && !isGeolocationAvailable && !wasGeoLocationAsked) {
                    (requireActivity() as MainActivity).clearNearestFilter()
                    onGeoWaitClick()
                    wasGeoLocationAsked = true
                }
                // The presenter receives nearest only when geolocation is available; three
                // positions are always false and childrenParty is not forwarded.
                presenter.changeFilterState(
                    nearest && isGeolocationAvailable,
                    openNow,
                    false,
                    kingDrive,
                    table,
                    false,
                    delivery,
                    app,
                    wifi,
                    parking,
                    breakfast,
                    false
                )
            }
        })
        requireView().findViewById<ImageView>(R.id.filter_restaurant_marker).visibility =
            (if ((activity as MainActivity).hasActiveRestaurantFilters()) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Each service icon in the popup opens a short description bubble with its own text and icon;
     * the close button hides the bubble at once.
     */
    private fun initRestaurantServicesDescription() {
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_opened).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showServiceDescription(getString(R.string.restaurant_service_open_now), R.drawable.ic_restaurant_order)
            }
        })
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_wifi).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showServiceDescription(
                    getString(R.string.restaurant_service_wifi),
                    R.drawable.ic_icon_filter_wifi_active
                )
            }
        })
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_app).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showServiceDescription(
                    getString(R.string.restaurant_service_mobile),
                    R.drawable.ic_icon_order_via_app
                )
            }
        })
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_delivery).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showServiceDescription(getString(R.string.restaurant_service_delivery), R.drawable.ic_delivery)
            }
        })
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_kingdrive).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showServiceDescription(
                    getString(R.string.restaurant_service_kingdrive),
                    R.drawable.ic_icon_king_drive_active
                )
            }
        })
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_children_party)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    showServiceDescription(
                        getString(R.string.restaurant_service_children_party),
                        R.drawable.ic_chldrn_party
                    )
                }
            })
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_breakfast).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showServiceDescription(
                    getString(R.string.restaurant_service_breakfast),
                    R.drawable.ic_breakfast
                )
            }
        })
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_nearest).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showServiceDescription(
                    getString(R.string.restaurant_service_nearest),
                    R.drawable.ic_lightning
                )
            }
        })
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_parking).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showServiceDescription(
                    getString(R.string.restaurant_service_parking),
                    R.drawable.ic_icon_parking_active
                )
            }
        })
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_table).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showServiceDescription(
                    getString(R.string.restaurant_service_table),
                    R.drawable.ic_icon_filter_table_active
                )
            }
        })

        requireView().findViewById<ImageView>(R.id.restaurantServiceCloseButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                requireView().findViewById<FrameLayout>(R.id.restaurantServiceContainer).visibility = View.GONE
            }
        })
    }

    /**
     * Wires the search field so that focus switches search mode on and off, text changes drive the
     * restaurant list, and the clear button and list backdrop reset or leave search.
     */
    private fun initSearchListeners() {
        requireView().findViewById<FocusClearEditText>(R.id.search_restaurant_text).onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    clearSearchListView()
                    searchModeOn()
                } else {
                    // searchModeOff clears the text, which fires afterTextChanged; the flag turns
                    // that callback into a no-op apart from hiding the clear button.
                    needToCloseSearch = true
                    searchModeOff()
                }
            }
        requireView().findViewById<FocusClearEditText>(R.id.search_restaurant_text).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Consumes the flag once, so only the programmatic clearing is skipped and the
                // next user edit is handled normally.
                if (needToCloseSearch) {
                    needToCloseSearch = false
                    requireView().findViewById<ImageView>(R.id.search_restaurant_clear_search).visibility = View.GONE
                    return
                }

                // Empty text shows the full restaurant list again and measures the keyboard height
                // for it.
                if (s.length == 0) {
                    clearSearchListView()
                    presenter.fillRestaurantsCache()
                    calculateHeightWithSoftKeyboard()
                    requireView().findViewById<ViewGroup>(R.id.select_restaurant_list).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.select_restaurant_list_layout).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.search_restaurant_clear_search).visibility = View.GONE
                }

                if (s.isNotEmpty()) {
                    requireView().findViewById<ImageView>(R.id.search_restaurant_clear_search).visibility = View.VISIBLE
                }

                // One character only shows the clear button; from two on the name search runs.
                // Example: "a" does not search, "ab " searches for "ab" after trimming spaces and
                // control characters.
                if (s.length > 1) {
                    presenter.searchRestaurantsByName(s.toString().trim { it <= ' ' })
                }
                // Typing always hides the details popup so it does not cover the results.
                setBottomPopupVisibility(false)
            }
        })
        // Clearing keeps the user in search mode: the text is emptied, focus is requested again,
        // and the list is reset before searchModeOn refills it.
        requireView().findViewById<ImageView>(R.id.search_restaurant_clear_search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                requireView().findViewById<FocusClearEditText>(R.id.search_restaurant_text).setText("")
                requireView().findViewById<FocusClearEditText>(R.id.search_restaurant_text).requestFocus()
                clearSearchListView()
                searchModeOn()
            }
        })

        // Tapping outside the list leaves search; clearing focus reaches searchModeOff through the
        // focus listener, and the flag stops the reset text from reloading the list.
        requireView().findViewById<RelativeLayout>(R.id.select_restaurant_list_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                needToCloseSearch = true
                requireView().findViewById<FocusClearEditText>(R.id.search_restaurant_text).clearFocus()
            }
        })
    }

    /**
     * Frames every given location: the bounding boxes of all points are merged, MapKit computes a
     * camera for the merged box within the focus rect, and the camera moves there smoothly over
     * 0.35 s. An empty list leaves the camera where it is.
     */
    private fun moveCameraToPositions(locations: List<LatLng>) {
        if (locations.isEmpty()) return

        val mapView = requireView().findViewById<MapView>(R.id.mapView)
        val mapWindow = mapView.mapWindow
        // The focus rect is set first so that cameraPosition fits the box into the uncovered part
        // of the screen.
        mapWindow.setFocusRect(getCurrentFocusRect())

        // Starts from the first point's box and merges the others in one by one, so the result
        // spans all points.
        var boundingBox = BoundingBoxHelper.getBounds(
            Point(locations[0].latitude, locations[0].longitude)
        )
        for (i in 1 until locations.size) {
            val currentBounds =
                BoundingBoxHelper.getBounds(
                    Point(locations[i].latitude, locations[i].longitude)
                )
            boundingBox = BoundingBoxHelper.getBounds(boundingBox, currentBounds)
        }

        val newCameraPosition =
            requireView().findViewById<MapView>(R.id.mapView).map
                .cameraPosition(boundingBox)
        // Half a zoom level less than the fitted camera leaves a margin so edge markers are not
        // cut off, for example 14.0 instead of 14.5.
        requireView().findViewById<MapView>(R.id.mapView).map.move(
            CameraPosition(
                newCameraPosition.target,
                newCameraPosition.zoom - 0.5f,
                newCameraPosition.azimuth,
                newCameraPosition.tilt
            ),
            com.yandex.mapkit.Animation(com.yandex.mapkit.Animation.Type.SMOOTH, 0.35f),
            null
        )
    }

    /**
     * Takes the marker positions and frames them through moveCameraToPositions; a null or empty
     * list does nothing.
     */
    private fun moveCameraToPositionsByMarkers(markers: List<ClusteredMarker>) {
        if (CollectionUtils.isEmpty(markers)) {
            return
        }
        val coordinates = mutableListOf<LatLng>()
        for (marker in markers) {
            val mapPoint = marker.position
            coordinates.add(mapPoint)
        }
        moveCameraToPositions(coordinates)
    }

    /**
     * Asks the host to show the location state text supplied by the presenter.
     */
    private fun onGeoWaitClick() {
        listener?.showLocationState(presenter.currentLocationStateString)
    }

    /**
     * Leaves search: hides the keyboard and list, restores the dark theme of the search bar, and
     * reopens the popup if it was open when search began.
     */
    private fun searchModeOff() {
        KeyboardUtil.hideKeyboard(requireView().findViewById<RecyclerView>(R.id.select_restaurant_list), activity)
        requireView().findViewById<FocusClearEditText>(R.id.search_restaurant_text).background =
            ContextCompat.getDrawable(requireActivity(), R.drawable.bg_text_field)
        requireView().findViewById<RelativeLayout>(R.id.search_text_container_layout)
            .setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.black))
        requireView().findViewById<RelativeLayout>(R.id.select_restaurant_list_layout).visibility = View.GONE
        requireView().findViewById<ViewGroup>(R.id.select_restaurant_list).visibility = View.GONE
        // Clearing text here fires afterTextChanged; callers set needToCloseSearch first so that
        // callback skips the list reload.
        requireView().findViewById<FocusClearEditText>(R.id.search_restaurant_text).setText("")
        if (isBottomPopupIsVisible) {
            setBottomPopupVisibility(true)
        }
        isSearchModeOnBegin = true
    }

    /**
     * Enters search: refills the cache, measures the keyboard height, switches the search bar to
     * its light look and shows the list.
     */
    private fun searchModeOn() {
        presenter.fillRestaurantsCache()

        calculateHeightWithSoftKeyboard()

        requireView().findViewById<FocusClearEditText>(R.id.search_restaurant_text).background =
            ContextCompat.getDrawable(requireActivity(), R.drawable.bg_text_field_dark)
        requireView().findViewById<RelativeLayout>(R.id.search_text_container_layout)
            .setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
        requireView().findViewById<ViewGroup>(R.id.select_restaurant_list).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.select_restaurant_list_layout).visibility = View.VISIBLE
        // Only the first call of a session saves the popup state; later calls would otherwise
        // store false, since this method hides the popup.
        if (isSearchModeOnBegin) {
            isBottomPopupIsVisible = requireView().findViewById<ForMapSlideDownView>(R.id.select_restaurant_bottom_popup).isVisibleState()
        }
        isSearchModeOnBegin = false
        setBottomPopupVisibility(false)
    }

    /**
     * Un-highlights the selected marker and then hides the popup, so the map and the popup stay in
     * step.
     */
    private fun setBottomPopupInvisibleWithMarkerDecorate() {
        decorateMarkerSelection(currentSelectedMapObject, false)
        setBottomPopupVisibility(false)
    }

    /**
     * The title shows only when it is non-empty and the restaurant is mobile; any non-mobile
     * restaurant gets the order-unavailable text, and an empty title on a mobile restaurant hides
     * the whole title row.
     */
    private fun setBottomPopupTitle(bottomPopupTitle: String, restaurant: IRestaurant) {
        if (TextUtils.isEmpty(bottomPopupTitle) && restaurant.isMobile) {
            requireView().findViewById<LinearLayout>(R.id.select_restaurant_title_container).visibility = View.GONE
        } else if (TextUtils.isEmpty(bottomPopupTitle) && !restaurant.isMobile) {
            requireView().findViewById<LinearLayout>(R.id.select_restaurant_title_container).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.select_restaurant_bottom_popup_title).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.select_restaurant_bottom_popup_order_unavailable).visibility = View.VISIBLE
        } else if (restaurant.isMobile) {
            requireView().findViewById<LinearLayout>(R.id.select_restaurant_title_container).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.select_restaurant_bottom_popup_title).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.select_restaurant_bottom_popup_title).text = bottomPopupTitle
            requireView().findViewById<TextView>(R.id.select_restaurant_bottom_popup_order_unavailable).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.select_restaurant_title_container).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.select_restaurant_bottom_popup_title).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.select_restaurant_bottom_popup_order_unavailable).visibility = View.VISIBLE
        }
    }

    /**
     * Each service icon in the popup is shown only when the restaurant offers that service; the
     * nearest icon follows isNearest, which the order and menu buttons later report to the
     * presenter.
     */
    private fun setRestaurantStatusFlags(restaurant: IRestaurant, isNearest: Boolean) {
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_opened).setVisible(restaurant.isActive)
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_app).setVisible(restaurant.isMobile)
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_wifi).setVisible(restaurant.isWifi)
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_delivery).setVisible(restaurant.isDelivery)
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_kingdrive).setVisible(restaurant.isKingDrive)
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_children_party).setVisible(restaurant.isChildrenParty)
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_breakfast).setVisible(restaurant.isBreakfast)
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_nearest).setVisible(isNearest)
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_parking).setVisible(restaurant.isParkingActive)
        requireView().findViewById<SquareToggleButton>(R.id.popup_marker_table).setVisible(restaurant.isTableActive)
    }

    /**
     * Fills the schedule row and order button. The button state is reset first because the same
     * views are reused for each restaurant; otherwise a previous menu-less restaurant would leave
     * it dimmed.
     */
    private fun setSchedule(item: IRestaurant) {
        val workTime = item.timetable
        requireView().findViewById<TextView>(R.id.select_restaurant_do_button).isClickable = true
        requireView().findViewById<TextView>(R.id.select_restaurant_do_button).isEnabled = true
        requireView().findViewById<TextView>(R.id.select_restaurant_do_button).alpha = 1.0F

        var workStatusString: String = ""
        var workTimeString: String = ""
        // A restaurant without a menu gets a red alert and a dimmed, unclickable order button; the
        // clock colour chosen here is later replaced by the open or closed branch.
        if (item.isBlockedByMenuNotExists) {
            workStatusString = getString(R.string.select_restaurant_no_menu)
            workTimeString = ""
            requireView().findViewById<TextView>(R.id.select_restaurant_do_button).isClickable = false
            requireView().findViewById<TextView>(R.id.select_restaurant_do_button).alpha = 0.4F
            requireView().findViewById<TextView>(R.id.popup_select_restaurant_alert).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.popup_select_restaurant_alert)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.restaurant_schedule_red))
            requireView().findViewById<ImageView>(R.id.popup_select_restaurant_clock)
                .setColorFilter(ContextCompat.getColor(requireActivity(), R.color.restaurant_schedule_red))
            requireView().findViewById<ImageView>(R.id.popup_select_restaurant_clock).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.popup_select_restaurant_alert).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.popup_select_restaurant_clock)
                .setColorFilter(ContextCompat.getColor(requireActivity(), R.color.restaurant_schedule_green))
        }
        // The alert text stays empty for restaurants that have a menu, which matches its hidden
        // state.
        requireView().findViewById<TextView>(R.id.popup_select_restaurant_alert).text = workStatusString

        // Open restaurants show either the around-the-clock text or the closing time, all in
        // green.
        if (item.isActive) {
            if (item.isAllDay) {
                requireView().findViewById<TextView>(R.id.popup_select_restaurant_schedule).text =
                    TextUtil.capitalize(getString(R.string.select_restaurant_around_the_clock))
            } else {
                requireView().findViewById<TextView>(R.id.popup_select_restaurant_schedule).text =
                    getString(R.string.select_restaurant_to, DateUtil.formatDate(item.closeDateTime))
            }
            requireView().findViewById<TextView>(R.id.popup_select_restaurant_schedule)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.restaurant_schedule_green))
            requireView().findViewById<ImageView>(R.id.popup_select_restaurant_clock)
                .setColorFilter(ContextCompat.getColor(requireActivity(), R.color.restaurant_schedule_green))
        } else {
            // Closed restaurants show the closed text, followed by the opening time only when the
            // timetable has one, and the alert is hidden even for a menu-less restaurant.
            val startTime = DateUtil.formatDate(item.openDateTime)
            if (!TextUtils.isEmpty(workTime.openTime)) {
                workTimeString = getString(R.string.select_restaurant_opened_time, startTime)
            }
            requireView().findViewById<TextView>(R.id.popup_select_restaurant_schedule).text =
                getString(R.string.select_restaurant_closed) + workTimeString
            requireView().findViewById<TextView>(R.id.popup_select_restaurant_schedule)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.restaurant_schedule_red))
            requireView().findViewById<TextView>(R.id.popup_select_restaurant_alert).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.popup_select_restaurant_clock)
                .setColorFilter(ContextCompat.getColor(requireActivity(), R.color.restaurant_schedule_red))
        }
    }

    /**
     * Shows a bubble with the service name and icon, pops it open from its centre over 200 ms, and
     * hides it again after 3 seconds.
     */
    private fun showServiceDescription(name: String, icon: Int) {
        requireView().findViewById<TextView>(R.id.restaurantServiceDescription).text = name
        requireView().findViewById<TextView>(R.id.restaurantServiceDescription)
            .setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, icon, null), null, null, null)
        requireView().findViewById<FrameLayout>(R.id.restaurantServiceContainer).visibility = View.VISIBLE

        val animation = ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 200
        requireView().findViewById<FrameLayout>(R.id.restaurantServiceContainer).startAnimation(animation)

        // A pending hide from an earlier tap is cancelled, so each new tap gets a full 3 seconds.
        if (hideRestaurantServiceTask != null) {
            requireView().findViewById<FrameLayout>(R.id.restaurantServiceContainer).removeCallbacks(hideRestaurantServiceTask)
        }
        // The view may be gone by the time this runs, so it checks for an activity and looks up
        // the container through the nullable view.
        hideRestaurantServiceTask = Runnable {
            if (activity != null) {
                requireActivity().runOnUiThread {
                    view?.findViewById<FrameLayout>(R.id.restaurantServiceContainer)?.visibility =
                        View.GONE
                }
            }
        }
        requireView().findViewById<FrameLayout>(R.id.restaurantServiceContainer).postDelayed(hideRestaurantServiceTask, 3000)
    }

    override fun applyNearestFilter() {
        activateNearestFilter(true)
    }

    /**
     * Turns nearest and open-now on together and copies stored entries 2 through 9 into the
     * remaining filters by position.
     */
    override fun applyOpenNowNearestFilter() {
        listener?.let { listener ->
            val filtersFromPrefs = presenter.filtersFromPrefs
            listener.setNearestFilters(
                true,
                true,
                filtersFromPrefs[2],
                filtersFromPrefs[3],
                filtersFromPrefs[4],
                filtersFromPrefs[5],
                filtersFromPrefs[6],
                filtersFromPrefs[7],
                filtersFromPrefs[8],
                filtersFromPrefs[9]
            )
        }
    }

    /**
     * Keeps the Yandex logo above a panel that covers [paddingVertical] px of the map's bottom;
     * zero puts the logo back at its default place.
     */
    fun updateYandexLogoPaddingVertical(paddingVertical: Int) {
        // Returns quietly when the fragment has no view or map yet, so callers may call it at any
        // time.
        val mapView = view?.findViewById<MapView>(R.id.mapView) ?: return
        // The default margin is added to the caller's padding; for example 300 px of panel plus
        // the 6 dp default, if that is 18 px, puts the logo 318 px above the bottom.
        mapView.map.logo.setPadding(Padding(horizontalPadding(), paddingVertical + defaultVerticalPadding()))
    }

    /**
     * Removes only polygons; markers stay on the map.
     */
    override fun clearMap() {
        polygonsMapObjects.clear()
    }

    override fun clearNearestFilter() {
        activateNearestFilter(false)
    }

    /**
     * Clears nearest in the drawer and then reapplies the filters, so the presenter gets the
     * reduced set through onFiltersChanged.
     */
    override fun disableNearestFilter() {
        (activity as MainActivity).clearNearestFilter()
        (activity as MainActivity).reapplyRestaurantFilters()
    }

    override fun goHome() {
        presenter?.moveCurrentAndNearestTogether()
    }

    override fun goToCurrentSelectedRestaurant() {
        presenter?.goToCurrentSelectedRestaurant()
    }

    override fun goToMenu() {
        listener?.openMenu()
    }

    override fun hideBottomPopupForcibly() {
        setBottomPopupBtnVisibility(false)
    }

    /**
     * The host activity must implement RestaurantSelectMapListener, otherwise this throws; later
     * calls through listener rely on this.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity is RestaurantSelectMapListener) {
            listener = activity as RestaurantSelectMapListener?
        } else {
            throw IllegalStateException("Activity must implement RestaurantSelectMapListener")
        }
    }

    fun onRestaurantMapSelected(eventSource: EventSource) {
        presenter.onRestaurantMapSelected(eventSource)
    }

    override fun onArrive() {
        if (::presenter.isInitialized) {
            presenter.onArrive()
        }
    }

    /**
     * Marks the home button checked only while the user's position lies inside the visible region;
     * it skips when no position is known or the map view is gone.
     */
    override fun onCameraIdle() {
        if (userPositionPoint == null || view?.findViewById<MapView>(R.id.mapView) == null) return

        val map = requireView().findViewById<MapView>(R.id.mapView).map
        // Example: a visible box from (55.70, 37.50) to (55.80, 37.70) with the user at (55.75,
        // 37.60) checks the button, while (55.85, 37.60) unchecks it.
        val boundingBox = Tools.getBounds(map.visibleRegion)
        requireView().findViewById<SquareToggleButton>(R.id.select_restaurant_home_btn).setChecked(
            boundingBox.northEast.latitude >= userPositionPoint!!.latitude &&
                boundingBox.northEast.longitude >= userPositionPoint!!.longitude &&
                boundingBox.southWest.latitude <= userPositionPoint!!.latitude &&
                boundingBox.southWest.longitude <= userPositionPoint!!.longitude
        )
    }

    /**
     * Sets the list height from the result count: an empty result uses the measured maximum, one
     * or two items wrap their content, and three or more use the maximum.
     */
    override fun onChangeHeightList(isEmpty: Boolean, size: Int) {
        val layoutParams = requireView().findViewById<ViewGroup>(R.id.select_restaurant_list).layoutParams
        // When searchListMaxHeight is still -1 this becomes MATCH_PARENT, so the list fills its
        // parent.
        if (isEmpty) {
            layoutParams.height = searchListMaxHeight
        } else {
            if (size <= 2) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                layoutParams.height = searchListMaxHeight
            }
        }
        requireView().findViewById<ViewGroup>(R.id.select_restaurant_list).layoutParams = layoutParams
    }

    /**
     * Writes the placemark count into the shared cluster view, uses it as the cluster's look, and
     * makes taps on the cluster reach onClusterTap.
     */
    override fun onClusterAdded(cluster: Cluster) {
        orangeMarkerView.findViewById<TextView>(R.id.amu_text).text = cluster.size.toString()
        cluster.appearance.setView(ViewProvider(orangeMarkerView), placemarkStyle)
        cluster.addClusterTapListener(this)
    }

    /**
     * Zooms to show every placemark in the tapped cluster; returning true stops the tap from also
     * reaching the map.
     */
    override fun onClusterTap(cluster: Cluster): Boolean {
        val geoPoints = mutableListOf<LatLng>()
        val mapObjects = cluster.placemarks
        for (mapObject in mapObjects) {
            geoPoints.add(
                LatLng(
                    mapObject.geometry.latitude,
                    mapObject.geometry.longitude
                )
            )
        }
        moveCameraToPositions(geoPoints)
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_restaurant_select_map, container, false)
    }

    /**
     * Marker tap: open the popup, highlight the marker, tell the presenter, and centre the camera
     * on the marker at zoom 15.
     */
    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        // Has an effect only if a restaurant is already preselected; otherwise
        // setPreselectedRestaurant opens the popup once the presenter replies.
        setBottomPopupVisibility(true)
        val mark = mapObject as PlacemarkMapObject
        decorateMarkerSelection(mark, true)
        val marker: ClusteredMarker = mark.userData as ClusteredMarker
        // The cast works because createMarker stores the ClusteredMarker as userData on every
        // tappable placemark.
        presenter.preselectRestaurant(marker)

        val position = marker.position
        updateCurrentLocation(position)
        return true
    }

    /**
     * A tap on empty map clears the highlight, hides the popup and tells the presenter nothing is
     * selected.
     */
    override fun onMapTap(point: Point) {
        setBottomPopupInvisibleWithMarkerDecorate()
        presenter.deselectRestaurant()
    }

    /**
     * Stops the 5-second refresh while the fragment is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        updateRestaurantInfoDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Disposes any earlier subscription first so two timers never run at once.
        updateRestaurantInfoDisposable?.dispose()
        updateRestaurantInfoDisposable = updateRestaurantInfoObservable.subscribe {
            presenter.onUpdateTimerTick()
        }
    }

    /**
     * After the popup closes, the bubble is hidden and the focus rect grows back to the map
     * bottom; the guards skip this when the map or its window is gone.
     */
    override fun onSlideDownClosed() {
        requireView().findViewById<FrameLayout>(R.id.restaurantServiceContainer).visibility = View.GONE
        if (view?.findViewById<MapView>(R.id.mapView) != null) {
            if (requireView().findViewById<MapView>(R.id.mapView).mapWindow != null) {
                requireView().findViewById<MapView>(R.id.mapView).mapWindow.setFocusRect(getCurrentFocusRect())
            }
        }
    }

    /**
     * The popup now covers part of the map, so the focus rect is shrunk to keep later camera moves
     * centred in the visible part.
     */
    override fun onSlideDownOpened() {
        if (view?.findViewById<MapView>(R.id.mapView) != null) {
            if (requireView().findViewById<MapView>(R.id.mapView).mapWindow != null) {
                requireView().findViewById<MapView>(R.id.mapView).mapWindow.setFocusRect(getCurrentFocusRect())
            }
        }
    }

    /**
     * Order matters: the marker views and all three collections must exist before initMap and
     * presenter.onMapReady, because the presenter may draw markers right away.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inflated without a parent, since these views are only rendered into map icons.
        markerGreyProvider = ViewProvider(layoutInflater.inflate(R.layout.map_marker_grey, null))
        markerGreyCrownProvider = ViewProvider(layoutInflater.inflate(R.layout.map_marker_grey_crown, null))
        markerGreenProvider = ViewProvider(layoutInflater.inflate(R.layout.map_marker_green, null))
        markerGreenCrownProvider = ViewProvider(layoutInflater.inflate(R.layout.map_marker_green_crown, null))
        markerOrangeProvider = ViewProvider(layoutInflater.inflate(R.layout.marker_item_orange, null))
        markerOrangeCrownProvider = ViewProvider(layoutInflater.inflate(R.layout.map_marker_orange_crown, null))
        markerCurrentLocationProvider = ViewProvider(layoutInflater.inflate(R.layout.map_marker_current_location, null))
        // A separate inflation from the orange marker provider, so rewriting cluster counts does
        // not change single restaurant markers.
        orangeMarkerView = layoutInflater.inflate(R.layout.marker_item_orange, null)

        // Created with this fragment as ClusterListener, so every cluster appears through
        // onClusterAdded.
        mapObjectsClusterized =
            requireView().findViewById<MapView>(R.id.mapView).map.mapObjects
                .addClusterizedPlacemarkCollection(this)
        mapObjects =
            requireView().findViewById<MapView>(R.id.mapView).map.mapObjects
                .addCollection()
        polygonsMapObjects =
            requireView().findViewById<MapView>(R.id.mapView).map.mapObjects
                .addCollection()
        initMap()
        initFilters()
        initSearchListeners()
        fillRestaurantsList()

        // Debounced so a fast double tap does not send two order actions; the nearest flag is read
        // from the popup icon's visibility.
        ViewUtil.setDebouncedClickListener(
            {
                presenter.onRestaurantSelectedFromMap(requireView().findViewById<SquareToggleButton>(R.id.popup_marker_nearest).visibility == View.VISIBLE)
                presenter.onButtonClick("СДЕЛАТЬ ЗАКАЗ")
            },
            requireView().findViewById<TextView>(R.id.select_restaurant_do_button)
        )

        // Opens the full timetable of the restaurant shown in the popup and reports the click to
        // the presenter.
        requireView().findViewById<AppCompatImageView>(R.id.popup_select_restaurant_clock).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                (activity as MainActivity).showRestaurantSchedule(preselectedRestaurant)
                presenter.onRestaurantScheduleClick()
            }
        })
        requireView().findViewById<TextView>(R.id.select_restaurant_my_menu).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                presenter.onRestaurantSelectedFromMap(requireView().findViewById<SquareToggleButton>(R.id.popup_marker_nearest).visibility == View.VISIBLE)
                presenter.onButtonClick("ПОСМОТРЕТЬ МЕНЮ")
            }
        })
        requireView().findViewById<ImageView>(R.id.filter_search_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                (activity as MainActivity).openRestaurantFilterDrawer()
            }
        })
        // The home button moves to the user's position and reports a fixed label to the presenter.
        requireView().findViewById<SquareToggleButton>(R.id.select_restaurant_home_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                presenter.goToCurrentPosition()
                presenter.onButtonClick("location")
            }
        })

        // The popup reports open and close here, which keeps the camera focus rect in step.
        requireView().findViewById<ForMapSlideDownView>(R.id.select_restaurant_bottom_popup).setSlideDownListener(this)

        initRestaurantServicesDescription()

        // Last step, so the presenter only starts once the views and listeners are ready.
        presenter.onMapReady()
    }

    override fun onLeave() {}

    /**
     * Runs the move now, or waits for the next unblock signal while the map is blocked. The
     * deferred subscription disposes itself on its first emission, so the move runs once.
     */
    override fun safeMoveCameraByBounds(markers: List<ClusteredMarker>) {
        if (isMapBlockedForCommands) {
            disposableCameraBounds = mapUnblockedForCommands!!.subscribe { irrelevant: RxUtil.Irrelevant ->
                if (disposableCameraBounds != null && !disposableCameraBounds!!.isDisposed) {
                    disposableCameraBounds!!.dispose()
                }
                moveCameraToPositionsByMarkers(markers)
            }
        } else {
            moveCameraToPositionsByMarkers(markers)
        }
    }

    /**
     * Same deferral as safeMoveCameraByBounds, but for raw points; it stores its subscription in
     * disposableCameraMove.
     */
    override fun safeMoveCameraByPoints(locations: List<LatLng>) {
        if (isMapBlockedForCommands) {
            disposableCameraMove = mapUnblockedForCommands!!.subscribe { irrelevant: RxUtil.Irrelevant ->
                if (disposableCameraMove != null && !disposableCameraMove!!.isDisposed) {
                    disposableCameraMove!!.dispose()
                }
                moveCameraToPositions(locations)
            }
        } else {
            moveCameraToPositions(locations)
        }
    }

    /**
     * Defers a move to a point at a given zoom while the map is blocked, with the same one-shot
     * pattern; moveCameraWithZoom comes from the base fragment.
     */
    override fun safeMoveCameraWithZoom(cameraLocationWithZoom: CameraLocationWithZoom) {
        if (isMapBlockedForCommands) {
            disposableCameraMove = mapUnblockedForCommands!!.subscribe { irrelevant: RxUtil.Irrelevant ->
                if (disposableCameraMove != null && !disposableCameraMove!!.isDisposed) {
                    disposableCameraMove!!.dispose()
                }
                moveCameraWithZoom(
                    cameraLocationWithZoom.location,
                    cameraLocationWithZoom.zoom
                )
            }
        } else {
            moveCameraWithZoom(
                cameraLocationWithZoom.location,
                cameraLocationWithZoom.zoom
            )
        }
    }

    /**
     * The order button and the menu button are never shown together: true shows order, false shows
     * menu.
     */
    override fun setBottomPopupBtnVisibility(isSelect: Boolean) {
        requireView().findViewById<TextView>(R.id.select_restaurant_do_button)
            .visibility = if (isSelect) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.select_restaurant_my_menu)
            .visibility = if (isSelect) View.GONE else View.VISIBLE
    }

    /**
     * Does nothing unless the state really changes and a restaurant is preselected, so repeated
     * calls do not log or animate twice.
     */
    override fun setBottomPopupVisibility(isVisible: Boolean) {
        // A local copy so the null check also holds inside the branches.
        val preselectedRestaurant = preselectedRestaurant
        if (isVisible != requireView().findViewById<ForMapSlideDownView>(R.id.select_restaurant_bottom_popup).isVisibleState() &&
            preselectedRestaurant != null
        ) {
            if (isVisible) {
                presenter!!.logShowBottomPopup(preselectedRestaurant)
                requireView().findViewById<ForMapSlideDownView>(R.id.select_restaurant_bottom_popup).expand()
            } else {
                presenter!!.onHideBottomPopup()
                // Outside the resumed state the popup is set to collapsed directly instead of
                // animating.
                if (isResumed) {
                    requireView().findViewById<ForMapSlideDownView>(R.id.select_restaurant_bottom_popup).collapse()
                } else {
                    requireView().findViewById<ForMapSlideDownView>(R.id.select_restaurant_bottom_popup).onCollapsed()
                }
            }
        }
    }

    /**
     * Rebuilds all markers and keeps the previous selection: the selected restaurant id is
     * remembered, both collections are cleared, and the placemark with the same id comes back
     * selected. Exceptions are printed and swallowed, which can leave the map partly drawn.
     */
    override fun setClusteredMarkers(markers: List<ClusteredMarker>) {
        try {
            // Example: if restaurant 42 was highlighted, its new placemark is created with the
            // selected look and becomes currentSelectedMapObject.
            var currentLocationId: Long? = null
            (currentSelectedMapObject?.userData as ClusteredMarker?)?.let {
                currentLocationId = it.restaurant?.id
            }
            // Reset first; createMarker sets it again only if the list contains a current-location
            // marker.
            userPositionPoint = null

            var markerToSelect: PlacemarkMapObject? = null
            mapObjects.clear()
            mapObjectsClusterized.clear()

            for (marker in markers) {
                // The null check keeps a marker without a restaurant from being selected when
                // nothing was selected and both ids are null.
                val shouldBeSelected = marker.restaurant?.id == currentLocationId && marker.restaurant != null
                val mark = createMarker(marker, shouldBeSelected)
                if (shouldBeSelected) markerToSelect = mark
            }
            currentSelectedMapObject = markerToSelect
            // Clusters are built only after all placemarks are added; the arguments are the
            // cluster radius and the minimum zoom for clustering.
            mapObjectsClusterized.clusterPlacemarks(60.0, 15)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setFilterButtonsState(filters: FilterState) {}
    override fun setFilterMarkerVisible(isVisible: Boolean) {}

    /**
     * Stores availability and swaps the home button for the waiting panel; while geolocation is
     * missing the wait icon spins and a tap on the panel shows the location state. The host is
     * notified either way.
     */
    override fun setGeolocationAvailableMode(isAvailble: Boolean) {
        isGeolocationAvailable = isAvailble
        requireView().findViewById<SquareToggleButton>(R.id.select_restaurant_home_btn)
            .visibility = if (isAvailble) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.select_restaurant_no_geo_container)
            .visibility = if (!isAvailble) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.popup_select_restaurant_distance)
            .visibility = if (!isAvailble) View.INVISIBLE else View.VISIBLE
        if (!isAvailble) {
            waitGeoAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate_linear_backwards)
            requireView().findViewById<SquareToggleButton>(R.id.select_restaurant_no_geo_btn).startAnimation(waitGeoAnimation)
            requireView().findViewById<LinearLayout>(R.id.select_restaurant_no_geo_container).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    onGeoWaitClick()
                }
            })
        } else if (waitGeoAnimation != null) {
            // Runs only when geolocation comes back while the wait animation is running, and stops
            // it and hides the message once.
            requireView().findViewById<TextView>(R.id.select_restaurant_no_geo_message).visibility = View.GONE
            requireView().findViewById<SquareToggleButton>(R.id.select_restaurant_no_geo_btn).clearAnimation()
            waitGeoAnimation = null
        }
        listener?.onGeolocationAvailabilityChanged(isAvailble)
    }

    /**
     * Replaces all polygons; null only clears them. Each Google PolygonOptions becomes a MapKit
     * polygon with no holes.
     */
    override fun setPolygons(polygonsAndColors: List<Pair<PolygonOptions, Int>>?) {
        polygonsMapObjects.clear()
        if (polygonsAndColors == null) return

        for (polygonAndColor in polygonsAndColors) {
            // Options without points are skipped.
            val points = polygonAndColor.first?.points?.map { Point(it.latitude, it.longitude) }
            if (points != null) {
                val polygon = Polygon(LinearRing(points), listOf())
                val polygonMapObject = polygonsMapObjects.addPolygon(polygon)
                // A missing colour falls back to opaque green.
                polygonMapObject.fillColor = polygonAndColor.second ?: Color.GREEN
                polygonMapObject.strokeWidth = 1f
                // The stroke uses the fill's RGB at full opacity, for example a fill of 0x4000FF00
                // gives a stroke of 0xFF00FF00.
                polygonMapObject.strokeColor = Color.rgb(
                    Color.red(polygonMapObject.fillColor),
                    Color.green(polygonMapObject.fillColor),
                    Color.blue(polygonMapObject.fillColor)
                )
            }
        }
    }

    /**
     * Fills every part of the popup for the restaurant the presenter picked and then opens it.
     */
    override fun setPreselectedRestaurant(
        restaurant: IRestaurant,
        title: String,
        isCurrentRestaurant: Boolean,
        isNearest: Boolean
    ) {
        // Stored first because setBottomPopupVisibility refuses to open while no restaurant is
        // preselected.
        this.preselectedRestaurant = restaurant
        setBottomPopupBtnVisibility(restaurant.isMobile)
        setBottomPopupTitle(title, restaurant)
        checkHasMenu(restaurant)
        requireView().findViewById<TextView>(R.id.popup_select_restaurant_address).text = restaurant.name
        requireView().findViewById<TextView>(R.id.popup_select_restaurant_distance).text = restaurant.getFormattedDistance(activity)

        val phoneNumber = restaurant.formattedPhone
        if (TextUtils.isEmpty(phoneNumber)) {
            requireView().findViewById<LinearLayout>(R.id.popup_select_restaurant_phone_container).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.popup_select_restaurant_phone_container).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.popup_select_restaurant_phone).text = phoneNumber
        }
        setSchedule(restaurant)
        setRestaurantStatusFlags(restaurant, isNearest)
        setBottomPopupVisibility(true)
    }

    /**
     * Only MAP has an effect: the search bar shows, the list hides, and the home button follows
     * geolocation availability; SELECT_LIST changes nothing here.
     */
    override fun setScreenState(screenState: ScreenState) {
        if (screenState == ScreenState.MAP) {
            requireView().findViewById<RelativeLayout>(R.id.search_text_container_layout).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.select_restaurant_list_layout).visibility = View.GONE
            requireView().findViewById<ViewGroup>(R.id.select_restaurant_list).visibility = View.GONE
            requireView().findViewById<SquareToggleButton>(R.id.select_restaurant_home_btn)
                .visibility = if (isGeolocationAvailable) View.VISIBLE else View.GONE
        }
    }

    override fun setSmallMarkerMode(isSmallMarkerMode: Boolean) {}

    /**
     * A tapped list item is handed to the presenter and then search closes; focus loss leads to
     * searchModeOff.
     */
    override fun showClickedRestaurantOnMap(restaurant: IRestaurant?) {
        presenter.showAndAddClickedRestaurantOnMap(restaurant)
        // Makes searchModeOff reopen the popup for the chosen restaurant, and the flag below stops
        // the cleared text from reloading the list.
        isBottomPopupIsVisible = true
        needToCloseSearch = true
        requireView().findViewById<FocusClearEditText>(R.id.search_restaurant_text).clearFocus()
    }

    override fun setMapControlsIsReady(isReady: Boolean) {
    }

    override fun showError(message: String, callback: Function0<Unit>?) {
        listener?.showError(message, callback)
    }

    override fun switchToMapScreenState() {
        listener?.switchToMapScreenState()
    }

    /**
     * Jumps without animation to the point at zoom 15 with no rotation or tilt.
     */
    override fun updateCurrentLocation(latLng: LatLng) {
        requireView().findViewById<MapView>(R.id.mapView).map.move(
            CameraPosition(
                Point(latLng.latitude, latLng.longitude),
                15.0f,
                0.0f,
                0.0f
            )
        )
    }

    /**
     * Refreshes only the distance and the schedule, leaving the rest of the popup as it is.
     */
    override fun updateRestaurantDataInBottomPopup(restaurant: IRestaurant) {
        requireView().findViewById<TextView>(R.id.popup_select_restaurant_distance)
            .text = restaurant.getFormattedDistance(activity)
        setSchedule(restaurant)
    }

    override fun addClusteredMarkers(markers: List<ClusteredMarker>) {
    }

    /**
     * Unregisters the filter callback before the view is destroyed, because its handler calls
     * requireView, which throws once no view exists.
     */
    override fun onDestroyView() {
        (activity as? MainActivity)?.setFilterListener(null)
        super.onDestroyView()
    }

    /**
     * Passes the results to the adapter if it exists; before fillRestaurantsList has run this does
     * nothing.
     */
    override fun updateRestaurantSelectionList(restaurants: List<IRestaurant>?, currentRestaurant: IRestaurant?, isGeoLocationAvailable: Boolean) {
        restaurantSearchListAdapter?.updateItems(restaurants, currentRestaurant, isGeoLocationAvailable)
    }

    companion object {
        private const val TAG = "RestaurantsMapFragment"
        private const val LOGO_HORIZONTAL_PADDING_DP = 16
        private const val LOGO_VERTICAL_PADDING_DP = 6

        /**
         * Horizontal padding of the Yandex logo, in pixels; the map screens share it.
         */
        fun horizontalPadding(): Int = dpToPxRounded(LOGO_HORIZONTAL_PADDING_DP)

        /**
         * Vertical padding of the Yandex logo over the map's bottom edge, in pixels.
         */
        fun defaultVerticalPadding(): Int = dpToPxRounded(LOGO_VERTICAL_PADDING_DP)
    }

    /**
     * Contract the host activity must fulfil; onActivityCreated enforces it, and the error methods
     * come from ErrorView.
     */
    interface RestaurantSelectMapListener : ErrorView {
        fun onGeolocationAvailabilityChanged(availability: Boolean)
        fun showLocationState(stateString: String?)
        fun switchToMapScreenState()
        fun openMenu()
        fun setNearestFilters(
            nearest: Boolean?,
            openNow: Boolean?,
            wifi: Boolean?,
            app: Boolean?,
            delivery: Boolean?,
            kingDrive: Boolean?,
            childrenParty: Boolean?,
            breakfast: Boolean?,
            parking: Boolean?,
            table: Boolean?
        )
    }

    /**
     * Screen modes the presenter may request; only MAP is acted on in setScreenState.
     */
    enum class ScreenState {
        MAP,
        SELECT_LIST
    }
}
