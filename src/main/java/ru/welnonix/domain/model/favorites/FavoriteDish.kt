/*
 * Represents a dish on the favorites list by pairing favorites-specific display data (name, image,
 * price, weight, availability flags, time added) with a wrapped GeneralDish that answers the rest
 * of IDish and ICatalogDish. Read-only members forward to generalDish, and mutable ones write
 * through to it. The apply and copy methods build a new FavoriteDish around a transformed or
 * copied GeneralDish while keeping the object's own fields.
 */
package ru.welnonix.domain.model.favorites

import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.menu.DishOptionType
import ru.welnonix.domain.model.menu.DishSize
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.domain.model.menu.GeneralDish
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.group.INestedGroup
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.domain.model.menu.modifier.IModifierData
import ru.welnonix.domain.model.menu.v1.ComboInDishV1

/**
 * isSoldOut defaults to true, so a FavoriteDish built without it counts as sold out. price is
 * stored here, while totalPrice is read from generalDish, so the two come from different sources.
 */
data class FavoriteDish(
    private val _id: IId = DEFAULT_ID,
    override val name: String = "",
    override val imageUrl: String = "",
    override var price: IPrice = GeneralPrice(0),
    override val optionType: DishOptionType = DishOptionType.REGULAR,
    override val weight: String = "",
    override val unitValue: String = "",
    override val tasteCount: Int = 0,
    val dateAdd: Long = 0,

    val isSoldOut: Boolean = true,

    val isOnlyDelivery: Boolean = false,

    val isOnlyRestaurant: Boolean = false,

    private val generalDish: GeneralDish,
) : IDish, ICatalogDish {

    override val categoryId: Long?
        get() = generalDish.categoryId

    override val code: String?
        get() = generalDish.code

    override val comboInDish: ComboInDishV1?
        get() = generalDish.comboInDish

    /**
     * Setting count changes the wrapped GeneralDish. The generated data-class copy with named
     * arguments is shallow, so such a copy shares that GeneralDish and sees the change.
     */
    override var count: Int
        get() = generalDish.count
        set(value) {
            generalDish.count = value
        }

    override val description: String
        get() = generalDish.description

    override val dishCategory: IDishCategory?
        get() = generalDish.dishCategory

    /**
     * id and publicId are taken from generalDish, not from the constructor's _id.
     */
    override val id: IId
        get() = generalDish.id

    override val isAvailable: Boolean
        get() = generalDish.isAvailable

    override val isRecommendedForCart: Boolean
        get() = generalDish.isRecommendedForCart

    override val isRestricted: Boolean
        get() = generalDish.isRestricted

    override val maxCount: Int
        get() = generalDish.maxCount

    override val modifierData: IModifierData?
        get() = generalDish.modifierData

    override val modifierId: IId?
        get() = generalDish.modifierId

    override var nestedCommodityGroups: List<INestedGroup>?
        get() = generalDish.nestedCommodityGroups
        set(value) {
            generalDish.nestedCommodityGroups = value
        }

    override val newPublicId: IPublicId
        get() = generalDish.newPublicId

    override val publicId: IId
        get() = generalDish.publicId

    override var selectedModifiers: List<IModifier>
        get() = generalDish.selectedModifiers
        set(value) {
            generalDish.selectedModifiers = value
        }

    override val size: DishSize?
        get() = generalDish.size

    override val sizeName: String?
        get() = generalDish.sizeName

    override var sourceType: SourceType?
        get() = generalDish.sourceType
        set(value) {
            generalDish.sourceType = value
        }

    override val taste: DishTaste?
        get() = generalDish.taste

    override val tasteName: String
        get() = generalDish.tasteName

    override val totalPrice: IPrice
        get() = generalDish.totalPrice

    /**
     * Each apply method hands the change to GeneralDish and wraps the result via copy. Own fields
     * such as price and name carry over unchanged, so only members read from generalDish can
     * reflect the change.
     */
    override fun applyModifierData(modifierData: IModifierData?): FavoriteDish =
        copy(generalDish = generalDish.applyModifierData(modifierData))

    override fun applySize(size: DishSize?): FavoriteDish =
        copy(generalDish = generalDish.applySize(size))

    override fun applyTaste(taste: DishTaste?): FavoriteDish =
        copy(generalDish = generalDish.applyTaste(taste))

    /**
     * Unlike the generated copy, this stores the result of generalDish.copy() instead of the same
     * GeneralDish reference, so later setter calls on the new object write into that instance.
     */
    override fun copy(): FavoriteDish = copy(
        generalDish = generalDish.copy()
    )

    companion object {
        // DEFAULT_DATE_ADD matches the dateAdd default of 0, and DEFAULT_ID is the default for
        // _id.
        const val DEFAULT_DATE_ADD: Long = 0
        val DEFAULT_ID: LongId = LongId(0L)
    }
}
