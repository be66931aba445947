/*
 * Room row for a promo, copied field by field from an IPromo. The unique index on id keeps at most
 * one row per promo id.
 */
package ru.welnonix.data.room_db.entity.bk_menu

import androidx.room.Entity
import androidx.room.Index
import ru.welnonix.domain.model.loyalty.IPromo

@Entity(tableName = "promo", indices = [Index(value = ["id"], unique = true)])
class PromoEntity() {

    var status = 0
    @JvmField
    var id: Long = 0
    @JvmField
    var name: String? = null
    @JvmField
    var description: String? = null
    @JvmField
    var period: String? = null
    @JvmField
    var imageUrl: String? = null
    /**
     * Both restaurant id lists are copied by reference from the IPromo. They stay null when the
     * promo gives null.
     */
    @JvmField
    var includedRestaurantIds: List<Long>? = null
    @JvmField
    var excludedRestaurantIds: List<Long>? = null

    constructor(promo: IPromo) : this() {
        id = promo.id
        name = promo.name
        description = promo.description
        period = promo.period
        imageUrl = promo.imageUrl
        includedRestaurantIds = promo.includedRestaurantIds
        excludedRestaurantIds = promo.excludedRestaurantIds
    }

}
