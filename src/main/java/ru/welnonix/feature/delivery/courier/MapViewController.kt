/*
 * Draws the courier-tracking map using three placemark collections: the courier, the route points
 * (restaurant and delivery) and other addresses. Each collection is redrawn or cleared on its own.
 * Callers feed coordinates through the setters. setRouteCoordinates creates the restaurant and
 * delivery placemarks, then asks a guarded executor to frame the route. showRoute and
 * showDeliveryAddress move the camera to fit the chosen points, inside the focus rect that
 * setMapPadding derives from the area above a bottom line.
 */
package ru.welnonix.feature.delivery.courier

import com.yandex.mapkit.Animation
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.BoundingBoxHelper
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.Padding
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import extensions.dpToPxRounded
import app.guard.GuardedAction
import ru.welnonix.R
import ru.welnonix.common.ui.executor.FirstNMatcher
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.ui.fragment.RestaurantsMapFragment
import ru.welnonix.util.toPoint
import ru.welnonix.util.createCircleIconDrawable
import ru.welnonix.util.getBitmap

class MapViewController(private val mapView: MapView) {

    private val map: Map = mapView.mapWindow.map
    private var courierMapObjects: MapObjectCollection = map.mapObjects.addCollection()
    private var routeMapObjects: MapObjectCollection = map.mapObjects.addCollection()
    private var otherAddressesMapObjects: MapObjectCollection = mapView.map.mapObjects.addCollection()
    /**
     * These references double as flags: showRoute chooses its framing from which ones are
     * non-null, and setRouteCoordinates creates a point only while its reference is null.
     */
    private var deliveryMapObject: PlacemarkMapObject? = null
    private var courierMapObject: PlacemarkMapObject? = null
    private var restaurantMapObject: PlacemarkMapObject? = null

    /**
     * Pixel sizes come from the dp constants below; at a density of 3, 6, 104 and 32 dp become 18,
     * 312 and 96 px.
     */
    private val logoVerticalPadding = logoVerticalPaddingDp.dpToPxRounded()
    private val topOffset = topOffsetDp.dpToPxRounded()
    private val focusRectOffset = focusingOffsetDp.dpToPxRounded()

    /**
     * Icons are built lazily, so each bitmap is loaded only when the first placemark of that kind
     * is drawn.
     */
    private val restaurantImageProvider by lazy {
        ImageProvider.fromBitmap(
            mapView.context.getBitmap(R.drawable.img_mapkit_restaurant_icon)
        )
    }

    private val deliveryAddressImageProvider by lazy {
        ImageProvider.fromBitmap(
            mapView.context.getBitmap(R.drawable.img_mapkit_delivery_point)
        )
    }

    private val otherAddressImageProvider by lazy {
        ImageProvider.fromBitmap(
            mapView.context.getBitmap(R.drawable.img_mapkit_other_points)
        )
    }

    /**
     * The courier icon is generated rather than loaded: a black 40 dp circle around a 24 dp
     * courier glyph tinted white.
     */
    private val courierImageProvider by lazy {
        ImageProvider.fromBitmap(
            mapView.context.createCircleIconDrawable(
                circleSize = outerCircleSizeDp.dpToPxRounded(),
                circleColorResId = R.color.black,
                circleContentSize = circleContentSizeDp.dpToPxRounded(),
                circleContentResId = R.drawable.ic_courier_on_map,
                circleContentTintResId = R.color.white,
            )
        )
    }

    /**
     * Route framing goes through this guard: executeIfMatched calls showRoute only when
     * FirstNMatcher(2) allows it, so a route update does not always move the camera.
     */
    private val showRouteExecutor: GuardedAction = GuardedAction(
        FirstNMatcher(2), execution = ::showRoute
    )

    init {
        with(map) {
            // With rotate and tilt gestures off, the user cannot change azimuth or tilt;
            // moveCameraTo reuses both from the computed position.
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
            logo.setAlignment(Alignment(HorizontalAlignment.LEFT, VerticalAlignment.BOTTOM))
        }
    }

    fun clearCourierObjects() {
        // Dropping the reference as well as the placemark makes showRoute fall back from
        // courier-to-delivery framing to the restaurant or delivery-only cases.
        courierMapObject = null
        courierMapObjects.clear()
    }

    fun clearOtherOrdersObjects() {
        otherAddressesMapObjects.clear()
    }

    fun setCourierCoordinates(courierCoordinates: Coordinates) {
        // Если приходят нулевые значения, значит индикатор курьера не нужно сейчас показывать.
        if (courierCoordinates.isDefault()) return
        // Clearing first keeps at most one courier placemark on the map.
        courierMapObjects.clear()
        courierMapObject = courierMapObjects.addPlacemark().apply {
            geometry = courierCoordinates.toPoint()
            setIcon(courierImageProvider)
        }
    }

    /**
     * mapBottomLine is the pixel height covered at the bottom of the screen, and both the logo and
     * the focus rect are lifted above it.
     */
    fun setMapPadding(mapBottomLine: Int) {
        mapView.mapWindow.map.logo.setPadding(
            Padding(
                RestaurantsMapFragment.horizontalPadding(),
                logoVerticalPadding + mapBottomLine
            )
        )

        // Example: width 1080, height 2000, offsets 96 and 312 px and mapBottomLine 600 give a
        // rect from (96, 312) to (984, 1304).
        mapView.mapWindow.setFocusRect(
            ScreenRect(
                ScreenPoint(focusRectOffset.toFloat(), topOffset.toFloat()),
                ScreenPoint(
                    mapView.mapWindow.width().toFloat() - focusRectOffset,
                    mapView.mapWindow.height()
                        .toFloat() - mapBottomLine - focusRectOffset
                )
            )
        )
    }

    fun setOtherAddressesCoordinates(addressesCoordinates: List<Coordinates>) {
        // A full redraw each time, so an empty list simply removes every other-address marker.
        otherAddressesMapObjects.clear()

        addressesCoordinates.forEach {
            otherAddressesMapObjects.addPlacemark().apply {
                geometry = it.toPoint()
                setIcon(otherAddressImageProvider)
            }
        }
    }

    fun setRouteCoordinates(restaurantCoordinates: Coordinates, deliveryCoordinates: Coordinates) {

        // Each route point is created once. Later calls with new coordinates leave an existing
        // placemark in place, and invalid coordinates are skipped until a valid value arrives.
        if (restaurantMapObject == null && !restaurantCoordinates.isNotValid()) {
            restaurantMapObject = routeMapObjects.addPlacemark().apply {
                geometry = restaurantCoordinates.toPoint()
                setIcon(restaurantImageProvider)
            }
        }

        if (deliveryMapObject == null && !deliveryCoordinates.isNotValid()) {
            deliveryMapObject = routeMapObjects.addPlacemark().apply {
                geometry = deliveryCoordinates.toPoint()
                setIcon(deliveryAddressImageProvider)
            }
        }

        // Framing is requested as soon as at least one route point exists.
        if (restaurantMapObject != null || deliveryMapObject != null) {
            showRouteExecutor.executeIfMatched()
        }
    }

    fun showDeliveryAddress() {
        // Does nothing until the delivery placemark exists, because moveCameraTo returns when its
        // first point is null.
        moveCameraTo(deliveryMapObject?.geometry)
    }

    fun showRoute() {
        // The cases are checked in order: courier and delivery, then restaurant and delivery, then
        // delivery alone, then restaurant alone. A courier without a delivery point is never
        // framed.
        val (leftPolygon, rightPolygon) = when {
            deliveryMapObject != null && courierMapObject != null -> {
                courierMapObject?.geometry to deliveryMapObject?.geometry
            }

            restaurantMapObject != null && deliveryMapObject != null -> {
                restaurantMapObject?.geometry to deliveryMapObject?.geometry
            }

            deliveryMapObject != null -> {
                deliveryMapObject?.geometry to null
            }

            restaurantMapObject != null -> {
                restaurantMapObject?.geometry to null
            }

            else -> return
        }
        moveCameraTo(leftPolygon, rightPolygon)
    }

    private fun moveCameraTo(geometry1: Point?, geometry2: Point? = null) {
        with(map) {
            // Two points are framed by the box covering both, and one point by its own box. With
            // no first point the camera stays put, even if a second point is given.
            val rect = if (geometry1 != null && geometry2 != null) {
                Geometry.fromBoundingBox(
                    BoundingBoxHelper.getBounds(
                        BoundingBoxHelper.getBounds(geometry1),
                        BoundingBoxHelper.getBounds(geometry2)
                    )
                )
            } else if (geometry1 != null) {
                Geometry.fromBoundingBox(BoundingBoxHelper.getBounds(geometry1))
            } else return@with

            // The fitted position is zoomed out by a quarter level (for example, 14 becomes 13.75)
            // to leave a margin around the markers. The move is then animated smoothly over one
            // second.
            val cameraPosition = cameraPosition(rect)
            move(
                CameraPosition(
                    cameraPosition.target,
                    cameraPosition.zoom - 0.25f,
                    cameraPosition.azimuth,
                    cameraPosition.tilt
                ), Animation(Animation.Type.SMOOTH, 1F), null
            )
        }
    }

    private companion object {
        private const val logoVerticalPaddingDp = 6
        private const val topOffsetDp = 104
        private const val focusingOffsetDp = 32
        private const val outerCircleSizeDp = 40
        private const val circleContentSizeDp = 24
    }
}
