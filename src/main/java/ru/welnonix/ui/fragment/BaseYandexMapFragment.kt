/*
 * Base for fragments whose layout has a Yandex MapView with the id mapView. A subclass must call
 * initMap once the view exists. It turns off rotate and tilt gestures and registers the tap and
 * camera listeners. Taps then reach onMapTap and finished camera moves reach onCameraIdle, and
 * subclasses override both. onStart and onStop pass the lifecycle on to the MapView.
 */
package ru.welnonix.ui.fragment

import com.google.android.gms.maps.model.LatLng
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateSource
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.mapview.MapView
import ru.welnonix.R
import ru.welnonix.ui.fragment.base.BaseFragment2
import kotlin.math.max
import kotlin.math.min

abstract class BaseYandexMapFragment : BaseFragment2(), CameraListener {

    /**
     * Held in a field so the same listener object stays referenced for the fragment's whole life.
     */
    private val inputListener = MapInputListener()

    open fun initMap() {
        requireView().findViewById<MapView>(R.id.mapView).map.setRotateGesturesEnabled(false)
        requireView().findViewById<MapView>(R.id.mapView).map.setTiltGesturesEnabled(false)
        requireView().findViewById<MapView>(R.id.mapView).map.addInputListener(inputListener)
        requireView().findViewById<MapView>(R.id.mapView).map.addCameraListener(this)
    }

    fun moveCameraWithZoom(latLng: LatLng?, zoomLevel: Float) {
        latLng?.let {
            // Ограничиваем значение зума
            val validZoomLevel = max(min(zoomLevel, MAX_ZOOM_LEVEL), MIN_ZOOM_LEVEL)
            // Converts the LatLng to a MapKit Point and resets azimuth and tilt to 0, moving
            // smoothly over 0.35 seconds. A null LatLng leaves the camera where it is.
            requireView().findViewById<MapView>(R.id.mapView).map.move(
                CameraPosition(Point(latLng.latitude, latLng.longitude), validZoomLevel, 0f, 0f),
                Animation(Animation.Type.SMOOTH, 0.35f),
                null
            )
        }
    }


    private inner class MapInputListener : InputListener {
        override fun onMapTap(map: Map, point: Point) {
            this@BaseYandexMapFragment.onMapTap(point)
        }

        override fun onMapLongTap(map: Map, point: Point) {
        }
    }

    open fun onMapTap(point: Point) {
        //вызывается только если инпут листенер был зарегистрирован
    }

    open fun onCameraIdle() {
        // вызывается, когда камера закончила движение
    }

    override fun onCameraPositionChanged(map: Map, cameraPosition: CameraPosition, source: CameraUpdateSource, isFinishedMoving: Boolean) {
        // This runs for every camera change, but only the last change of a move is passed on as
        // idle.
        if (isFinishedMoving) {
            onCameraIdle()
        }
    }

    override fun onStart() {
        super.onStart()
        requireView().findViewById<MapView>(R.id.mapView).onStart()
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<MapView>(R.id.mapView).onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val MAX_ZOOM_LEVEL = 21.0f
        const val MIN_ZOOM_LEVEL = 2.0f

        const val MAX_ITEM_FOR_SEARCH_LIST = 2
    }
}
