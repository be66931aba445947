package ru.welnonix.mapping.commodity

import ru.welnonix.model.api.api_interface.ICouponDish
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.refactor.tmp.commodity.Commodity
import ru.welnonix.refactor.tmp.commodity.ICommodity
import ru.welnonix.refactor.tmp.group.CommodityGroup

/**
 * Makes the commodity of a basket item from a dish of the menu.
 */
object CommodityFactory {

    /**
     * The dish with the groups of goods that can be chosen to it (its modifiers); a coupon keeps
     * its code, a dish with a combo the combo id; every dish keeps its menu code.
     */
    @JvmStatic
    fun createCommodity(dish: IDish, nestedGroups: List<CommodityGroup>?): ICommodity {
        val images = LinkedHashMap<ImageSizeType, String>()
        for (sizeType in ImageSizeType.values()) {
            dish.getImageUrl(sizeType)?.let { images[sizeType] = it }
        }
        val commodity = Commodity(
            dish.newBasketGroup,
            dish.newPublicId,
            dish.price,
            dish.name,
            images,
            dish.maxCount,
            (dish.comboInGood?.id?.value as? Number)?.toLong(),
            if (dish is ICouponDish) dish.code else null,
            null
        )
        commodity.dishCode = dish.code
        nestedGroups?.forEach { commodity.addNestedGroup(it) }
        return commodity
    }
}
