/*
 * Room row for a dish's availability, made of an id, an optional price and a restriction flag.
 * equals and hashCode both use all three fields, so two rows with the same values match as keys in
 * sets and maps.
 */
package ru.welnonix.data.room_db.entity.bk_menu

import androidx.room.Entity
import androidx.room.Index
import java.util.Objects
import ru.welnonix.model.api.api_interface.IPrice

@Entity(tableName = "dish_availability", indices = [Index("id")])
class DishAvailabilityEntity() {
    var id: Long = 0
    var price: IPrice? = null
    var isRestricted: Boolean = false

    constructor(id: Long, price: IPrice?, isRestricted: Boolean) : this() {
        this.id = id
        this.price = price
        this.isRestricted = isRestricted
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The check requires the exact same runtime class, so a subclass instance never equals a
        // plain DishAvailabilityEntity.
        if (other == null || other.javaClass != this.javaClass) return false
        val that = other as DishAvailabilityEntity
        return isRestricted == that.isRestricted && this.id == that.id && price == that.price
    }

    override fun hashCode(): Int {
        return Objects.hash(this.id, price, isRestricted)
    }
}
