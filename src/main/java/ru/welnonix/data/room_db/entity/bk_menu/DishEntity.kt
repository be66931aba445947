/*
 * Room row for a single dish. The secondary constructor unpacks the LongId into a raw long, starts
 * both prices at GeneralPrice(0) and wraps any combo description in a ComboInDishSnapshot. It does
 * not set enabled, so that field stays false until something assigns it.
 */
package ru.welnonix.data.room_db.entity.bk_menu

import androidx.room.Entity
import androidx.room.Index
import menu.combo.ComboInDishSnapshot
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.v1.ImageHashComboInDishV1

/**
 * id is declared both as the primary key and as an index.
 */
@Entity(tableName = "dish", primaryKeys = ["id"], indices = [Index("id")])
class DishEntity() {


    @JvmField
    var id: Long = 0
    @JvmField
    var price: IPrice? = null
    @JvmField
    var originalPrice: IPrice? = null
    @JvmField
    var imageName: String? = null
    @JvmField
    var code: String? = null
    @JvmField
    var name: String? = null
    @JvmField
    var description: String? = null
    /**
     * These three text columns are non-null, unlike name or description, and they start as empty
     * strings when the no-arg constructor is used.
     */
    @JvmField
    var sizeName: String = ""
    @JvmField
    var unitValue: String = ""
    @JvmField
    var weight: String = ""
    @JvmField
    var maxCount = 0
    @JvmField
    var modificationId: IId? = null
    @JvmField
    var enabled: Boolean = false
    @JvmField
    var recommendedForCart: Boolean = false
    @JvmField
    var option = 0
    @JvmField
    var comboInDish: ComboInDishSnapshot? = null
    /**
     * tasteCount is nullable, while maxCount and option are non-null Ints that default to 0.
     */
    @JvmField
    var tasteCount: Int? = null

    constructor(
        id: LongId,
        imageName: String?,
        code: String?,
        name: String?,
        description: String?,
        maxCount: Int,
        modificationId: IId?,
        isRecommendedForCart: Boolean,
        option: Int,
        comboInDish: ImageHashComboInDishV1?,
        sizeName: String,
        weight: String,
        unitValue: String,
        tasteCount: Int?
    ) : this() {
        this.id = id.id
        this.imageName = imageName
        // The constructor takes no price arguments, so price and originalPrice both begin at zero
        // and must be assigned afterwards to hold real values.
        price = GeneralPrice(0)
        originalPrice = GeneralPrice(0)
        this.code = code
        this.name = name
        this.description = description
        this.maxCount = maxCount
        this.modificationId = modificationId
        this.recommendedForCart = isRecommendedForCart
        this.option = option
        // With no combo, comboInDish stays null. Otherwise the ImageHashComboInDishV1 is converted
        // into a ComboInDishSnapshot before it is stored.
        if (comboInDish != null) {
            this.comboInDish = ComboInDishSnapshot(comboInDish)
        }
        this.sizeName = sizeName
        this.weight = weight
        this.unitValue = unitValue
        this.tasteCount = tasteCount
    }
}
