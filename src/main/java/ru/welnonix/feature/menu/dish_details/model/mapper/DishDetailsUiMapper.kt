/*
 * Converts menu domain objects into UI models: paid modifiers, upsale dishes, size choices, taste
 * choices and optional modifier groups. The object holds no state, so the public functions can be
 * called in any order and each only reads its arguments. mapToUiModel relies on isMaxLimitReached
 * to decide whether more of a modifier can be added. mapTastesInfo relies on isTasteDish to pick
 * one child dish per taste. It then prices each taste against a default taste dish.
 */
package ru.welnonix.feature.menu.dish_details.model.mapper

import app.extensions.nonNullPrice
import app.extensions.subtractPrice
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.domain.model.menu.DishSize
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.dish_details.FullDishDetails
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.domain.model.menu.modifier.IModifierGroup
import ru.welnonix.feature.menu.dish_details.model.DishSizesUi
import ru.welnonix.feature.menu.dish_details.model.DishTastesUi
import ru.welnonix.feature.menu.dish_details.model.OptionalModifierUi
import ru.welnonix.feature.menu.dish_details.model.PaidModifierUi
import ru.welnonix.feature.menu.dish_details.model.SizeItem
import ru.welnonix.feature.menu.dish_details.model.TasteItem
import ru.welnonix.feature.menu.dish_details.model.UpsaleDishUi

object DishDetailsUiMapper {

    /**
     * The group is optional; without it only the modifier's own count and maximum decide the limit
     * flag.
     */
    fun mapToUiModel(
        modifier: IModifier,
        modifierGroup: IModifierGroup? = null,
    ): PaidModifierUi {
        return PaidModifierUi(
            id = modifier.id,
            groupId = modifier.parentId,
            name = modifier.name,
            imageUrl = modifier.getImageUrl(ImageSizeType.MEDIUM_SIZE),
            price = modifier.price,
            count = modifier.count,
            isMaxLimitReached = isMaxLimitReached(modifier, modifierGroup),
        )
    }

    fun mapUpsaleDishes(upsales: List<IDish>): @JvmSuppressWildcards List<UpsaleDishUi> =
        upsales.map {
            UpsaleDishUi(
                id = it.publicId,
                name = it.name,
                imageUrl = it.imageUrl,
                price = it.price,
                count = it.count,
                maxCount = it.maxCount
            )
        }

    fun mapSizesInfo(dishes: List<IDish>, selectedSize: DishSize): DishSizesUi {
        fun createDefaultSizeName(sizeIndex: Int): String {
            val symbol = "\u2116"
            val sizeText = "${sizeIndex + 1}"
            return "$symbol$sizeText"
        }

        // Items without a size are dropped, but they still use up an index, so default names
        // follow positions in the original list. For example, in [no size, size with blank name]
        // the second dish is named from index 1, giving the symbol followed by "2".
        val sizes = dishes.mapIndexedNotNull { index, dish ->
            (dish as? ICatalogDish)?.let { dish ->
                val sizeType = dish.size ?: return@mapIndexedNotNull null
                var sizeName = dish.sizeName
                val isSizeNameEmpty = sizeName.isNullOrBlank()
                // A null or blank size name is replaced by the fixed symbol plus the one-based
                // position.
                if (isSizeNameEmpty) {
                    sizeName = createDefaultSizeName(index)
                }
                SizeItem(
                    size = sizeType,
                    name = sizeName.orEmpty(),
                    isSelected = sizeType == selectedSize
                )
            }
        }
        return DishSizesUi(
            sizes = sizes
        )
    }

    fun mapTastesInfo(
        tastes: List<DishTaste>,
        childDishes: List<IDish>,
        selectedTaste: DishTaste,
        selectedSize: DishSize,
        defaultSize: DishSize,
        defaultTasteDishes: List<FullDishDetails>?,
    ): DishTastesUi {
        // Each taste takes the first child dish matching the selected size, then the default size,
        // then any size. Tastes with no matching dish are left out.
        val sizeVariants = tastes.mapNotNull { taste ->
            val dish =
                childDishes.firstOrNull { isTasteDish(it, taste, selectedSize) }
                    ?: childDishes.firstOrNull { isTasteDish(it, taste, defaultSize) }
                    ?: childDishes.firstOrNull { isTasteDish(it, taste) }

            dish?.let { taste to it }
        }

        // When the list has no dish of the selected or default size, its first element is used.
        // When the list is null, defaultDish is null.
        val defaultDish = defaultTasteDishes
            ?.let {
                it.firstOrNull { dish -> (dish.dish as? ICatalogDish)?.size == selectedSize }
                    ?: it.firstOrNull { dish -> (dish.dish as? ICatalogDish)?.size == defaultSize }
            }
            ?: defaultTasteDishes?.firstOrNull()

        // Taste prices are shown relative to the price of the default taste dish
        val defaultPrice = defaultDish?.dish?.price.nonNullPrice()

        // The difference is the chosen dish's price minus defaultPrice, computed by subtractPrice.
        // A null dish price passes null straight to nonNullPrice.
        val tastePrices = sizeVariants.map { (taste, dish) ->
            val priceDiff = dish.price?.subtractPrice(defaultPrice).nonNullPrice()
            TasteItem(
                taste = taste,
                name = taste.name,
                imageUrl = dish.imageUrl.orEmpty(),
                priceDifference = priceDiff.actualPriceAsLong,
                isSelected = taste == selectedTaste
            )
        }

        return DishTastesUi(
            tastes = tastePrices
        )
    }

    private fun isTasteDish(
        dish: IDish,
        taste: DishTaste,
        size: DishSize? = null
    ) =
        (dish as? ICatalogDish)?.let {
            // Non-catalog dishes never match, and a null size matches any size.
            it.taste == taste && (size == null || it.size == size)
        } ?: false

    fun mapOptionalModifierGroup(
        modifierGroups: List<IModifierGroup>,
        parentModifierId: IId
    ): List<OptionalModifierUi> {
        // Only the group's first dish is checked. If that dish's count is above zero, the group
        // counts as selected and that dish's id is used. An empty group is marked deleted and
        // keeps the group id.
        return modifierGroups.map { group ->
            val isSelected = (group.dishes.getOrNull(0)?.count ?: 0) > 0
            OptionalModifierUi(
                id = group.dishes.getOrNull(0)?.id ?: group.id,
                parentModifierId = parentModifierId,
                name = group.name,
                isDeleted = !isSelected
            )
        }
    }

    private fun isMaxLimitReached(
        modifier: IModifier,
        modifierGroup: IModifierGroup?,
    ): Boolean {
        val isModifierMaxLimitReached = modifier.count >= modifier.maxCount

        // With a group, the limit is also reached when the counts of all its dishes add up to
        // maxLimit or more. For example, counts 1 and 2 with maxLimit 3 give true.
        return modifierGroup?.let {
                group -> val groupCount = group.dishes.sumOf { it.count }
            isModifierMaxLimitReached || groupCount >= group.maxLimit
        } ?: isModifierMaxLimitReached
    }
}
