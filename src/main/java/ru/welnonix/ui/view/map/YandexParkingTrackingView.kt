/*
 * A Yandex MapKit view that marks a restaurant, draws its delivery zone and frames the camera on
 * it and the user. updateTrackingInfo rasterises the destination drawable, adds it as a placemark
 * at the restaurant, draws the zone as a polygon or a fallback circle, then animates the camera.
 * The restaurant arrives as a Pair whose first is its position and whose second is the zone
 * outline. Both are Google Maps LatLng values that are converted to MapKit Points.
 */
package ru.welnonix.ui.view.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.BoundingBoxHelper
import com.yandex.mapkit.geometry.Circle
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import ru.welnonix.R
import java.util.ArrayList

class YandexParkingTrackingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapView(context, attrs, defStyleAttr) {

    private fun drawDeliveryZone(restaurant: Pair<LatLng, List<LatLng>>) {
        val zoneColorRes = R.color.blue_alpha_30
        val zoneStrokeColorRes = R.color.blue
        val zoneWidth = resources.getDimension(R.dimen.delivery_zone_stroke_width)
        // An empty outline means no zone is known, so a circle of radius 300 around the restaurant
        // is drawn instead, with the same stroke and fill colours as the polygon.
        if (restaurant.second.isEmpty()) {
            map.mapObjects.addCircle(
                Circle(
                    Point(restaurant.first.latitude, restaurant.first.longitude),
                    300f
                ),
                resources.getColor(zoneStrokeColorRes),
                zoneWidth,
                resources.getColor(zoneColorRes)
            )
        } else {
            val deliveryZonePolygonPoints = restaurant.second.map { Point(it.latitude, it.longitude) }
            // The outline points form the outer ring in the given order, and the empty list means
            // the polygon has no holes.
            map.mapObjects.addPolygon(
                Polygon(
                    LinearRing(deliveryZonePolygonPoints),
                    ArrayList()
                )
            ).apply {
                fillColor = resources.getColor(zoneColorRes)
                strokeColor = resources.getColor(zoneStrokeColorRes)
                strokeWidth = zoneWidth
            }
        }
    }

    private fun addRestaurantMarker(icon: Bitmap?, restaurantPosition: LatLng) {
        // A null icon, for example when the drawable can't be loaded, means no placemark is added.
        icon?.let {
            map.mapObjects.addPlacemark(
                Point(restaurantPosition.latitude, restaurantPosition.longitude), ImageProvider.fromBitmap(icon))
        }

    }

    private fun zoomMap(restaurant: LatLng?, myLocation: LatLng?) {
        // With no restaurant the camera does not move; with no user location it centres on the
        // restaurant at zoom 15.
        restaurant?.let { restaurantNotNull ->
            myLocation?.let { myLocationNotNull ->
                val restaurantPoint = Point(restaurantNotNull.latitude, restaurantNotNull.longitude)
                val locationPoint = Point(myLocationNotNull.latitude, myLocationNotNull.longitude)

                val restaurantBound = BoundingBoxHelper.getBounds(restaurantPoint)
                val locationBound = BoundingBoxHelper.getBounds(locationPoint)

                // Merging the two point bounds gives a box spanning both places, and
                // cameraPosition returns the camera that fits that box.
                val endCameraPosition = map.cameraPosition(
                    BoundingBoxHelper.getBounds(
                        restaurantBound,
                        locationBound
                    )
                )
                // Zoom is lowered by 0.25 to pull back slightly, so a fitted zoom of 14 becomes
                // 13.75 and both points sit inside the edges.
                map.move(
                    CameraPosition(
                        endCameraPosition.target, endCameraPosition.zoom - 0.25f,
                        endCameraPosition.azimuth, endCameraPosition.tilt
                    ), Animation(Animation.Type.SMOOTH, 0.35f), null
                )
            } ?: map.move(
                CameraPosition(Point(restaurantNotNull.latitude, restaurantNotNull.longitude), 15f, 0f, 0f),
                Animation(Animation.Type.SMOOTH, 0.35f), null
            )
        }
    }

    fun updateTrackingInfo(restaurant: Pair<LatLng, List<LatLng>>, user: LatLng?) {
        val bitmap = getBitmapFromVectorDrawable()
        addRestaurantMarker(bitmap, restaurant.first)
        drawDeliveryZone(restaurant)
        zoomMap(restaurant.first, user)
    }
    private fun getBitmapFromVectorDrawable(): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, R.drawable.dr_tracking_destination)
        return drawable?.let { drawableNotNull ->
            val bitmap = Bitmap.createBitmap(
                drawableNotNull.intrinsicWidth,
                drawableNotNull.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // A drawable's bounds start empty, so without setting them to the full canvas nothing
            // would be drawn into the bitmap.
            drawableNotNull.setBounds(0, 0, canvas.width, canvas.height)
            drawableNotNull.draw(canvas)
            bitmap
        }
    }
}
