/*
 * Builds a Yandex Maps route URI whose rtext joins "latitude, longitude" pairs with ~, plus
 * rtt=pd; a missing point leaves that side of ~ empty.
 */
package ru.welnonix.common.map.provider

import android.net.Uri
import ru.welnonix.domain.model.address.Coordinates

class YandexMapIntentProvider(
    val from: Coordinates? = null,
    val to: Coordinates? = null,
) : MapIntentProvider() {
    override fun prepareUri(): Uri {
        val source = if (from != null) "${from.latitude}, ${from.longitude}" else ""
        val destination = if (to != null) "${to.latitude}, ${to.longitude}" else ""

        return Uri.parse("yandexmaps://maps.yandex.ru/?rtext=$source~$destination&rtt=pd")
    }
}
