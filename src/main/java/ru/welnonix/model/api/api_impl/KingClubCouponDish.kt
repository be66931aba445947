/*
 * Dish coupon priced in coronas that keeps its source type in its own field, which the overridden
 * getter and setter read and write.
 */
package ru.welnonix.model.api.api_impl

import ru.welnonix.model.api.api_impl.json_model.JsonCouponDish
import ru.welnonix.model.api.api_interface.SourceType

/**
 * Купон блюда
 */

class KingClubCouponDish(
    jsonCouponGood: JsonCouponDish,
    type: CouponDish.CouponType,
    /**
     * цена купона в коронах
     */
    val coronasPrice: Long
) : CouponDish(jsonCouponGood, type) {
    /**
     * Null until setSourceType is called, so getSourceType returns null before then.
     */
    private var kingClubSourceType: SourceType? = null

    override fun getSourceType(): SourceType? = kingClubSourceType

    override fun setSourceType(sourceType: SourceType?) {
        kingClubSourceType = sourceType
    }
}
