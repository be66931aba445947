package ru.welnonix.util

import android.graphics.Color
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.random.Random
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.address.PolygonOption

/**
 * Stores a restaurant's delivery areas and parking zone as JSON text in the database and reads
 * them back. A point is a [latitude, longitude] pair, a zone a list of points, the areas a list of
 * zones.
 */
object JsonStringMapper {

    private const val AREA_ALPHA = 0x40
    private const val STROKE_ALPHA = 0xFF

    private val gson = Gson()
    private val pointsType = object : TypeToken<List<List<Double>>>() {}.type
    private val areasType = object : TypeToken<List<List<List<Double>>>>() {}.type

    @JvmStatic
    fun areasToJson(areas: Array<Array<DoubleArray>>): String = gson.toJson(areas)

    @JvmStatic
    fun parkingZoneToJson(parkingZone: Array<DoubleArray>): String = gson.toJson(parkingZone)

    /**
     * Points with fewer than two numbers are skipped; text that is not such an array gives an
     * empty list.
     */
    @JvmStatic
    fun parseCoordinates(json: String?): List<Coordinates> {
        val points: List<List<Double>> = runCatching { gson.fromJson<List<List<Double>>>(json, pointsType) }.getOrNull()
            ?: return emptyList()
        return points.toCoordinates()
    }

    /**
     * Each area becomes one polygon. All areas of a restaurant share one colour, picked from
     * [colorSeed], so neighbouring restaurants are told apart on the map.
     */
    @JvmStatic
    fun parseAreas(colorSeed: Int, json: String?): List<List<PolygonOption>> {
        val areas: List<List<List<Double>>> = runCatching { gson.fromJson<List<List<List<Double>>>>(json, areasType) }.getOrNull()
            ?: return emptyList()
        val random = Random(colorSeed)
        val red = random.nextInt(256)
        val green = random.nextInt(256)
        val blue = random.nextInt(256)
        return areas.map { area ->
            val polygon = PolygonOption()
            area.toCoordinates().forEach { polygon.add(it) }
            polygon.fillColor(Color.argb(AREA_ALPHA, red, green, blue))
            polygon.strokeColor(Color.argb(STROKE_ALPHA, red, green, blue))
            listOf(polygon)
        }
    }

    private fun List<List<Double>>.toCoordinates(): List<Coordinates> =
        filter { it.size >= 2 }.map { Coordinates(it[0], it[1]) }
}
