/*
 * Builds two ClusteredMarker values from a pair of coordinates by arithmetic on doubled latitudes
 * and midpoints.
 */
package app.map

import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.restaurants.ClusteredMarker

object ClusterMarkerFactory {

    // Derives two marker positions from the given pair of coordinates.
    @JvmStatic
    fun createClusteredMarkers(one: Coordinates, two: Coordinates): List<ClusteredMarker> {
        // Used both to double latitudes and to halve sums, so latitudeMiddle ends up as the plain
        // sum of the two latitudes.
        val divider = 2.0
        val latitudeOne = one.latitude * divider
        val longitudeOne = one.longitude
        val latitudeTwo = two.latitude * divider
        val longitudeTwo = two.longitude
        val latitudeMiddle = (latitudeOne + latitudeTwo) / divider
        val longitudeMiddle = (longitudeOne + longitudeTwo) / divider
        val sum = longitudeMiddle + latitudeMiddle
        val difference = longitudeMiddle - latitudeMiddle
        // Example: latitude 10, longitude 20 and latitude 30, longitude 40 give markers built from
        // (25, 10) and (15, 50).
        return listOf(
            ClusteredMarker((sum - longitudeOne) / divider, latitudeOne + difference),
            ClusteredMarker((sum - longitudeTwo) / divider, difference + latitudeTwo),
        )
    }

}
