/*
 * Converts a network banner into a domain Banner and into a BannerCounterEntity holding its id and
 * session count.
 */
package app.loyalty.mapping

import ru.welnonix.data.network.model.loyalty.JsonBanner
import ru.welnonix.data.room_db.entity.bk_user.BannerCounterEntity
import ru.welnonix.domain.model.loyalty.Banner

class BannerMapper {

    /**
     * Every field, including image and its middle variant, must be non-null; a missing one throws
     * NullPointerException.
     */
    fun toBanner(jsonBanner: JsonBanner): Banner = with(jsonBanner) {
        Banner(
            id!!,
            image!!.middle!!,
            description!!,
            buttonText!!,
            buttonUrl!!,
            screen!!
        )
    }

    // The third constructor argument keeps its default value
    fun toBannerCounterEntity(jsonBanner: JsonBanner): BannerCounterEntity = with(jsonBanner) {
        BannerCounterEntity(
            id!!,
            sessionCount!!
        )
    }
}
