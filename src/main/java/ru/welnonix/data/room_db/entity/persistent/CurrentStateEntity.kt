/*
 * Defines the Room table current_state. A row holds catalog and promo versions, the current and
 * preselected restaurant ids, a coordinate pair, two flags and four version hash strings. Every
 * field is mutable and most are nullable, so a row can be saved before those values are known.
 */
package ru.welnonix.data.room_db.entity.persistent

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.welnonix.domain.model.config.IVersion

@Entity(tableName = "current_state")
class CurrentStateEntity {

    /**
     * Left at 0, Room treats the key as unset and assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0

    /**
     * Room has no built-in storage for IVersion, so this column only works through a type
     * converter.
     */
    @ColumnInfo(name = "catalog_version")
    var catalogVersion: IVersion? = null

    @ColumnInfo(name = "promo_version")
    var promoVersion: IVersion? = null

    @ColumnInfo(name = "current_restaurant_id")
    var currentRestaurantId: Long? = null

    @ColumnInfo(name = "preselect_restaurant_id")
    var preselectRestaurantId: Long? = null

    @ColumnInfo(name = "latitude")
    var latitude: Double? = null

    @ColumnInfo(name = "longitude")
    var longitude: Double? = null

    @ColumnInfo(name = "is_restaurant_selected")
    var isRestaurantSelected: Boolean = false

    @ColumnInfo(name = "is_shown_already_attention_select_restaurant")
    var isShownAlreadyAttentionSelectRestaurant:  Boolean = false

    @ColumnInfo(name = "menu_version_hash")
    var menuVersionHash: String? = null

    @ColumnInfo(name = "coupons_version_hash")
    var couponsVersionHash: String? = null

    @ColumnInfo(name = "restaurants_version_hash")
    var restaurantsVersionHash: String? = null

    @ColumnInfo(name = "dishes_version_hash")
    var dishesVersionHash: String? = null
}
