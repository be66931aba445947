/*
 * Builds a 2GIS pedestrian route-search URI with points as "longitude, latitude", reversed from
 * the other providers; a missing point leaves an empty path segment, as in from//to.
 */
package ru.welnonix.common.map.provider

import android.net.Uri
import ru.welnonix.domain.model.address.Coordinates

class TwoGisMapIntentProvider(
    val from: Coordinates? = null,
    val to: Coordinates? = null,
) : MapIntentProvider() {
    override fun prepareUri(): Uri {
        val source = if (from != null) "${from.longitude}, ${from.latitude}" else ""
        val destination = if (to != null) "${to.longitude}, ${to.latitude}" else ""

        return Uri.parse("dgis://2gis.ru/routeSearch/rsType/pedestrian/from/$source/to/$destination")
    }
}
