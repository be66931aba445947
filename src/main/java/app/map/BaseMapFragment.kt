/*
 * Base fragment that ties a MapKit map view to the fragment lifecycle and turns map events into
 * hooks for subclasses. A subclass supplies yMapView and calls initMap once the view exists.
 * initMap switches off rotation and tilt, registers the tap listener and this fragment as camera
 * listener, and places the logo. Taps then reach onMapTap, and finished camera moves reach
 * onCameraIdle. moveCameraWithZoom clamps the zoom and animates the camera, while onStart and
 * onStop are forwarded to the map view.
 */
package app.map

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
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.feature.base.BaseFragment

abstract class BaseMapFragment : BaseFragment(), CameraListener {

    /**
     * Kept as a field so one listener instance lives as long as the fragment and is registered
     * once per initMap call.
     */
    private val inputListener = object : InputListener {
        override fun onMapTap(map: Map, point: Point) {
            onMapTap(point)
        }

        // Long taps are ignored.
        override fun onMapLongTap(map: Map, point: Point) = Unit
    }

    companion object {
        const val MAX_ZOOM_LEVEL = 21f
        const val MIN_ZOOM_LEVEL = 2f
    }

    abstract val yMapView: MapView?

    open fun onMapTap(point: Point) = Unit
    abstract fun onCameraIdle()

    open fun initMap(
        logoHorizontalAlignment: HorizontalAlignment,
        logoVerticalAlignment: VerticalAlignment
    ): Unit? {
        // Returns null and does nothing when the view, its window or its map is not there yet, so
        // callers can tell whether setup ran.
        return yMapView?.mapWindow?.map?.run {
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
            addInputListener(inputListener)
            addCameraListener(this@BaseMapFragment)
            logo.setAlignment(Alignment(logoHorizontalAlignment, logoVerticalAlignment))
        }

    }


    fun moveCameraWithZoom(latLng: Coordinates?, zoomLevel: Float) {
        if (latLng == null) return
        // Keeps zoom within [2, 21]: 25 becomes 21, 1 becomes 2, 15 stays 15.
        val zoom = max(min(zoomLevel, MAX_ZOOM_LEVEL), MIN_ZOOM_LEVEL)
        // Animates smoothly over 0.35 seconds with no completion callback, and a null view skips
        // the move without error.
        yMapView?.map?.move(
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
        // Only the final position change of a move reaches onCameraIdle, not each intermediate
        // update.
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
}
