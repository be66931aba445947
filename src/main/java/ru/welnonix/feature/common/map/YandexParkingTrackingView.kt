/*
 * Shows a restaurant point, its zone and the user's position on a map, then frames the camera
 * around them. showRestaurant is the entry point. If the restaurant pair or the user location
 * differs by equals from the last call, it clears every map object and redraws the restaurant
 * marker, the zone and the user marker. It moves the camera on every call. The user marker icon is
 * loaded in onAttachedToWindow, so a call with a non-null user must come after attach.
 */
package ru.welnonix.feature.common.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import app.map.drawableToImageProvider
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.BoundingBoxHelper
import com.yandex.mapkit.geometry.Circle
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import ru.welnonix.R
import ru.welnonix.domain.model.address.Coordinates

@StabilityInferred(parameters = 0)
class YandexParkingTrackingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MapView(context, attrs, defStyleAttr) {

    private val map = mapWindow.map
    /**
     * Last drawn restaurant point paired with its zone outline; compared in showRestaurant to skip
     * redrawing.
     */
    private var restaurantWithZone: Pair<Coordinates, List<Coordinates>>? = null
    private var userLocation: Coordinates? = null
    /**
     * Set only in onAttachedToWindow; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var markerCurrentLocationProvider: ImageProvider

    /**
     * Draws nothing when the marker bitmap could not be built.
     */
    private fun addRestaurantMarker(icon: Bitmap?, restaurantPosition: Coordinates) {
        if (icon == null) {
            return
        }
        map.mapObjects.addPlacemark().apply {
            geometry = Point(restaurantPosition.latitude, restaurantPosition.longitude)
            setIcon(ImageProvider.fromBitmap(icon))
        }
    }

    private fun drawRestaurantZone(restaurant: Pair<Coordinates, List<Coordinates>>) {
        // An empty outline falls back to a 300 m circle around the restaurant point;
        // showRestaurant calls this only when the outline has points.
        if (restaurant.second.isEmpty()) {
            val circle = Circle(
                Point(
                    restaurant.first.latitude,
                    restaurant.first.longitude
                ),
                300f // fixed radius in meters
            )

            map.mapObjects.addCircle(circle).apply {
                strokeWidth = resources.getDimension(R.dimen.parking_tracking_restaurant_stroke_width)
                strokeColor = resources.getColor(R.color.main)
                fillColor = resources.getColor(R.color.main_alpha30)
            }
        } else {
            // The outline points form the outer ring in their given order, with an empty list
            // meaning no holes.
            map.mapObjects.addPolygon(
                Polygon(
                    LinearRing(
                        restaurant.second.map { Point(it.latitude, it.longitude) }),
                    ArrayList()
                )
            ).apply {
                fillColor = resources.getColor(R.color.main_alpha30)
                strokeColor = resources.getColor(R.color.main)
                strokeWidth = resources.getDimension(R.dimen.parking_tracking_restaurant_stroke_width)
            }
        }
    }

    private fun addUserMarker(userLocation: Coordinates?) {
        if (userLocation == null) {
            return
        }
        map.mapObjects.addPlacemark().apply {
            geometry = Point(userLocation.latitude, userLocation.longitude)
            setIcon(markerCurrentLocationProvider)
        }
    }

    /**
     * Does nothing without a restaurant point. With the user location, it fits both points and
     * zooms out slightly. Without it, it centres on the restaurant at a fixed zoom.
     */
    private fun moveCamera(restaurant: Coordinates?, myLocation: Coordinates?) {
        restaurant?.let {
            if (myLocation != null) {
                val myLocationPoint = Point(myLocation.latitude, myLocation.longitude)
                val restaurantPoint = Point(it.latitude, it.longitude)
                // Builds a box for each point and merges them, so the box spans both locations.
                val boundingBox = BoundingBoxHelper.getBounds(restaurantPoint)
                val boundingBoxForMyLocation = BoundingBoxHelper.getBounds(myLocationPoint)
                val combinedBoundingBox =
                    BoundingBoxHelper.getBounds(boundingBox, boundingBoxForMyLocation)
                val boundingBoxGeometry = Geometry.fromBoundingBox(combinedBoundingBox)
                // Asks the map for the camera that fits the merged box exactly.
                val cameraPosition = map.cameraPosition(boundingBoxGeometry)

                // Lowers the fitted zoom by 0.75, so a fitted zoom of 14 becomes 13.25. The wider
                // view keeps both markers away from the screen edge. The move is animated over
                // 0.35 s.
                map.move(
                    CameraPosition(
                        cameraPosition.target,
                        cameraPosition.zoom - 0.75f,
                        cameraPosition.azimuth,
                        cameraPosition.tilt
                    ),
                    Animation(
                        Animation.Type.SMOOTH,
                        0.35f
                    ),
                    null
                )
            } else {
                // Centres on the restaurant at zoom 15 with no rotation or tilt.
                map.move(
                    CameraPosition(
                        Point(it.latitude, it.longitude),
                        15f,
                        0f,
                        0f
                    ),
                    Animation(
                        Animation.Type.SMOOTH,
                        0.35f
                    ),
                    null
                )
            }
        }
    }

    /**
     * Rasterizes the marker drawable at its intrinsic size onto a new bitmap. Returns null if the
     * drawable cannot be loaded.
     */
    private fun getBitmapFromVectorDrawable() : Bitmap? {
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_marker_bg)
        return drawable?.let { drawableToBitmap ->
            val bitmap = createBitmap(drawableToBitmap.intrinsicWidth, drawableToBitmap.intrinsicHeight)
            val canvas = Canvas(bitmap)

            // The bounds must match the canvas, or the drawable draws at size zero or is cropped.
            drawableToBitmap.setBounds(0, 0, canvas.width, canvas.height)
            drawableToBitmap.draw(canvas)
            bitmap
        }
    }

    fun showRestaurant(restaurant: Pair<Coordinates, List<Coordinates>>, user: Coordinates?) {
        // Redraws only when the restaurant or the user changed, so repeated calls with the same
        // data only move the camera.
        if (restaurant != restaurantWithZone || user != userLocation) {
            // Removes every object on the map, including markers from the previous call, before
            // redrawing.
            map.mapObjects.clear()

            restaurantWithZone = restaurant
            addRestaurantMarker(getBitmapFromVectorDrawable(), restaurant.first)
            if (restaurant.second.isNotEmpty()) {
                drawRestaurantZone(restaurant)
            }

            userLocation = user
            addUserMarker(user)
        }
        // Runs even when nothing changed, so the camera is framed again on every call.
        moveCamera(restaurant.first, user)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Loaded here because it needs the attached context; addUserMarker depends on it.
        markerCurrentLocationProvider =
            context.drawableToImageProvider(
                R.drawable.ic_current_location_for_parking_tracking
            )
        // Moves the map logo to the top-right corner.
        map.logo.setAlignment(
            Alignment(
                HorizontalAlignment.RIGHT,
                VerticalAlignment.TOP
            )
        )
    }

}
