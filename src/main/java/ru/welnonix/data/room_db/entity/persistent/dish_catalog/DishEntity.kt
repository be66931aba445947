/*
 * Defines the goods table, with one row per dish id, holding a price, text fields, a count limit,
 * flags and an optional combo. The full constructor takes a LongId and a V1 combo model along with
 * the plain fields, and converts the combo into the stored snapshot type. Price is not a
 * constructor argument.
 */
package ru.welnonix.data.room_db.entity.persistent.dish_catalog

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import menu.combo.ComboInDishSnapshot as ComboInDish
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.v1.ImageHashComboInDishV1

@Entity(
    tableName = "goods",
    indices = [
        Index("id")
    ],
    primaryKeys = ["id"],
)
class DishEntity {
    @JvmField
    @ColumnInfo(name = "is_restricted")
    var isRestricted: Boolean = false

    @JvmField
    @ColumnInfo(name = "id")
    var id: Long = 0

    @JvmField
    @ColumnInfo(name = "image_name")
    var imageName: String? = null

    @JvmField
    @ColumnInfo(name = "price")
    var price: IPrice? = null

    @JvmField
    @ColumnInfo(name = "code")
    var code: String? = null

    @JvmField
    @ColumnInfo(name = "name")
    var name: String? = null

    @JvmField
    @ColumnInfo(name = "description")
    var description: String? = null

    @JvmField
    @ColumnInfo(name = "max_count")
    var maxCount: Int = 0

    /**
     * Room has no built-in storage for IId or IPrice, so these columns need type converters.
     */
    @JvmField
    @ColumnInfo(name = "modification_id")
    var modificationId: IId? = null

    @JvmField
    @ColumnInfo(name = "is_recommendation")
    var isRecommendedForBasket: Boolean = false

    @JvmField
    @ColumnInfo(name = "option")
    var option: Int = 0

    @JvmField
    @Embedded
    var comboInDish: ComboInDish? = null

    constructor()

    constructor(
        id: LongId,
        imageName: String?,
        code: String?,
        name: String?,
        description: String?,
        maxCount: Int,
        modificationId: IId?,
        isRecommendedForBasket: Boolean,
        option: Int,
        comboInDish: ImageHashComboInDishV1?
    ) {
        // Unwraps the LongId and converts its inner id with toLong().
        this.id = id.id.toLong()
        this.imageName = imageName
        // Every dish built here starts at GeneralPrice(0L), and isRestricted keeps its default of
        // false.
        this.price = GeneralPrice(0L)
        this.code = code
        this.name = name
        this.description = description
        this.maxCount = maxCount
        this.modificationId = modificationId
        this.isRecommendedForBasket = isRecommendedForBasket
        this.option = option
        // A null combo argument leaves comboInDish null, so all the embedded columns are stored
        // empty.
        comboInDish?.let {
            this.comboInDish = ComboInDish(it)
        }
    }
}
