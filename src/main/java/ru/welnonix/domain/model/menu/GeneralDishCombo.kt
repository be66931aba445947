/*
 * Models a combo dish whose price is built from a base price plus the prices of its component
 * dishes. Each read of price or totalPrice recomputes that value through addChildPrices, while
 * isAvailable looks only at comboBasePrice. newPublicId is derived from id on first read and then
 * cached in _newPublicId.
 */
package ru.welnonix.domain.model.menu

import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.common.PublicId
import ru.welnonix.domain.model.menu.group.INestedGroup
import ru.welnonix.domain.model.menu.v1.ComboInDishV1

data class GeneralDishCombo(
    override val dishes: List<IDish>,
    override val parentDishId: IPublicId,
    override val name: String,
    override val id: IId,
    override val imageUrl: String,
    override var count: Int,
    override val maxCount: Int,
    override val code: String?,
    override val comboBasePrice: IPrice,
    override var nestedCommodityGroups: List<INestedGroup>? = null,
    private var _newPublicId: IPublicId? = null
) : IDishCombo {

    override var sourceType: SourceType? = null

    override val description: String = ""

    override var price: IPrice = GeneralPrice(0L)
        get() {
            // A new GeneralPrice is seeded with comboBasePrice and passed to addChildPrices, whose
            // return value becomes the result, so an unavailable dish drops the base price as
            // well.
            val price = GeneralPrice().run {
                addPrice(comboBasePrice)
                addChildPrices(this@run)
            }
            return price
        }
        set(value) {
            field = value
        }

    // A single unavailable dish resets the combo price to zero.
    private fun addChildPrices(price: IPrice): IPrice {
        // localPrice is changed in place by addPrice, and the return inside forEach leaves the
        // whole function, so dishes after the first unavailable one are never read.
        var localPrice = price
        dishes.forEach {
            with(it.totalPrice) {
                if (isAvailable) {
                    // Uses the dish's own count, not the combo's, to scale that dish's actual
                    // price.
                    localPrice.addPrice(GeneralPrice(actualPriceAsLong * it.count))
                } else {
                    localPrice = GeneralPrice(0L)
                    return localPrice
                }
            }
        }
        return localPrice
    }

    override var comboInDish: ComboInDishV1? = null
        private set

    override val comboId: IId
        get() = id

    override var categoryId: Long? = null
        private set

    /**
     * Ignores the component dishes, so a combo can report available while its price has been reset
     * to zero.
     */
    override val isAvailable: Boolean
        get() = comboBasePrice.isAvailable

    /**
     * If id.value is a Long it is wrapped in a PublicId, otherwise a no-argument PublicId() is
     * used; either way the result is stored, so later reads return that same object.
     */
    override val newPublicId: IPublicId
        get() = _newPublicId ?: id.value
            .let { if (it is Long) PublicId(it) else PublicId() }
            .also { _newPublicId = it }

    override val publicId: IId
        get() = id

    override val totalPrice: IPrice
        get() = price

    /**
     * Passes the current constructor values to the generated data-class copy, which leaves
     * _newPublicId null and resets sourceType, comboInDish and categoryId because they live in the
     * class body; the dishes list reference is shared.
     */
    override fun copy(): GeneralDishCombo = copy(
        dishes = dishes,
        parentDishId = parentDishId,
        name = name,
        id = id,
        imageUrl = imageUrl,
        count = count,
        maxCount = maxCount,
        code = code,
        comboBasePrice = comboBasePrice,
        nestedCommodityGroups = nestedCommodityGroups
    )
}
