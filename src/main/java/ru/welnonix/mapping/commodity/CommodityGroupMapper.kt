/*
 * Reads the groups of the first item of the modifier JSON. For each group it builds a BasketGroup
 * and wraps it in a NestedGroupImpl. The group gets one Commodity per dish of the group, and every
 * such commodity carries the same one-step parent path that points at the dish's commodity.
 */
package ru.welnonix.mapping.commodity

import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifier
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.refactor.tmp.DefaultLocalId
import ru.welnonix.refactor.tmp.IPublicId
import ru.welnonix.refactor.tmp.Pair
import ru.welnonix.refactor.tmp.PublicIdImpl
import ru.welnonix.refactor.tmp.commodity.Commodity
import ru.welnonix.refactor.tmp.group.BasketGroup
import ru.welnonix.refactor.tmp.group.CommodityGroup
import ru.welnonix.refactor.tmp.group.CommodityGroupType
import ru.welnonix.refactor.tmp.group.IGroup
import ru.welnonix.refactor.tmp.group.NestedGroupImpl

/**
 * Maps the modifiers of a dish to the groups of goods nested in the dish's commodity.
 */
object CommodityGroupMapper {

    /**
     * Reads the first modifier item, as ModifierData does. The groups get their local ids from a
     * new [DefaultLocalId.BasketGroupFactory] in server order, the same ids ModifierData gives its
     * ModifierGroups, so a chosen modifier and its commodity share one address.
     */
    @JvmStatic
    fun map(modifierData: JsonModifier?, commodityId: IId?): List<CommodityGroup> {
        // A null modifierData, an empty items list or null groups all give an empty list; items
        // after the first are ignored.
        val jsonGroups = modifierData?.items?.firstOrNull()?.groups ?: return emptyList()
        // A fresh factory on each call restarts the local ids for every dish, so the ids depend
        // only on the order of jsonGroups.
        val groupFactory = DefaultLocalId.BasketGroupFactory()
        // A null or non-numeric commodityId gives public id 0. For example, a value of 42L gives
        // PublicIdImpl(42), and a String value gives 0.
        val parentPath: List<Pair<IGroup, IPublicId>> =
            listOf(Pair.create<IGroup, IPublicId>(null, PublicIdImpl((commodityId?.value as? Number)?.toLong() ?: 0L)))
        val result = ArrayList<CommodityGroup>()
        for (jsonGroup in jsonGroups) {
            // A missing group id becomes public id 0. The limits pass through unchanged, and the
            // raw type goes through CommodityGroupType.getType.
            val group = BasketGroup(
                PublicIdImpl(jsonGroup.id ?: 0L),
                groupFactory.create(),
                jsonGroup.name,
                jsonGroup.minLimit,
                jsonGroup.maxLimit,
                null,
                CommodityGroupType.getType(jsonGroup.type)
            )
            val nestedGroup = NestedGroupImpl(group)
            for (jsonDish in jsonGroup.dishes.orEmpty()) {
                val images = LinkedHashMap<ImageSizeType, String>()
                // Each size is stored only when the JSON has it; the plain image field fills
                // FULL_SIZE.
                jsonDish.imageLarge?.let { images[ImageSizeType.LARGE_SIZE] = it }
                jsonDish.imageMiddle?.let { images[ImageSizeType.MEDIUM_SIZE] = it }
                jsonDish.imageSmall?.let { images[ImageSizeType.SMALL_SIZE] = it }
                jsonDish.image?.let { images[ImageSizeType.FULL_SIZE] = it }
                // A missing dish id becomes public id 0, and the raw price is wrapped in
                // GeneralPrice.
                nestedGroup.addCommodity(
                    Commodity(
                        group,
                        PublicIdImpl(jsonDish.id ?: 0L),
                        GeneralPrice(jsonDish.price),
                        jsonDish.name,
                        images,
                        jsonDish.maxCount,
                        null,
                        null,
                        parentPath
                    )
                )
            }
            result.add(nestedGroup)
        }
        return result
    }
}
