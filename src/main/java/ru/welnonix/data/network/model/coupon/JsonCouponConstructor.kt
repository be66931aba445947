/*
 * Gson model of a coupon constructor that transform turns into a CouponAssemblyContent for a given
 * dish. Absent JSON values get defaults, and each group is mapped through
 * JsonCouponConstructorGroup.transform.
 */
package ru.welnonix.data.network.model.coupon

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.common.JsonImage
import ru.welnonix.domain.model.coupon.ICouponDish
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyContent
import ru.welnonix.domain.model.menu.IDish

class JsonCouponConstructor(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("image")
    val image: JsonImage? = null,
    @SerializedName("groups")
    val groups: List<JsonCouponConstructorGroup>? = null,
    @SerializedName("price")
    val price: Long? = null,
    @SerializedName("max_count")
    val maxCount: Int? = 0,
    @SerializedName("description")
    val description: String? = null,
) {
    /**
     * comboId comes from the dish only when it is an ICouponDish with a combo, otherwise 0. price,
     * groups and description fall back to 0, an empty list and an empty string.
     */
    fun transform(couponDish: IDish): CouponAssemblyContent {
        return CouponAssemblyContent(
            rootDish = couponDish.copy(),
            comboId = (couponDish as? ICouponDish)?.comboInDish?.id ?: 0,
            couponBasePrice = price ?: 0,
            groups = groups?.map(JsonCouponConstructorGroup::transform) ?: emptyList(),
            description = description ?: "",
            isAvailable = true
        )
    }
}
