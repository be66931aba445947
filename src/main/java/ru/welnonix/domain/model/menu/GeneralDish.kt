/*
 * Models a menu dish, built from catalog data or rebuilt from a cart item, that tracks its count,
 * selected modifiers and prices. Its identity depends on the modifiers: without them it uses the
 * catalog id, and with them it uses a lazily created local UUID id that is kept across reads. The
 * public id is also derived lazily from the long id and cached. The total price prefers a stored
 * non-zero total and otherwise adds the base price to every modifier's count times its price. The
 * apply methods and copy() return new instances through the data-class copy, so cached ids carry
 * over.
 */
package ru.welnonix.domain.model.menu

import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.common.PublicId
import ru.welnonix.domain.model.common.UUIDId
import ru.welnonix.domain.model.menu.group.INestedGroup
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.domain.model.menu.modifier.IModifierData
import ru.welnonix.domain.model.menu.modifier.Modifier
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup
import ru.welnonix.domain.model.menu.v1.ComboInDishV1
import ru.welnonix.domain.model.order.cart.ICartItem

data class GeneralDish(
    private val _id: IId,
    private var localId: IId?,
    private var _newPublicId: IPublicId?,
    override val imageUrl: String,
    override var price: IPrice,
    override val upsalePrice: IPrice? = null,
    override var count: Int = 1,
    override val maxCount: Int = 0,
    override val dishCategory: IDishCategory?,
    override val name: String,
    override val comboInDish: ComboInDishV1?,
    override val description: String,
    override val modifierId: IId?,
    override val modifierData: IModifierData?,
    override val isRecommendedForCart: Boolean,
    override val isRestricted: Boolean,
    override val code: String?,
    override var sourceType: SourceType?,
    override val optionType: DishOptionType?,
    override val size: DishSize?,
    override val weight: String?,
    override val unitValue: String?,
    override val taste: DishTaste?,
    override val tasteCount: Int?,
    override var nestedCommodityGroups: List<INestedGroup>?,
    private val _sizeName: String?,
    private var _selectedModifiers: List<IModifier> = listOf(),
    private val totalPriceInternal: IPrice?
) : IDish, ICatalogDish {

    /**
     * Rebuilds a dish from a cart item. The id is the root commodity's public id converted to
     * Long, and a fresh local UUID is created up front. Fields that only a catalog dish has are
     * read only when the dish is an ICatalogDish. Nested groups are dropped for history items. A
     * missing price or summary total becomes zero.
     */
    constructor(
        cartItem: ICartItem,
        dish: IDish,
        selectedModifiers: List<IModifier>,
        isFromHistory: Boolean
    ) : this(
        _id = LongId(cartItem.rootCommodity.publicId.toLong()),
        localId = UUIDId(),
        _newPublicId = cartItem.rootCommodity.publicId,
        imageUrl = dish.imageUrl,
        price = cartItem.rootCommodity.price ?: GeneralPrice(0L),
        upsalePrice = null,
        count = cartItem.rootCommodityCount,
        maxCount = cartItem.rootCommodity.maxCount,
        dishCategory = (dish as? ICatalogDish)?.dishCategory,
        name = cartItem.rootCommodity.name.orEmpty(),
        comboInDish = null,
        description = dish.description,
        modifierId = cartItem.modifierId,
        modifierData = null,
        isRecommendedForCart = (dish as? ICatalogDish)?.isRecommendedForCart ?: false,
        isRestricted = false,
        code = cartItem.rootCommodity.dishCode,
        sourceType = cartItem.sourceType,
        optionType = (dish as? ICatalogDish)?.optionType,
        size = null,
        weight = null,
        unitValue = null,
        taste = null,
        tasteCount = (dish as? ICatalogDish)?.tasteCount,
        nestedCommodityGroups = if (isFromHistory) null else cartItem.rootCommodity.nestedGroups,
        _sizeName = null,
        _selectedModifiers = selectedModifiers.toMutableList(),
        totalPriceInternal = cartItem.getCommoditySummaryPrice(cartItem.rootCommodity.address) ?: GeneralPrice(0L)
    )

    override val categoryId: Long?
        get() = dishCategory?.id

    // A dish with selected modifiers gets its own local id instead of the catalog id
    override val id: IId
        get() {
            // While modifiers are empty, the catalog id is returned. Otherwise, the first read
            // stores a new UUID in localId and later reads reuse it, so a modified dish keeps one
            // stable id.
            return if (selectedModifiers.isEmpty()) {
                _id
            } else {
                if (localId == null) localId = UUIDId()
                return localId!!
            }
        }

    override val newPublicId: IPublicId
        get() {
            // The first read caches the result. A Long id is wrapped directly, and any other id
            // type gets a PublicId built with no arguments.
            if (_newPublicId == null) _newPublicId = if (_id.value is Long) {
                PublicId(_id.value as Long)
            } else {
                PublicId()
            }
            return _newPublicId!!
        }

    override val publicId: IId
        get() = _id

    override var selectedModifiers: List<IModifier>
        get() = _selectedModifiers
        set(value) {
            // Clearing the modifiers resets localId so id falls back to the catalog id. A
            // non-empty list keeps an existing localId or creates one. Copying into a new list
            // means that later changes to the caller's list do not reach this dish.
            _selectedModifiers = mutableListOf<IModifier>().apply {
                if (value.isEmpty()) localId = null
                else if (localId == null) localId = UUIDId()
                addAll(value)
            }
        }

    override val sizeName: String?
        get() = size?.name ?: _sizeName

    override val tasteName: String
        get() = taste?.name.orEmpty()

    override val totalPrice: IPrice
        get() {
            // A zero stored total counts as absent, as with empty(), which stores zero. In that
            // case the total is computed, for example a price of 300 plus two modifiers at 50 each
            // gives 400.
            val preparedTotalPrice = totalPriceInternal?.takeIf { !it.isZeroValue() }

            return preparedTotalPrice ?: GeneralPrice(0L).apply {
                addPrice(price)
                addPrice(modifierPrice)
            }
        }

    private val modifierPrice: IPrice
        get() {
            var sum = 0L
            // Each modifier adds its count times its actual price. For example, counts 2 and 1 at
            // prices 50 and 30 give 130.
            selectedModifiers.filterNotNull().forEach { modifier ->
                sum += modifier.count * modifier.price.actualPriceAsLong
            }
            return GeneralPrice(sum)
        }

    override val isAvailable: Boolean
        get() = price.isAvailable && isAvailableByModifiers

    /**
     * Only modifiers from MANDATORY groups must be available, so an unavailable optional modifier
     * does not block the dish. With no modifiers, all() is true.
     */
    private val isAvailableByModifiers: Boolean
        get() = selectedModifiers.filterNotNull().all { modifier ->
            modifier.modifierGroupType != ModifierGroup.ModifierType.MANDATORY || modifier.isAvailable
        }

    /**
     * A null argument keeps the current value, so these apply methods cannot clear a field.
     */
    override fun applyModifierData(modifierData: IModifierData?): GeneralDish {
        return copy(modifierData = modifierData ?: this.modifierData)
    }

    override fun applySize(size: DishSize?): GeneralDish {
        return copy(size = size ?: this.size)
    }

    override fun applyTaste(taste: DishTaste?): GeneralDish {
        return copy(taste = taste ?: this.taste)
    }

    /**
     * Every other field is copied as it stands, including the cached localId and _newPublicId.
     * Only the modifier list goes through Modifier.copy.
     */
    override fun copy(): GeneralDish {
        return copy(
            _selectedModifiers = Modifier.copy(selectedModifiers)
        )
    }

    companion object {
        /**
         * Placeholder dish with the given id, zero prices and no category, modifiers or size.
         */
        fun empty(id: Long = 0L) = GeneralDish(
            _id = LongId(id),
            localId = null,
            price = GeneralPrice(0L),
            upsalePrice = null,
            description = "",
            modifierId = LongId(0L),
            imageUrl = "",
            isRecommendedForCart = false,
            name = "",
            comboInDish = null,
            dishCategory = null,
            _newPublicId = null,
            _sizeName = null,
            _selectedModifiers = listOf(),
            totalPriceInternal = GeneralPrice(0L),
            modifierData = null,
            nestedCommodityGroups = null,
            size = null,
            weight = null,
            unitValue = null,
            taste = null,
            code = "",
            sourceType = null,
            isRestricted = false,
            maxCount = 0,
            optionType = null,
            tasteCount = null
        )

        /**
         * Ordering that puts combos first: a combo compared with a non-combo gives -1, the reverse
         * gives 1, and two dishes of the same kind compare as equal.
         */
        fun compareGoodByStructure(good1: IDish, good2: IDish): Int {
            return when {
                good1 is IDishCombo && good2 !is IDishCombo -> -1
                good1 !is IDishCombo && good2 is IDishCombo -> 1
                else -> 0
            }
        }
    }
}
