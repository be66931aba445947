/*
 * Keeps the in-memory state of a coupon being assembled: which goods are picked in each coupon
 * group, how many units of each, which modifiers each picked good carries, and the running prices.
 * setCouponContent must be called first, because it stores the coupon and creates one empty
 * SavedGoods per group. Add and remove calls for a group it did not register change nothing. Each
 * SavedGoods keeps per-good unit counts plus one SavedModifiers per good, and both recompute a
 * cached price after every change, so processedCouponPrice only sums cached values. Outside
 * UPSALES groups, adding and removing goods or modifiers also updates the coupon's shared basket
 * item, which basketItems hands out as an immutable clone.
 */
package ru.welnonix.state_machine

import java.util.Arrays
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishInfo
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.refactor.tmp.AddressImpl as BasketAddress
import ru.welnonix.refactor.tmp.PublicIdImpl
import ru.welnonix.refactor.tmp.order.BasketItem
import ru.welnonix.util.CollectionUtils
import ru.welnonix.util.Logger2
import ru.welnonix.util.Optional

class CouponConstructorRepository : CouponConstructorStore {
    /**
     * Null until setCouponContent and again after clearRepository. Both of those also reset
     * savedGoods, so a group found in savedGoods implies this is non-null, which the !!
     * dereferences in the basket-updating methods rely on.
     */
    private var couponContent: CouponContent? = null
    override var selectedCoupon: IDish? = null
    /**
     * Keys are exactly the groups of the current coupon content. Asking about any other group
     * yields zero, empty or false instead of an error.
     */
    private val savedGoods: MutableMap<ICouponConstructorGroup, CouponConstructorRepository.SavedGoods> = LinkedHashMap()
    /**
     * Modifier groups fetched per good. A single LOADED_BUT_EMPTY entry records that a load
     * happened but returned nothing.
     */
    private val loadedGoodModifiers: MutableMap<IDish, List<ICouponConstructorModifierGroup>> =
        LinkedHashMap()
    private val goodInfo: MutableMap<IDish, IDishInfo> = LinkedHashMap()
    /**
     * Written only by addGoodAsSelected and read only by isGoodLastAdded; removals do not touch
     * it.
     */
    private var lastAddedGood: IDish? = null
    private var lastModifiedGroup: ICouponConstructorGroup? = null

    override fun setCouponContent(content: CouponContent) {
        couponContent = content
        // Only selections are reset here; loaded modifiers and good info for earlier goods stay
        // cached.
        savedGoods.clear()
        for (group in content.couponGroups) {
            savedGoods[group] = SavedGoods()
        }
    }

    override fun getGoodInfo(good: IDish): Optional<IDishInfo> {
        return Optional.of(goodInfo[good])
    }

    override fun setInfoContent(good: IDish, info: Optional<IDishInfo>) {
        // An absent value leaves any info already stored for this good in place.
        if (!info.isPresent) {
            return
        }
        goodInfo[good] = info.get()
    }

    override fun setModifierContent(
        good: IDish,
        modifiers: List<ICouponConstructorModifierGroup>
    ) {
        if (CollectionUtils.isNullOrEmpty(modifiers)) {
            // Marks the good as loaded even though it has no modifiers
            loadedGoodModifiers[good] =
                Arrays.asList(CouponConstructorModifierGroup.loadedButEmpty())
            return
        }
        loadedGoodModifiers[good] = modifiers
    }

    /**
     * A good whose load produced only the LOADED_BUT_EMPTY marker also counts as loaded, because
     * the marker makes the list non-empty.
     */
    override fun isModifiersLoaded(good: IDish): Boolean {
        if (couponContent != null && couponContent!!.modifiers[good] != null) {
            return true
        }
        return !CollectionUtils.isNullOrEmpty(loadedGoodModifiers[good])
    }

    override fun getCurrentSelectedGoodWithIngredientsPrice(
        group: ICouponConstructorGroup,
        good: IDish
    ): IPrice {
        if (savedGoods.containsKey(group)) {
            val selectedGoods = savedGoods[group]!!.allGoods
            var currentPrice: Long = 0

            if (selectedGoods[good] != null) {
                // Modifier counts are per unit of the good, so they are multiplied by the good's
                // count too. Example: good price 200 with 2 units and one modifier priced 30
                // chosen once gives 200*2 + 30*1*2 = 460.
                currentPrice += good.price.actualPriceAsLong * selectedGoods[good]!!.toLong()
                val modifiers = getSelectedModifiersForGood(group, good)
                for ((key, value) in modifiers) {
                    currentPrice += key.price.actualPriceAsLong * value.toLong() * selectedGoods[good]!!.toLong()
                }
            }
            return GeneralPrice(currentPrice)
        }
        return GeneralPrice(0L)
    }

    val baseCouponPrice: IPrice
        get() = couponContent?.price ?: GeneralPrice(0L)

    override val couponGroups: List<ICouponConstructorGroup>
        get() = couponContent?.couponGroups ?: listOf()

    override val processedCouponPrice: IPrice
        get() {
            if (couponContent == null) {
                return GeneralPrice(0L)
            }
            var currentPrice: Long = 0
            // The base price is always included, and a group with nothing selected adds its cached
            // price of 0.
            currentPrice += couponContent!!.price.actualPriceAsLong
            for (group in savedGoods) {
                currentPrice += group.value.price.actualPriceAsLong
            }
            return GeneralPrice(currentPrice)
        }

    /**
     * Returns the group's live map rather than a copy, so later selections show through it.
     */
    override fun getSelectedGoods(group: ICouponConstructorGroup): Map<IDish, Int> {
        if (savedGoods.containsKey(group)) {
            return savedGoods[group]!!.allGoods
        }
        return emptyMap()
    }

    override fun getCurrentGoodCount(group: ICouponConstructorGroup): Int {
        var count = 0
        if (savedGoods.containsKey(group)) {
            val goods = savedGoods[group]!!.allGoods
            // Sums units across goods, e.g. {A:2, B:1} gives 3.
            for (value in goods.values) {
                count += value
            }
        }
        return count
    }

    override fun getAvailableModifiersForGood(good: IDish): List<ICouponConstructorModifierGroup> {
        // Modifiers delivered with the coupon content take precedence over ones loaded later. The
        // empty-load marker is turned back into an empty list.
        if (couponContent != null && couponContent!!.modifiers[good] != null) {
            return couponContent!!.modifiers[good]!!
        } else if (loadedGoodModifiers[good] != null && loadedGoodModifiers[good]!!.isNotEmpty()
            && loadedGoodModifiers[good]!![0].groupType != ICouponConstructorModifierGroup.CouponConstructorModifierGroupType.LOADED_BUT_EMPTY
        ) {
            return loadedGoodModifiers[good]!!
        }
        return listOf()
    }

    override fun getSelectedModifiersForGood(
        group: ICouponConstructorGroup,
        good: IDish
    ): Map<IModifier, Int> {
        var modifiers: Map<IModifier, Int> = emptyMap()
        if (savedGoods.containsKey(group)) {
            modifiers = savedGoods[group]!!.getModifiersByGood(good)
        }
        return modifiers
    }

    override val basketItems: List<BasketItem>
        get() = Arrays.asList(couponContent!!.basketItem.immutableClone)

    override fun addGoodAsSelected(group: ICouponConstructorGroup, good: IDish) {
        if (savedGoods.containsKey(group)) {
            if (group.groupType !== ICouponConstructorGroup.CouponConstructorGroupType.UPSALES) {
                // The good's publicId must be a LongId, or this cast throws before any state
                // changes. The basket entry is addressed by the group's basket group plus the
                // good's id.
                couponContent!!.basketItem.add(BasketAddress(group.newBasketGroup, PublicIdImpl((good.publicId as LongId).id)), 1)
            }
            // Adding the first unit also auto-selects a default RADIO modifier inside
            // SavedGoods.add. That path writes to SavedModifiers directly and does not call the
            // basket.
            savedGoods[group]!!.add(good)
            lastModifiedGroup = group
            lastAddedGood = good
            Logger2.log(
                TAG,
                String.format("good added Id=%s name=%s groupId=%s", good.id.toString(), good.name, group.id.toString())
            )
        } else {
            Logger2.log(
                TAG,
                String.format("good NOT added Id=%s name=%s groupId=%s", good.id.toString(), good.name, group.id.toString())
            )
        }
    }

    override fun getSelectedGoodsPrice(group: ICouponConstructorGroup): IPrice {
        if (savedGoods.containsKey(group)) {
            return savedGoods[group]!!.price
        }
        return GeneralPrice(0L)
    }

    override fun isGoodFull(group: ICouponConstructorGroup, good: IDish): Boolean {
        val selectedGoods = getSelectedGoods(group)
        val maxCount = good.maxCount
        val currentCount = if (selectedGoods[good] == null) 0 else selectedGoods[good]!!
        // A maxCount of zero or less means no limit. Example: maxCount 0 is never full, while
        // maxCount 3 with 3 units is full.
        return currentCount >= maxCount && maxCount > 0
    }

    override fun isGroupFull(group: ICouponConstructorGroup): Boolean {
        if (savedGoods.containsKey(group)) {
            // The same rule applies to the group's maxLimit, compared against the summed units of
            // all goods in the group.
            val limit = group.maxLimit
            val counts = savedGoods[group]!!.allGoods
            var currentSum = 0
            for (value in counts.values) {
                currentSum += value
            }
            return currentSum >= limit && limit > 0
        }
        return false
    }

    override fun isGroupProcessed(group: ICouponConstructorGroup): Boolean {
        return savedGoods.containsKey(group) && !savedGoods[group]!!.isEmpty
    }

    override fun isGoodLastAdded(group: ICouponConstructorGroup, good: IDish): Boolean {
        // Uses equals, so an equal good in an equal group matches even when the instances differ.
        return (lastAddedGood != null && lastModifiedGroup != null && lastAddedGood!!.equals(good)
                && lastModifiedGroup!!.equals(group))
    }

    override fun addModifierToGood(
        group: ICouponConstructorGroup,
        good: IDish,
        modifier: IModifier
    ) {
        if (savedGoods.containsKey(group)) {
            // A modifier is recorded only when the good already has a SavedModifiers entry,
            // meaning at least one unit is selected. The basket uses the same test so both stay in
            // step.
            if (group.groupType !== ICouponConstructorGroup.CouponConstructorGroupType.UPSALES &&
                savedGoods[group]!!.getSavedModifiers(good) != null
            ) {
                couponContent!!.basketItem.add(BasketAddress(modifier.newBasketGroup, PublicIdImpl((modifier.id as LongId).id)), 1)
            }
            if (savedGoods[group]!!.getSavedModifiers(good) != null) {
                savedGoods[group]!!.addModifier(good, modifier)
                Logger2.log(
                    TAG, String.format(
                        "modifier added Id=%s name=%s goodId=%s groupId=%s",
                        modifier.id.toString(), modifier.name, good.id.toString(), group.id.toString()
                    )
                )
            }
        }
    }

    override fun isModifierFull(
        group: ICouponConstructorGroup,
        good: IDish,
        modifier: IModifier
    ): Boolean {
        val selectedModifiers = getSelectedModifiersForGood(group, good)
        val maxCount = modifier.maxCount
        val currentCount = if (selectedModifiers[modifier] == null) 0 else selectedModifiers[modifier]!!
        // Same rule as isGoodFull: a modifier maxCount of zero or less never reports full.
        return currentCount >= maxCount && maxCount > 0
    }

    override fun isModifierGroupFull(
        group: ICouponConstructorGroup,
        good: IDish,
        modifier: IModifier
    ): Boolean {
        // A modifier outside the constructor type has no group id to check against, so it is
        // reported as full.
        if (modifier !is ModifierForConstructor) return true
        val modifierGroupId = modifier.constructorModifierGroupId
        var currentMaxLimit = 0
        // If several groups share the id, the last one wins. With no match the limit stays 0,
        // which is treated as unlimited.
        for (modGroup in getAvailableModifiersForGood(good)) {
            if (modGroup.id == modifierGroupId) {
                currentMaxLimit = modGroup.maxLimit
            }
        }
        var currentSum = 0
        for ((currentModifier, value) in getSelectedModifiersForGood(group, good)) {
            if (currentModifier is ModifierForConstructor && currentModifier.constructorModifierGroupId == modifierGroupId) {
                currentSum += value
            }
        }
        // Example: limit 2 with two selected units from that group gives true, while limit 0
        // always gives false.
        return !(currentSum < currentMaxLimit || currentMaxLimit <= 0)
    }

    /**
     * Removes one unit. When that was the last unit, SavedGoods.remove also drops the good's
     * modifiers.
     */
    override fun removeGoodFromSelected(group: ICouponConstructorGroup, good: IDish) {
        if (savedGoods.containsKey(group)) {
            if (group.groupType !== ICouponConstructorGroup.CouponConstructorGroupType.UPSALES) {
                couponContent!!.basketItem.remove(BasketAddress(group.newBasketGroup, PublicIdImpl((good.publicId as LongId).id)), 1)
            }
            savedGoods[group]!!.remove(good)
            Logger2.log(
                TAG,
                String.format("good removed Id=%s name=%s groupId=%s", good.id.toString(), good.name, group.id.toString())
            )
        } else {
            Logger2.log(
                TAG,
                String.format("good NOT removed Id=%s name=%s groupId=%s", good.id.toString(), good.name, group.id.toString())
            )
        }
    }

    /**
     * Drops every unit and all modifiers of the good at once. In the basket the whole address
     * entry is removed instead of one unit.
     */
    override fun totallyRemoveGoodFromSelected(
        group: ICouponConstructorGroup,
        good: IDish
    ) {
        if (savedGoods.containsKey(group)) {
            if (group.groupType !== ICouponConstructorGroup.CouponConstructorGroupType.UPSALES) {
                couponContent!!.basketItem.removeByAddress(BasketAddress(group.newBasketGroup, PublicIdImpl((good.publicId as LongId).id)))
            }
            savedGoods[group]!!.removeAllItems(good)
            Logger2.log(
                TAG,
                String.format("good removed Id=%s name=%s groupId=%s", good.id.toString(), good.name, group.id.toString())
            )
        } else {
            Logger2.log(
                TAG,
                String.format("good NOT removed Id=%s name=%s groupId=%s", good.id.toString(), good.name, group.id.toString())
            )
        }
    }

    /**
     * Mirror of addModifierToGood: it removes one unit of the modifier, and only while the good is
     * still selected.
     */
    override fun removeModifierFromGood(
        group: ICouponConstructorGroup,
        good: IDish,
        modifier: IModifier
    ) {
        if (savedGoods.containsKey(group)) {
            if (group.groupType !== ICouponConstructorGroup.CouponConstructorGroupType.UPSALES &&
                savedGoods[group]!!.getSavedModifiers(good) != null
            ) {
                couponContent!!.basketItem.remove(BasketAddress(modifier.newBasketGroup, PublicIdImpl((modifier.id as LongId).id)), 1)
            }
            if (savedGoods[group]!!.getSavedModifiers(good) != null) {
                savedGoods[group]!!.removeModifier(good, modifier)
                Logger2.log(
                    TAG, String.format(
                        "modifier removed Id=%s name=%s goodId=%s groupId=%s",
                        modifier.id.toString(), modifier.name, good.id.toString(), group.id.toString()
                    )
                )
            }
        }
    }

    override fun clearRepository() {
        selectedCoupon = null
        couponContent = null
        savedGoods.clear()
        loadedGoodModifiers.clear()
        goodInfo.clear()
    }

    override fun autoSelectMandatorySwitchedModifier(
        group: ICouponConstructorGroup,
        good: IDish
    ) {
        if (savedGoods.containsKey(group)) {
            // Goes through addModifierToGood, so the group price and the basket follow; a RADIO
            // group that already has a selection is left alone, so repeated loads add nothing.
            val modifierGroup = getAvailableModifiersForGood(good).firstOrNull {
                it.groupType === ICouponConstructorModifierGroup.CouponConstructorModifierGroupType.RADIO
            } ?: return
            val targetModifier = modifierGroup.modifierList.firstOrNull {
                // The default is found by id equality with defaultModifierId. If no modifier
                // matches, nothing is selected.
                it.id != null && it.id!!.equals(modifierGroup.defaultModifierId)
            } ?: return
            val selectedModifiers = getSelectedModifiersForGood(group, good)
            if (modifierGroup.modifierList.any { selectedModifiers.containsKey(it) }) return
            addModifierToGood(group, good, targetModifier)
        }
    }

    // Selects the default modifier of the first RADIO group only
    private fun autoSelectMandatoryModifiers(
        good: IDish,
        savedModifiers: CouponConstructorRepository.SavedModifiers?
    ) {
        // The outer break stops after the first RADIO group whether or not its default was found.
        for (group in getAvailableModifiersForGood(good)) {
            if (group.groupType === ICouponConstructorModifierGroup.CouponConstructorModifierGroupType.RADIO) {
                Logger2.log(
                    TAG,
                    String.format("good contains RADIO group groupId=%s", group.id.toString())
                )
                for (modifier in group.modifierList) {
                    if (modifier.id != null && modifier.id!!.equals(group.defaultModifierId)) {
                        Logger2.log(
                            TAG,
                            String.format(
                                "automatic modifier added id=%s groupId=%s goodId=%s",
                                modifier.id.toString(),
                                group.id.toString(),
                                good.id.toString()
                            )
                        )
                        // The entry is non-null here because SavedGoods.add creates it right
                        // before calling this method.
                        savedModifiers!!.add(modifier)
                        break
                    }
                }
                break
            }
        }
    }

    override fun updateGroupImage(
        currentGroup: ICouponConstructorGroup,
        lastTouchedGood: IDish,
        isDelete: Boolean
    ) {
        // Insertion order makes the last entry the good whose first unit was added most recently;
        // an unknown group gives an empty map.
        val checkingMap: Map<IDish, Int?> = getSelectedGoods(currentGroup)
        // When isDelete is true and units of the good remain, the image is left as it is.
        if (checkingMap.containsKey(lastTouchedGood) && !isDelete) {
            currentGroup.setSelectedImageUrl(lastTouchedGood.getImageUrl(ImageSizeType.MEDIUM_SIZE))
        } else if (!checkingMap.containsKey(lastTouchedGood)) {
            // Falls back to the image of the most recently selected good
            var last: Map.Entry<IDish, Int?>? = null
            for (item in checkingMap.entries) {
                last = item
            }
            // An empty selection leaves the group's current image unchanged.
            if (last != null) {
                currentGroup.setSelectedImageUrl(last.key.getImageUrl(ImageSizeType.MEDIUM_SIZE))
            }
        }
    }

    /**
     * Declared inner so it can call the outer autoSelectMandatoryModifiers. goods and modifiers
     * always share the same keys, since add creates both entries and every removal deletes both.
     */
    private inner class SavedGoods {
        private val goods: MutableMap<IDish, Int> = LinkedHashMap()
        private val modifiers: MutableMap<IDish, SavedModifiers> = LinkedHashMap()
        var price: IPrice = GeneralPrice(0L)
            private set

        private fun recalculatePrice() {
            var currentPrice: Long = 0
            for ((key, value) in goods) {
                currentPrice += key.price.actualPriceAsLong * value
                // The shared-key rule makes this !! safe for every good in goods.
                if (!modifiers[key]!!.isEmpty) {
                    // SavedModifiers.price covers one unit, so it is scaled by the unit count.
                    // Example: modifiers worth 50 on a good with 3 units add 150.
                    currentPrice += modifiers[key]!!.price.actualPriceAsLong * value
                }
            }

            price = GeneralPrice(currentPrice)
        }

        fun add(good: IDish) {
            // A count of 0 is handled like an absent good: a fresh SavedModifiers replaces any
            // previous one.
            if (goods[good] == null || goods[good] == 0) {
                goods[good] = 1
                modifiers[good] = SavedModifiers()
                // Runs before recalculatePrice, so the default modifier's price is already in the
                // first total.
                autoSelectMandatoryModifiers(good, getSavedModifiers(good))
            } else {
                goods[good] = goods[good]!! + 1
            }
            recalculatePrice()
        }

        fun addModifier(good: IDish?, modifier: IModifier) {
            // Throws if the good has no units selected. The repository checks getSavedModifiers
            // before calling this.
            getSavedModifiers(good)!!.add(modifier)
            recalculatePrice()
        }

        val allGoods: Map<IDish, Int>
            get() = goods

        fun getModifiersByGood(good: IDish?): Map<IModifier, Int> {
            if (modifiers.containsKey(good)) return modifiers[good]!!.allModifiers
            return emptyMap()
        }

        fun getSavedModifiers(good: IDish?): SavedModifiers? {
            return modifiers[good]
        }

        val isEmpty: Boolean
            get() = goods.isEmpty()

        fun remove(good: IDish) {
            // Removing a good that was never added falls into this branch and leaves the maps
            // unchanged apart from the recalculation.
            if (goods[good] == null || goods[good] == 1) {
                goods.remove(good)
                modifiers.remove(good)
            } else {
                goods[good] = goods[good]!! - 1
            }
            recalculatePrice()
        }

        fun removeAllItems(good: IDish?) {
            goods.remove(good)
            modifiers.remove(good)
            recalculatePrice()
        }

        fun removeModifier(good: IDish?, modifier: IModifier) {
            getSavedModifiers(good)!!.remove(modifier)
            recalculatePrice()
        }
    }

    /**
     * Unit counts per modifier for one good. Its price is the cost of those modifiers for a single
     * unit of that good.
     */
    private inner class SavedModifiers {
        private val modifiers: MutableMap<IModifier, Int> = LinkedHashMap()
        var price: IPrice = GeneralPrice(0L)
            private set

        private fun recalculatePrice() {
            var currentPrice: Long = 0
            for ((key, value) in modifiers) {
                currentPrice += key.price.actualPriceAsLong * value
            }
            price = GeneralPrice(currentPrice)
        }

        fun add(modifier: IModifier) {
            // A missing modifier counts as 0, so the first add stores 1.
            modifiers[modifier] = (if (modifiers[modifier] == null) 0 else modifiers[modifier]!!) + 1
            recalculatePrice()
        }

        val allModifiers: Map<IModifier, Int>
            get() = modifiers
        val isEmpty: Boolean
            get() = modifiers.isEmpty()

        fun remove(modifier: IModifier) {
            // Removing a modifier that is not present is a no-op apart from the recalculation.
            if (modifiers[modifier] == null || modifiers[modifier] == 1) {
                modifiers.remove(modifier)
            } else {
                modifiers[modifier] = modifiers[modifier]!! - 1
            }
            recalculatePrice()
        }
    }

    companion object {
        /**
         * Tag passed to every Logger2 call in this class.
         */
        private const val TAG = "CouponConstructorRepository"
    }
}
