/*
 * Holds each good's price and restriction flag in goods_availability. The good id is the key, so
 * each good has at most one row, and equality covers all three fields.
 */
package ru.welnonix.data.room_db.entity.persistent.dish_catalog

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Objects
import ru.welnonix.model.api.api_interface.IPrice

@Entity(
    tableName = "goods_availability",
    indices = [
        Index("good_id")
    ]
)
class DishAvailabilityEntity {
    @ColumnInfo(name = "good_id")
    @PrimaryKey
    var goodId: Long = 0

    @ColumnInfo(name = "price")
    var price: IPrice? = null

    @ColumnInfo(name = "is_restricted")
    var isRestricted: Boolean = false

    constructor()

    @Ignore
    constructor(id: Long, price: IPrice?, isRestricted: Boolean) {
        this.goodId = id
        this.price = price
        this.isRestricted = isRestricted
    }

    /**
     * Two entities are equal only when their class, good id, restriction flag and price all match;
     * price is compared with ==, which calls its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as DishAvailabilityEntity
        return isRestricted == that.isRestricted && goodId == that.goodId && price == that.price
    }

    override fun hashCode(): Int {
        return Objects.hash(goodId, price, isRestricted)
    }
}
