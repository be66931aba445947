/*
 * Generic variant of the map base fragment, built on the state and view-model BaseFragment, that
 * connects a MapKit map view to the fragment lifecycle. A subclass gives yMapView and calls
 * initMap after the view exists. initMap disables rotation and tilt, registers the tap listener
 * and this fragment as camera listener, and pins the logo to the bottom-left corner. Taps reach
 * onMapTap and finished camera moves reach onCameraIdle; both do nothing unless overridden.
 * onViewCreated starts observing the view model against the view lifecycle, and onStart and onStop
 * are forwarded to the map view.
 */
package app.map

import android.os.Bundle
import android.view.View
import state.ViewState
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.mapview.MapView
import kotlin.math.max
import kotlin.math.min
import ru.welnonix.common.foundation.view.BaseFragment
import ru.welnonix.common.foundation.vm.BaseLifecycleVm
import ru.welnonix.common.foundation.vm.observeViewLifecycle
import ru.welnonix.domain.model.address.Coordinates

/**
 * S is the screen state type and VM a lifecycle-aware view model producing it, passed through
 * unchanged to BaseFragment.
 */
abstract class BaseMapViewFragment<S: ViewState, VM: BaseLifecycleVm<S>> : BaseFragment<S, VM>(), CameraListener {

    /**
     * One listener instance held for the fragment's life, so every tap goes through the same
     * object to onMapTap.
     */
    private val inputListener = object : InputListener {
        override fun onMapTap(map: Map, point: Point) {
            onMapTap(point)
        }

        override fun onMapLongTap(map: Map, point: Point) = Unit
    }

    companion object {
        const val MAX_ZOOM_LEVEL = 21f
        const val MIN_ZOOM_LEVEL = 2f
    }

    abstract val yMapView: MapView?

    open fun onMapTap(point: Point) = Unit
    /**
     * Optional here, unlike a required hook; subclasses that ignore camera moves need not override
     * it.
     */
    open fun onCameraIdle() = Unit

    open fun initMap(): Unit? {
        // Null result means the map was not reachable yet and none of the setup below was applied.
        return yMapView?.mapWindow?.map?.run {
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
            addInputListener(inputListener)
            addCameraListener(this@BaseMapViewFragment)
            // Logo position is fixed here rather than passed in by the caller.
            logo.setAlignment(
                Alignment(
                    HorizontalAlignment.LEFT,
                    VerticalAlignment.BOTTOM
                )
            )
        }
    }


    fun moveCameraWithZoom(latLng: Coordinates?, zoomLevel: Float) {
        if (latLng == null) return
        // Clamped to [2, 21]: 30 gives 21, 0.5 gives 2.
        val zoom = max(min(zoomLevel, MAX_ZOOM_LEVEL), MIN_ZOOM_LEVEL)
        // Goes through mapWindow like initMap; a missing view or window skips the 0.35-second
        // smooth move without error.
        yMapView?.mapWindow?.map?.move(
            CameraPosition(Point(latLng.latitude, latLng.longitude), zoom, 0f, 0f),
            Animation(Animation.Type.SMOOTH, 0.35f),
            null
        )
    }

    override fun onCameraPositionChanged(
        map: Map,
        cameraPosition: CameraPosition,
        cameraUpdateReason: CameraUpdateReason,
        isFinishedMoving: Boolean
    ) {
        // Fires once per move, when it finishes.
        if (isFinishedMoving) {
            onCameraIdle()
        }
    }

    override fun onStart() {
        super.onStart()
        yMapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        yMapView?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the view and its lifecycle exist before the view model is observed.
        observeViewLifecycle(viewModel)
    }
}
