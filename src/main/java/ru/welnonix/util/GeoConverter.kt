package ru.welnonix.util

import android.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import kotlin.random.Random

/**
 * Reads a restaurant's delivery areas and parking zone, stored as JSON text of [latitude, longitude]
 * points, into map shapes.
 */
object GeoConverter {

    private const val AREA_ALPHA = 0x40
    private const val STROKE_ALPHA = 0xFF

    /**
     * The points of the parking zone; empty for text that holds none.
     */
    @JvmStatic
    fun convertToLatLng(json: String?): List<LatLng> =
        JsonStringMapper.parseCoordinates(json).map { LatLng(it.latitude, it.longitude) }

    /**
     * One polygon per delivery area, all in one colour picked from [colorSeed].
     */
    @JvmStatic
    fun convertAreas(colorSeed: Int, json: String?): List<List<PolygonOptions>> {
        val random = Random(colorSeed)
        val red = random.nextInt(256)
        val green = random.nextInt(256)
        val blue = random.nextInt(256)
        return JsonStringMapper.parseAreas(colorSeed, json).map { area ->
            area.map { polygon ->
                PolygonOptions()
                    .addAll(polygon.points.map { LatLng(it.latitude, it.longitude) })
                    .fillColor(Color.argb(AREA_ALPHA, red, green, blue))
                    .strokeColor(Color.argb(STROKE_ALPHA, red, green, blue))
            }
        }
    }
}
