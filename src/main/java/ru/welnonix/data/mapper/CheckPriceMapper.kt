/*
 * Turns the server's JSON for a coupon into a three-level tree of commodities and groups for the
 * basket. Each child commodity takes its parent's path, so the tree is built top down: a dish
 * needs the coupon's path, and a modifier needs the dish's path. One private helper collects the
 * image urls for every level.
 */
package ru.welnonix.data.mapper

import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_impl.json_model.JsonCouponConstructor
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.refactor.tmp.DefaultLocalId
import ru.welnonix.refactor.tmp.PublicIdImpl
import ru.welnonix.refactor.tmp.commodity.Commodity
import ru.welnonix.refactor.tmp.commodity.ICommodity
import ru.welnonix.refactor.tmp.group.BasketGroup
import ru.welnonix.refactor.tmp.group.NestedGroupImpl

/**
 * Maps the server's descriptions to the commodities of basket items.
 */
object CheckPriceMapper {

    /**
     * The commodity of a coupon assembled in the coupon constructor: the coupon itself with a
     * nested group per coupon group holding its dishes, and under each dish its modifier groups.
     *
     * The groups get their local ids from a new [DefaultLocalId.BasketGroupFactory] in the order
     * the coupon constructor reads them (each coupon group, then the modifier groups of its
     * dishes), so the addresses the constructor builds point at these commodities.
     */
    @JvmStatic
    fun map(jsonCombo: JsonCouponConstructor, parentId: Long, parentName: String, couponCode: String): ICommodity {
        // The coupon has no parent group and no parent path, and it alone carries the constructor
        // id and the coupon code.
        val coupon = Commodity(
            null,
            PublicIdImpl(parentId),
            GeneralPrice(jsonCombo.price),
            parentName,
            images(jsonCombo.image, jsonCombo.imageLarge, jsonCombo.imageMiddle, jsonCombo.imageSmall),
            jsonCombo.maxCount,
            jsonCombo.id,
            couponCode,
            null
        )
        // A new factory is made per call, so the ids start over for each coupon and depend only on
        // the order of the create calls below.
        val groupFactory = DefaultLocalId.BasketGroupFactory()
        // Only the first constructor item is read; with no items, the coupon comes back without
        // nested groups.
        val comboItem = jsonCombo.items?.firstOrNull() ?: return coupon
        // Null groups are skipped, so they take no local id and do not shift the ids of later
        // groups.
        for (jsonGroup in comboItem.groups.orEmpty().filterNotNull()) {
            val group = BasketGroup(PublicIdImpl(jsonGroup.id), groupFactory.create(), jsonGroup.name, jsonGroup.minLimit, jsonGroup.maxLimit)
            val nestedGroup = NestedGroupImpl(group)
            for (jsonDish in jsonGroup.dishes.orEmpty()) {
                // A dish belongs to its coupon group and hangs under the coupon's path; a missing
                // dish id becomes public id 0.
                val dish = Commodity(
                    group,
                    PublicIdImpl(jsonDish.id ?: 0L),
                    GeneralPrice(jsonDish.price),
                    jsonDish.name,
                    images(jsonDish.image, jsonDish.imageLarge, jsonDish.imageMiddle, jsonDish.imageSmall),
                    jsonDish.maxCount,
                    null,
                    null,
                    coupon.path
                )
                // Only the first item of the dish's modifiers combo is read; a dish without one
                // gets no modifier groups.
                val modifierGroups = jsonDish.modifiersCombo?.items?.firstOrNull()?.groups
                for (jsonModifierGroup in modifierGroups.orEmpty()) {
                    // Modifier group ids are drawn right after their coupon group's id: coupon
                    // group A with dishes d1 (modifier groups m1, m2) and d2 (m3) takes ids in the
                    // order A, m1, m2, m3, before the next coupon group.
                    val modifierGroup = BasketGroup(
                        PublicIdImpl(jsonModifierGroup.id ?: 0L),
                        groupFactory.create(),
                        jsonModifierGroup.name,
                        jsonModifierGroup.minLimit,
                        jsonModifierGroup.maxLimit
                    )
                    val nestedModifierGroup = NestedGroupImpl(modifierGroup)
                    for (jsonModifier in jsonModifierGroup.dishes.orEmpty()) {
                        nestedModifierGroup.addCommodity(
                            Commodity(
                                modifierGroup,
                                PublicIdImpl(jsonModifier.id ?: 0L),
                                GeneralPrice(jsonModifier.price),
                                jsonModifier.name,
                                images(jsonModifier.image, jsonModifier.imageLarge, jsonModifier.imageMiddle, jsonModifier.imageSmall),
                                jsonModifier.maxCount,
                                null,
                                null,
                                dish.path
                            )
                        )
                    }
                    // A modifier group is attached even when it holds no modifiers.
                    dish.addNestedGroup(nestedModifierGroup)
                }
                nestedGroup.addCommodity(dish)
            }
            coupon.addNestedGroup(nestedGroup)
        }
        return coupon
    }

    /**
     * Null urls are left out, so a level with no images gets an empty map; the rest keep the order
     * full, large, medium, small.
     */
    private fun images(full: String?, large: String?, medium: String?, small: String?): Map<ImageSizeType, String> {
        val images = LinkedHashMap<ImageSizeType, String>()
        full?.let { images[ImageSizeType.FULL_SIZE] = it }
        large?.let { images[ImageSizeType.LARGE_SIZE] = it }
        medium?.let { images[ImageSizeType.MEDIUM_SIZE] = it }
        small?.let { images[ImageSizeType.SMALL_SIZE] = it }
        return images
    }
}
