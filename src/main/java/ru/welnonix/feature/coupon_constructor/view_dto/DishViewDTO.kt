/*
 * Builds a flat view record of a dish for the coupon constructor. The two secondary constructors
 * copy only id, image, name, code, price and maxLimit from an IDish, so minLimit and groupLimit
 * stay 0 and groupId stays null. The modifier id is filled only for ICatalogDish. count is the one
 * mutable field.
 */
package ru.welnonix.feature.coupon_constructor.view_dto

import java.util.UUID

import kotlin.jvm.JvmStatic

import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.common.UUIDId
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish

data class DishViewDTO(
    val id: IId = DEFAULT_ID,
    val imageUrl: String = "",
    val name: String = "",
    val code: String = "",
    val price: Long = 0,
    val maxLimit: Int = 0,
    val minLimit: Int = 0,
    val groupLimit: Int = 0,
    val groupId: IId? = null,
    val isEmpty: Boolean = false,
    val modifierId: IId?,
    var count: Int = 0,
) {

    constructor(dish: IDish, count: Int) : this(
        id = dish.id,
        imageUrl = dish.imageUrl,
        name = dish.name,
        code = dish.code.orEmpty(),
        price = dish.totalPrice.actualPriceAsLong,
        maxLimit = dish.maxCount,
        modifierId = (dish as? ICatalogDish)?.modifierId
    ) {
        // Assigned after the primary constructor has run, so count is the only field that differs
        // from the one-argument constructor.
        this.count = count
    }

    constructor(dish: IDish) : this(
        id = dish.id,
        imageUrl = dish.imageUrl,
        name = dish.name,
        code = dish.code.orEmpty(),
        price = dish.totalPrice.actualPriceAsLong,
        maxLimit = dish.maxCount,
        modifierId = (dish as? ICatalogDish)?.modifierId
    )

    /**
     * Computed once at construction; it cannot change later because modifierId is a val.
     */
    val hasModifier: Boolean = modifierId != null

    companion object {

        /**
         * Every default-built instance shares this fixed id, so two empty() results compare equal
         * as data classes.
         */
        private val DEFAULT_ID = UUIDId(UUID.fromString("260b65c3-c707-498b-856c-8315ead4b7a9"))

        fun empty(): DishViewDTO = DishViewDTO(modifierId = null)

        @JvmStatic
        fun getDishViewList(
            dishes: List<IDish>
        ): List<DishViewDTO> {
            // Each mapped dish starts with count 0.
            return dishes.map { dish ->
                DishViewDTO(dish)
            }
        }
    }
}
