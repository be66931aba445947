/*
 * Builds a Google Maps directions URL with saddr and daddr as latitude,longitude; a missing point
 * becomes an empty parameter, so only from gives "?saddr=55.7,37.6&".
 */
package ru.welnonix.common.map.provider

import android.net.Uri
import ru.welnonix.domain.model.address.Coordinates

class GoogleMapIntentProvider(
    val from: Coordinates? = null,
    val to: Coordinates? = null,
) : MapIntentProvider() {
    override fun prepareUri(): Uri {
        val source = if (from != null) "saddr=${from.latitude},${from.longitude}" else ""
        val destination = if (to != null) "daddr=${to.latitude},${to.longitude}" else ""

        return Uri.parse("http://maps.google.com/maps?$source&$destination")
    }
}
