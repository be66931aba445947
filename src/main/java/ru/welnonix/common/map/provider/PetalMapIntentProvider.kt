/*
 * Builds a Petal Maps navigate URL with saddr and daddr as latitude,longitude pairs; a missing end
 * leaves its parameter empty beside the & separator.
 */
package ru.welnonix.common.map.provider

import android.net.Uri
import ru.welnonix.domain.model.address.Coordinates

class PetalMapIntentProvider(
    val from: Coordinates? = null,
    val to: Coordinates? = null,
) : MapIntentProvider() {
    override fun prepareUri(): Uri {
        val source = if (from != null) "saddr=${from.latitude},${from.longitude}" else ""
        val destination = if (to != null) "daddr=${to.latitude},${to.longitude}" else ""

        return Uri.parse("https://www.petalmaps.com/navigate/?$source&$destination")
    }
}
