/*
 * Converts a Gson coupon-constructor group into a CouponAssemblyGroup. Regular and restricted
 * dishes are each mapped to IDish, with the restricted ones flagged, and the regular list supplies
 * the default selection.
 */
package ru.welnonix.data.network.model.coupon

import com.google.gson.annotations.SerializedName
import images.ImageNameFormatter
import app.network.util.DomainConvertible
import ru.welnonix.data.network.model.common.JsonImage
import ru.welnonix.data.network.model.profile.JsonCouponConstructorDish
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyGroup
import ru.welnonix.domain.model.menu.IDish

class JsonCouponConstructorGroup(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("image")
    val image: JsonImage? = null,
    @SerializedName("max_limit")
    val maxLimit: Int? = 0,
    @SerializedName("min_limit")
    val minLimit: Int? = 0,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("dishes")
    val dishes: List<JsonCouponConstructorDish>? = null,
    @SerializedName("restrict")
    val restrict: List<JsonCouponConstructorDish>? = null
) : DomainConvertible {

    /**
     * Copies the transformed dish with the restriction flag set. It then lifts
     * nestedCommodityGroups from the dish's modifier data onto the dish itself, which leaves it
     * null when modifierData is null.
     */
    private fun mapDishFromJson(dishJson: JsonCouponConstructorDish, isRestricted: Boolean = false): IDish =
        dishJson.transform().copy(isRestricted = isRestricted).let { dish ->
            dish.nestedCommodityGroups = dish.modifierData?.nestedCommodityGroups
            dish
        }

    override fun transform(): CouponAssemblyGroup {
        // Regular dishes come first in the combined list. For example, 2 dishes and 1 restricted
        // give three entries, with the restricted one last.
        val mappedDishes = dishes?.map { mapDishFromJson(it) } ?: listOf()
        // Throws IllegalStateException when dishes is null or empty, because selectedDish needs a
        // first regular dish and restricted dishes never qualify.
        return CouponAssemblyGroup(
            id = id,
            name = name ?: "",
            imageUrl = ImageNameFormatter.format(image?.name ?: ""),
            groupType = type,
            dishes = mappedDishes +
                    (restrict?.map { mapDishFromJson(it, true) } ?: listOf()),
            selectedDish = mappedDishes.firstOrNull()
                ?: error("Пустой список блюд JsonCouponConstructorGroup#dishes"),
            countReplacement = count ?: 0
        )
    }
}
