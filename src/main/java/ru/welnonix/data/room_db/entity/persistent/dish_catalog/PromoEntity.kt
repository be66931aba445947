/*
 * Stores promotions in the promo table, built from an IPromo. Text fields are copied directly, and
 * the full description is resolved once through the ResourceManager's context. The restaurant id
 * lists and the action are reduced to forms the table can store.
 */
package ru.welnonix.data.room_db.entity.persistent.dish_catalog

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.model.api.api_interface.IPromo

@Entity(
    tableName = "promo",
    indices = [
        Index(value = ["id"], unique = true)
    ]
)
class PromoEntity {
    /**
     * Room generates this row key. The promo's own id is a separate column with a unique index, so
     * two rows cannot share one promo id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "iid")
    var internalId: Int = 0

    @JvmField
    @ColumnInfo(name = "id")
    var id: Long = 0

    @JvmField
    @ColumnInfo(name = "name")
    var name: String? = null

    @JvmField
    @ColumnInfo(name = "description")
    var description: String? = null

    @JvmField
    @ColumnInfo(name = "full_description")
    var fullDescription: String? = null

    @JvmField
    @ColumnInfo(name = "image_url")
    var imageUrl: String? = null

    @JvmField
    @ColumnInfo(name = "included_restaurant_ids")
    var includedRestaurantIds: List<Long>? = null

    @JvmField
    @ColumnInfo(name = "excluded_restaurant_ids")
    var excludedRestaurantIds: List<Long>? = null

    @JvmField
    @ColumnInfo(name = "action")
    var action: String? = null

    constructor()

    constructor(promo: IPromo, resourceManager: ResourceManager) {
        id = promo.id
        name = promo.name
        description = promo.description

        // The text is resolved with the context when the entity is built, so the stored text stays
        // as it was at that moment.
        fullDescription = promo.getFullDescription(resourceManager.context)

        imageUrl = promo.imageUrl
        // A null list stays null, and null entries are dropped; for example, [1, null, 3] becomes
        // [1, 3].
        includedRestaurantIds = promo.includedRestaurantIds?.filterNotNull()
        excludedRestaurantIds = promo.excludedRestaurantIds?.filterNotNull()
        // The action is stored as its toString() text, and a null action stays null.
        action = promo.action?.toString()
    }


}
