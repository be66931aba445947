/*
 * Keeps the in-memory state of a coupon being assembled: the loaded coupon content, the goods
 * chosen in each coupon group with their modifiers, and cached dish info and modifier lists.
 * setCouponContent must run first, because it creates one empty GroupSelection per group, and
 * every add or remove call ignores groups without an entry and dereferences couponContent. Each
 * add or remove first updates the coupon's basket item by address (skipped for UPSALES groups),
 * then the group's GroupSelection, which recounts its total price. Price, count and status queries
 * read these selections back.
 */
package ru.welnonix.feature.coupon_constructor

import logger.ErrorLogger
import coupongroups.GroupWithStatus
import ru.welnonix.domain.model.address.Address
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.common.PublicId
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IDishInfo
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.domain.model.order.basket.IBasketImmutableItem
import ru.welnonix.feature.coupon_constructor.CouponGroup.Type.UPSALES
import ru.welnonix.feature.coupon_constructor.ModifierGroup.Type.LOADED_BUT_EMPTY
import ru.welnonix.feature.coupon_constructor.ModifierGroup.Type.RADIO
import ru.welnonix.util.CollectionUtils
import ru.welnonix.util.OptionalValue

class CouponConstructorRepository : CouponConstructorSource {

    /**
     * One GroupSelection per group of the current coupon, rebuilt by setCouponContent; CouponGroup
     * is the key, so its equality decides which selection a call reaches.
     */
    private val savedGoods = mutableMapOf<CouponGroup, GroupSelection>()
    private val goodInfo: MutableMap<IDish, IDishInfo> = mutableMapOf()
    /**
     * Modifier lists stored per good by setModifierContent, used only when the coupon content has
     * none for that good; an empty list is stored as a single LOADED_BUT_EMPTY placeholder.
     */
    private val loadedGoodModifiers: MutableMap<IDish, List<ModifierGroup>> = mutableMapOf()
    private var couponContent: CouponContent? = null
    private var selectedCoupon: IDish? = null
    /**
     * Set together with lastAddedGood only by addGoodAsSelected and read by isGoodLastAdded.
     */
    private var lastModifiedGroup: CouponGroup? = null
    private var lastAddedGood: IDish? = null

    /**
     * Called by GroupSelection.addGood on a good's first unit with its fresh GoodModifiers, so the
     * !! below holds there. Only the first RADIO group is examined: the loop breaks after it
     * whether or not its initial modifier was found. The modifier goes straight into GoodModifiers
     * rather than through addModifierToGood, so no basket address is incremented here.
     */
    private fun autoSelectMandatoryModifiers(good: IDish, goodModifiers: GoodModifiers?) {
        for (group in getAvailableModifiersForGood(good)) {
            if (group.getType() == RADIO) {
                ErrorLogger.debug(
                    TAG,
                    "good contains RADIO group groupId=" + group.getId()
                )

                // Автоматически добавить модификатор, если можно
                val initialModifierId = group.getInitialModifierId()
                // Requiring a non-null id keeps a modifier without id from matching when the
                // initial id is null too.
                val targetModifier = group.getModifiers().firstOrNull {
                    it.id != null && it.id == initialModifierId
                }

                if (targetModifier != null) {
                    ErrorLogger.debug(
                        TAG, "automatic modifier added id=" + targetModifier.id
                            + " groupId=" + group.getId() + " goodId=" + good.id
                    )
                    goodModifiers!!.addModifier(targetModifier)
                }

                break
            }
        }
    }

    /**
     * The basket is incremented before the selection, at the address built from the group's basket
     * group and the good's public id; the cast requires publicId to be a LongId. For UPSALES
     * groups only the selection and the last-added markers change.
     */
    override fun addGoodAsSelected(group: CouponGroup, good: IDish) {
        if (savedGoods.containsKey(group)) {
            if (group.type != UPSALES) {
                couponContent!!.basketItem.incrementByAddress(
                    Address(group.newBasketGroup, PublicId((good.publicId as LongId).id)), 1
                )
            }
            savedGoods[group]!!.addGood(good)
            lastModifiedGroup = group
            lastAddedGood = good

            ErrorLogger.debug(
                TAG, "good added Id=" + good.id
                    + " name=" + good.getName() + " groupId=" + group.id
            )
        } else {
            ErrorLogger.debug(
                TAG, "good NOT added Id=" + good.id
                    + " name=" + good.getName() + " groupId=" + group.id
            )
        }
    }

    /**
     * Both the basket increment and the selection change require the good to have a GoodModifiers
     * entry, which exists only while at least one unit of it is selected in this group; otherwise
     * the call does nothing.
     */
    override fun addModifierToGood(group: CouponGroup, good: IDish, modifier: IModifier) {
        if (savedGoods.containsKey(group)) {
            // Add modifier price to basket
            if (group.type != UPSALES && savedGoods[group]!!.getGoodModifiers(good) != null) {
                couponContent!!.basketItem.incrementByAddress(
                    Address(modifier.newBasketGroup, PublicId((modifier.id as LongId).id)),
                    1
                )
            }

            if (savedGoods[group]!!.getGoodModifiers(good) != null) {
                savedGoods[group]!!.addModifier(good, modifier)
                ErrorLogger.debug(
                    TAG, "modifier added Id=" + modifier.id
                        + " name=" + modifier.getName() + " goodId="
                        + good.id + " groupId=" + group.id
                )
            }
        }
    }

    /**
     * Перепроверяет обязательные модификаторы в текущей группе для переданого продукта
     * и автоматически, в случае надобности, тыкает обязательный модификатор
     */
    fun autoSelectMandatorySwitchedModifier(group: CouponGroup, good: IDish) {
        // Unlike the auto-pick on first add, this goes through addModifierToGood, so the basket is
        // updated too. Example: the first RADIO group has modifiers A and B and the initial id of
        // A; if neither is selected for the good, A is added once; if B is already selected,
        // nothing happens.
        if (savedGoods.containsKey(group)) {
            val modifierGroup = getAvailableModifiersForGood(good).firstOrNull { it.getType() == RADIO } ?: return
            val initialModifierId = modifierGroup.getInitialModifierId()
            val targetModifier = modifierGroup.getModifiers().firstOrNull {
                it.id != null && it.id == initialModifierId
            } ?: return
            val selectedModifiers = getSelectedModifiersForGood(group, good)
            if (modifierGroup.getModifiers().any { selectedModifiers.containsKey(it) }) return
            addModifierToGood(group, good, targetModifier)
        }
    }

    /**
     * Drops the coupon, its selections and both per-good caches; setCouponContent must be called
     * again before any add or remove.
     */
    override fun clearRepository() {
        setSelectedCoupon(null)
        couponContent = null
        savedGoods.clear()
        loadedGoodModifiers.clear()
        goodInfo.clear()
    }

    override fun getAvailableModifiersForGood(good: IDish): List<ModifierGroup> {
        // Ищем в текущих модификаторах.
        // Если контента нет, то берем последние полученные для продукта в переменной
        // loadedGoodModifiers

        if (couponContent != null && couponContent!!.goodModifierGroups[good] != null) {
            return couponContent!!.goodModifierGroups[good]!!
        } else if (loadedGoodModifiers.containsKey(good)
            && loadedGoodModifiers[good]!!
                .isNotEmpty()
            && loadedGoodModifiers[good]!![0].type != LOADED_BUT_EMPTY
        ) {
            return loadedGoodModifiers[good]!!
        }

        // Reached both when nothing is stored for the good and when only the LOADED_BUT_EMPTY
        // placeholder is, so these cases look the same here; isModifiersLoaded tells them apart.
        return emptyList()
    }

    fun getBaseCouponPrice(): IPrice {
        return if (couponContent != null) couponContent!!.price else GeneralPrice(0L)
    }

    override fun getBasketItem(): IBasketImmutableItem {
        // Requires coupon content; with none set the !! throws.
        return couponContent!!.basketItem.immutableClone
    }

    override fun getCouponGroups(): List<CouponGroup> {
        return if (couponContent != null) couponContent!!.couponGroups else listOf()
    }

    override fun getCouponGroupsWithStatus(): List<GroupWithStatus> {
        val couponGroups = getCouponGroups()

        return couponGroups.map { GroupWithStatus(it, isGroupProcessed(it)) }
    }

    override fun getCurrentGoodCount(group: CouponGroup): Int {
        val groupSelection = savedGoods[group]

        // Total units across all goods of the group, e.g. two of one dish and one of another give
        // 3; an unknown group gives 0.
        return groupSelection?.getGoodCounts()?.values?.sum() ?: 0
    }

    fun getCurrentSelectedGoodWithIngredientsPrice(group: CouponGroup, good: IDish): IPrice {
        val groupSelection = savedGoods[group] ?: return GeneralPrice(0L)

        val goodCounts = groupSelection.getGoodCounts()
        val goodPriceValue = goodCounts[good]?.toLong() ?: return GeneralPrice(0L)
        // Modifier counts are kept per good, not per unit, so each modifier is charged once for
        // every unit. Example: good price 300, 2 units, one modifier of 50 selected once gives
        // 300*2 + 2*50*1 = 700, matching GroupSelection's total for that good.
        val priceValue = (good.price.actualPriceAsLong * goodPriceValue) +
                getSelectedModifiersForGood(group, good).entries
                    .sumOf { (modifier, count) -> goodPriceValue * modifier.price.actualPriceAsLong * count }

        return GeneralPrice(priceValue)
    }

    fun getGoodInfo(good: IDish): OptionalValue<IDishInfo> {
        return OptionalValue.of(goodInfo[good])
    }

    override fun getProcessedCouponPrice(): IPrice {
        if (couponContent == null) {
            return GeneralPrice(0L)
        }

        // Every group's running total is added on top of the base coupon price, e.g. base 500 with
        // groups at 700 and 0 gives 1200.
        val processedCoupon = savedGoods.values.sumOf { it.getTotalPrice().actualPriceAsLong }
        return GeneralPrice(processedCoupon + couponContent!!.price.actualPriceAsLong)
    }

    override fun getSelectedCoupon(): IDish? {
        return selectedCoupon
    }

    override fun getSelectedGoods(group: CouponGroup): Map<IDish, Int> {
        val groupSelection = savedGoods[group]

        return groupSelection?.getGoodCounts() ?: mapOf()
    }

    override fun getSelectedGoodsPrice(group: CouponGroup): IPrice {
        val groupSelection = savedGoods[group]

        return groupSelection?.getTotalPrice() ?: GeneralPrice(0L)
    }

    override fun getSelectedModifiersForGood(group: CouponGroup, good: IDish): Map<IModifier, Int> {
        val groupSelection = savedGoods[group]

        return groupSelection?.getModifierCounts(good) ?: mapOf()
    }

    override fun isGoodFull(group: CouponGroup, good: IDish): Boolean {
        val maxGoodsInCurrentGroup = good.maxCount

        return with(getSelectedGoods(group)) {
            val count = this[good] ?: 0

            // A maxCount of 0 or less means no limit, so the good is never full; with maxCount 2
            // it is full at 2 units.
            return count >= maxGoodsInCurrentGroup && maxGoodsInCurrentGroup > 0
        }
    }

    override fun isGoodLastAdded(group: CouponGroup, good: IDish): Boolean {
        // True only for the exact group and good of the latest addGoodAsSelected call; removals do
        // not reset these markers.
        return lastAddedGood != null && lastModifiedGroup != null && lastAddedGood == good
                && lastModifiedGroup == group
    }

    fun isGroupFull(group: CouponGroup): Boolean {
        val maxGoodsInGroup = group.maxLimit

        val summaryGoodsInGroup = run {
            // This return leaves isGroupFull itself, since run is inline: an unknown group is
            // never full.
            val groupSelection = savedGoods[group] ?: return false

            groupSelection.getGoodCounts().values.sum()
        }

        return summaryGoodsInGroup >= maxGoodsInGroup && maxGoodsInGroup > 0
    }

    override fun isGroupProcessed(group: CouponGroup): Boolean {
        // A group counts as processed once it holds at least one good; unknown groups are not
        // processed.
        return savedGoods[group]?.let { !it.hasNoGoods() } == true
    }

    fun isModifierFull(group: CouponGroup, good: IDish, modifier: IModifier): Boolean {
        val maxGoodsInCurrentGroup = modifier.maxCount

        // Same rule as isGoodFull, applied to this modifier's count for the good in this group.
        return with(getSelectedModifiersForGood(group, good)) {
            val count = this[modifier] ?: 0

            return count >= maxGoodsInCurrentGroup && maxGoodsInCurrentGroup > 0
        }
    }

    fun isModifierGroupFull(group: CouponGroup, good: IDish, modifier: IModifier): Boolean {
        // Modifiers that are not LinkedModifier have no group id and are treated as full. If
        // several available groups share the id, the last one's maxLimit is used. Example:
        // maxLimit 2 with two units of that group's modifiers selected is full; maxLimit 0 is
        // never full.
        val modGroupId = if (modifier is LinkedModifier) modifier.modifierGroupId else return true

        // получить максимум для данной группы
        val maxCount =
            getAvailableModifiersForGood(good).lastOrNull { it.id == modGroupId }?.maxLimit ?: 0

        // получить сколько сейчас добавлено этих модификаторов для данной группы
        val currentModifiers = getSelectedModifiersForGood(group, good).asSequence()
            .filter { m -> m.key is LinkedModifier && (m.key as LinkedModifier).modifierGroupId == modGroupId }
            .map { it.value }
            .sum()

        // сравнить, если не хватает или максимум ноль, то разрешить добавить
        return !(currentModifiers < maxCount || maxCount <= 0)
    }

    /**
     * Unlike getAvailableModifiersForGood, the LOADED_BUT_EMPTY placeholder counts as loaded here,
     * so a good whose stored list was empty still reports true.
     */
    fun isModifiersLoaded(good: IDish): Boolean {
        return if (couponContent != null && couponContent!!.goodModifierGroups[good] != null) {
            true
        } else {
            !CollectionUtils.isEmpty(loadedGoodModifiers[good])
        }
    }

    /**
     * Removes one unit. When the last unit goes, GroupSelection also drops the good's modifiers,
     * while this method decrements only the good's own basket address.
     */
    override fun removeGoodFromSelected(group: CouponGroup, good: IDish) {
        if (savedGoods.containsKey(group)) {
            if (group.type != UPSALES) {
                couponContent!!.basketItem.decrementByAddress(
                    Address(group.newBasketGroup, PublicId((good.publicId as LongId).id)), 1
                )
            }

            savedGoods[group]!!.removeGood(good)
            ErrorLogger.debug(
                TAG, "good removed Id=" + good.id
                    + " name=" + good.getName() + " groupId=" + group.id
            )
        } else {
            ErrorLogger.debug(
                TAG, "good NOT removed Id=" + good.id
                    + " name=" + good.getName() + " groupId=" + group.id
            )
        }
    }

    /**
     * Mirrors addModifierToGood: decrements the modifier's basket address and its count by one,
     * and does nothing unless the good is currently selected in the group.
     */
    fun removeModifierFromGood(group: CouponGroup, good: IDish, modifier: IModifier) {
        if (savedGoods.containsKey(group)) {
            // Remove modifier price from basket
            if (group.type != UPSALES && savedGoods[group]!!.getGoodModifiers(good) != null) {
                couponContent!!.basketItem.decrementByAddress(
                    Address(modifier.newBasketGroup, PublicId((modifier.id as LongId).id)),
                    1
                )
            }

            if (savedGoods[group]!!.getGoodModifiers(good) != null) {
                savedGoods[group]!!.removeModifier(good, modifier)
                ErrorLogger.debug(
                    TAG, "modifier removed Id=" + modifier.id
                        + " name=" + modifier.getName() + " goodId="
                        + good.id + " groupId=" + group.id
                )
            }
        }
    }

    override fun setCouponContent(content: CouponContent) {
        couponContent = content
        // Clearing first discards selections tied to groups of any earlier coupon; lastAddedGood
        // and lastModifiedGroup are not touched.
        savedGoods.clear()

        for (group in couponContent!!.couponGroups) {
            savedGoods[group] = GroupSelection()
        }
    }

    fun setInfoContent(good: IDish, info: OptionalValue<IDishInfo>) {
        // An absent value leaves any info already stored for the good in place.
        if (!info.isPresent()) return
        goodInfo[good] = info.get()
    }

    fun setModifierContent(good: IDish, modifiers: List<ModifierGroup>) {
        if (CollectionUtils.isEmpty(modifiers)) {
            loadedGoodModifiers[good] = listOf(ModifierGroupPlaceholder.loadedButEmpty())
        } else {
            loadedGoodModifiers[good] = modifiers
        }
    }

    override fun setSelectedCoupon(selectedCoupon: IDish?) {
        this.selectedCoupon = selectedCoupon
    }

    /**
     * Удаление товара из группы и количественная интеракция
     */
    override fun totallyRemoveGoodFromSelected(group: CouponGroup, good: IDish) {
        // Removes the good with all its units in one step, using removeByAddress instead of a
        // decrement per unit.
        if (savedGoods.containsKey(group)) {
            if (group.type != UPSALES) {
                couponContent!!.basketItem.removeByAddress(
                    Address(group.newBasketGroup, PublicId((good.publicId as LongId).id))
                )
            }
            savedGoods[group]!!.totallyRemoveGood(good)

            ErrorLogger.debug(
                TAG, "good removed Id=" + good.id
                        + " name=" + good.getName() + " groupId=" + group.id
            )
        } else {
            ErrorLogger.debug(
                TAG, "good NOT removed Id=" + good.id
                        + " name=" + good.getName() + " groupId=" + group.id
            )
        }
    }

    override fun updateGroupImage(
        currentGroup: CouponGroup,
        lastTouchedGood: IDish,
        reset: Boolean
    ) {
        /*-------------------*\
         * Обновление картинки
        \*-------------------*/
        // Ищем продукт в переданной группе
        val selectedGoods = getSelectedGoods(currentGroup)
        // Cases: a selected good without reset is used itself; a good not selected yields the
        // group's latest first-added good, since goodCounts keeps insertion order (mutableMapOf is
        // a LinkedHashMap); a selected good with reset yields null, as does an empty group, and
        // then the image stays unchanged.
        val lastGood: IDish? =
            if (selectedGoods.containsKey(lastTouchedGood) && !reset)
                lastTouchedGood
            else if (!selectedGoods.containsKey(lastTouchedGood))
                selectedGoods.entries.lastOrNull()?.key
            else
                null

        if (lastGood != null) {
            currentGroup.updateImage(lastGood.imageUrl)
        }
    }

    /**
     * Modifier counts of one good inside one GroupSelection; its price is the sum of modifier
     * price times count, rebuilt after every change, and GroupSelection charges it once per unit
     * of the good.
     */
    private inner class GoodModifiers {
        private val modifierCounts: MutableMap<IModifier, Int> = mutableMapOf()
        private var price: IPrice = GeneralPrice(0L)

        private fun recalculatePrice() {
            var currentPrice = 0L
            for (entry in modifierCounts.entries) {
                currentPrice += entry.value * entry.key.price.actualPriceAsLong
            }
            price = GeneralPrice(currentPrice)
        }

        fun addModifier(modifier: IModifier) {
            modifierCounts[modifier] = (if (modifierCounts.containsKey(modifier)) modifierCounts[modifier]!! else 0) + 1
            recalculatePrice()
        }

        fun getModifierCounts(): Map<IModifier, Int> {
            // Returns the backing map itself, so callers see later changes.
            return modifierCounts
        }

        fun getPrice(): IPrice {
            return price
        }

        fun hasNoModifiers(): Boolean {
            return modifierCounts.isEmpty()
        }

        fun removeModifier(modifier: IModifier) {
            // A count above 1 drops by one; a count of 1 removes the entry, and an absent modifier
            // changes nothing apart from the recount.
            if (modifierCounts.containsKey(modifier) && modifierCounts[modifier]!! != 1) {
                modifierCounts[modifier] = modifierCounts[modifier]!! - 1
            } else {
                modifierCounts.remove(modifier)
            }
            recalculatePrice()
        }
    }

    /**
     * Selection of one coupon group. Every good in goodCounts has a GoodModifiers entry in
     * modifiersByGood, because entries are created and removed together; recalculatePrice relies
     * on this with !!.
     */
    private inner class GroupSelection {
        private val goodCounts: MutableMap<IDish, Int> = mutableMapOf()
        private var totalPrice: IPrice = GeneralPrice(0L)
        private val modifiersByGood = mutableMapOf<IDish, GoodModifiers>()

        private fun recalculatePrice() {
            var currentPrice: Long = 0
            for ((dish, count) in goodCounts) {
                currentPrice += dish.price.actualPriceAsLong * count.toLong()
                // Add good modifiers price
                val goodModifiers = modifiersByGood[dish]
                if (!goodModifiers!!.hasNoModifiers()) {
                    // Modifier price is multiplied by units: good 300 x2 with modifiers worth 50
                    // adds 600 + 100.
                    currentPrice += count * goodModifiers.getPrice().actualPriceAsLong
                }
            }
            totalPrice = GeneralPrice(currentPrice)
        }

        fun addGood(dish: IDish) {
            val count = goodCounts[dish]
            // The first unit gets a fresh GoodModifiers and the RADIO auto-pick before
            // recalculatePrice, so the total already includes the picked modifier.
            if (count == null || count == 0) {
                goodCounts[dish] = 1
                modifiersByGood[dish] = GoodModifiers()
                autoSelectMandatoryModifiers(dish, getGoodModifiers(dish))
            } else {
                goodCounts[dish] = count + 1
            }
            recalculatePrice()
        }

        fun addModifier(good: IDish, modifier: IModifier) {
            // Callers check getGoodModifiers first; for a good not selected the !! would throw.
            getGoodModifiers(good)!!.addModifier(modifier)
            recalculatePrice()
        }

        fun getGoodCounts(): Map<IDish, Int> {
            return goodCounts
        }

        fun getModifierCounts(dish: IDish): Map<IModifier, Int> {
            val modifiers = modifiersByGood[dish]
            val counts = modifiers?.getModifierCounts()

            return counts ?: mapOf()
        }

        fun getTotalPrice(): IPrice {
            return totalPrice
        }

        fun getGoodModifiers(dish: IDish): GoodModifiers? {
            return modifiersByGood[dish]
        }

        fun hasNoGoods(): Boolean {
            return goodCounts.isEmpty()
        }

        fun removeGood(dish: IDish) {
            val count = goodCounts[dish]
            // The last unit also drops the good's modifiers, so a re-added good starts over with
            // only the auto-pick.
            if (count == null || count == 1) {
                goodCounts.remove(dish)
                modifiersByGood.remove(dish)
            } else {
                goodCounts[dish] = count - 1
            }
            recalculatePrice()
        }

        /**
         * A null or absent dish removes nothing, but the total is still rebuilt.
         */
        fun totallyRemoveGood(dish: IDish?) {
            goodCounts.remove(dish)
            modifiersByGood.remove(dish)
            recalculatePrice()
        }

        fun removeModifier(dish: IDish, modifierDish: IModifier) {
            getGoodModifiers(dish)!!.removeModifier(modifierDish)
            recalculatePrice()
        }
    }

    companion object {
        /**
         * Log tag for every ErrorLogger.debug call in this class.
         */
        private val TAG: String = CouponConstructorRepository::class.java.getSimpleName()
    }
}
