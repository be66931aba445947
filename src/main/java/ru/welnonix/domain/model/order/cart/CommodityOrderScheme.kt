/*
 * Models one commodity in an order as a tree node. Each node holds its own count, its count limit,
 * its price and the latest price-check result, plus child nodes grouped by IGroup. The companion's
 * from builds the whole tree from an ICommodity, with every count starting at zero. Callers
 * usually act on the root and pass an IAddress: the root finds the matching node by a depth-first
 * search on group and publicId, hands the change to that node, then recomputes the price totals
 * above it. Each node guards its own state with its own read-write lock, and the locked methods
 * log exceptions and return a neutral value (-1, 0, null or false) instead of throwing.
 */
package ru.welnonix.domain.model.order.cart

import androidx.compose.runtime.internal.StabilityInferred
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.math.max
import kotlin.math.min
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.address.IAddress
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.commodity.ICommodity
import ru.welnonix.refactor.tmp.group.CommodityGroupType
import ru.welnonix.domain.model.menu.group.IGroup
import ru.welnonix.domain.model.order.ICommodityOrderScheme
import ru.welnonix.domain.model.order.check_price.CheckPriceElement
import ru.welnonix.util.BuildConfigUtil

/**
 * A tree node whose total price is derived from its children. A child's subtotal is multiplied by
 * this node's count, because the child is bought once per unit of the parent.
 */
@StabilityInferred(parameters = 0)
class CommodityOrderScheme(
    override val parentScheme: ICommodityOrderScheme?,
    override val group: IGroup?,
    override val commodityId: IPublicId,
    private var commodityMaxCount: Int,
    private var price: IPrice?
) : ICommodityOrderScheme {

    /**
     * Child nodes keyed by the group they belong to. In this class the map is filled only by from
     * and by cloneWithParent, so the tree's shape is fixed once it is built.
     */
    private val nestedSchemeMap = HashMap<IGroup, List<ICommodityOrderScheme>>()
    /**
     * Raw count set by changeRootCommodityCount. It can be larger than the check result's
     * maxCount; rootCommodityCount clamps it when read.
     */
    private var commodityCount: Int = 0
    /**
     * Per-id running count. Inside this class it is only updated for this node's own commodityId,
     * through updateSummaryCount.
     */
    private var summaryCommodityCount: MutableMap<IPublicId, Int> = hashMapOf()
    private var summaryPrice: IPrice = GeneralPrice(0L)
    /**
     * Stays null until the first recalculateSummaryPrice. summaryCalculatedPrice returns a copy of
     * it.
     */
    private var _summaryCalculatedPrice: IPrice? = null
    /**
     * Latest price-check result. When it is set, it overrides the local price and count limit in
     * several getters below.
     */
    private var _checkPriceElement: CheckPriceElement? = null

    override val rootCommodityCount: Int
        get() {
            readWriteLock.readLock().lock()
            var finalCommodityCount = 0
            val internalCheckPriceElement = _checkPriceElement
            try {
                // A maxCount of 0 means no limit from the check. For example, a count of 5 with a
                // check maxCount of 3 is reported as 3.
                finalCommodityCount = if (internalCheckPriceElement != null && internalCheckPriceElement.maxCount != 0) {
                    min(commodityCount, internalCheckPriceElement.maxCount)
                } else {
                    commodityCount
                }
            } catch (e: Exception) {
                Logger.e(e)
            } finally {
                readWriteLock.readLock().unlock()
            }
            return finalCommodityCount
        }

    override val rootCommodityPrice: IPrice?
        get() {
            readWriteLock.readLock().lock()
            var finalCommodityPrice: IPrice? = GeneralPrice(0L)
            val internalPrice = price
            val internalCheckPriceElement = _checkPriceElement
            try {
                // The check result's price wins over the local price. With neither set, the getter
                // returns a zero price.
                finalCommodityPrice = when {
                    internalCheckPriceElement != null -> internalCheckPriceElement.price
                    internalPrice != null -> GeneralPrice(internalPrice)
                    else -> finalCommodityPrice
                }
            } catch (e: Exception) {
                Logger.e(e)
            } finally {
                readWriteLock.readLock().unlock()
            }
            return finalCommodityPrice
        }

    override val rootCommodityCalculatedPrice: IPrice
        get() {
            readWriteLock.readLock().lock()
            var finalCommodityPrice: IPrice = GeneralPrice(0L)
            val internalPrice = price
            try {
                // Uses only the local price and ignores the check result. This is the unit price
                // that recalculateSummaryPrice multiplies by the count.
                finalCommodityPrice = if (internalPrice != null) {
                    GeneralPrice(internalPrice)
                } else {
                    GeneralPrice()
                }
            } catch (e: Exception) {
                Logger.e(e)
            } finally {
                readWriteLock.readLock().unlock()
            }
            return finalCommodityPrice
        }

    override fun getSummaryPriceByAddress(address: IAddress?): IPrice? {
        readWriteLock.readLock().lock()
        var finalSummaryPrice: IPrice? = null
        try {
            // The total comes from the found node's check result, not from the local calculation.
            // It is null when no node matches or when that node's check result is not available.
            finalSummaryPrice = searchSchemeByAddress(address)?.rootSummaryPrice?.actualPriceAsLong?.let { GeneralPrice(it) }
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            readWriteLock.readLock().unlock()
        }
        return finalSummaryPrice
    }

    override fun getCommodityPrice(address: IAddress?): IPrice? {
        readWriteLock.readLock().lock()
        var finalCommodityPrice: IPrice? = null
        try {
            finalCommodityPrice = searchSchemeByAddress(address)?.rootCommodityPrice
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            readWriteLock.readLock().unlock()
        }
        return finalCommodityPrice
    }

    override fun getCommodityCountByAddress(address: IAddress?): Int {
        readWriteLock.readLock().lock()
        var finalCommodityCount = 0
        try {
            finalCommodityCount = searchSchemeByAddress(address)?.rootCommodityCount ?: 0
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            readWriteLock.readLock().unlock()
        }
        return finalCommodityCount
    }

    override fun getCheckPriceElement(address: IAddress?): CheckPriceElement? {
        readWriteLock.readLock().lock()
        var finalCheckPriceElement: CheckPriceElement? = null
        try {
            // Deep-copied so that callers cannot change the stored check result.
            finalCheckPriceElement = searchSchemeByAddress(address)?.checkPriceElement?.deepCopy()
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            readWriteLock.readLock().unlock()
        }
        return finalCheckPriceElement
    }

    override val checkPriceElement: CheckPriceElement?
    get() {
        readWriteLock.readLock().lock()
        var finalCheckPriceElement: CheckPriceElement? = null
        try {
            finalCheckPriceElement = _checkPriceElement?.deepCopy()
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            readWriteLock.readLock().unlock()
        }
        return finalCheckPriceElement
    }

    /**
     * Starts the search at this node, so a subtree can only find its own descendants.
     */
    override fun searchSchemeByAddress(address: IAddress?): ICommodityOrderScheme? {
        return searchSchemeByAddress(this, address)
    }

    override val rootSummaryPrice: IPrice?
        get() {
            readWriteLock.readLock().lock()
            var finalSummaryPrice: GeneralPrice? = null
            try {
                // Returns null unless a check result exists and reports itself available.
                finalSummaryPrice = if (_checkPriceElement?.isAvailable == true) {
                    GeneralPrice(_checkPriceElement?.totalPrice?.actualPriceAsLong)
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger.e(e)
            } finally {
                readWriteLock.readLock().unlock()
            }
            return finalSummaryPrice
        }

    override val summaryCalculatedPrice: IPrice?
        get() {
            readWriteLock.readLock().lock()
            var finalSummaryCalculatedPrice: GeneralPrice? = null
            try {
                finalSummaryCalculatedPrice = _summaryCalculatedPrice?.let { GeneralPrice(it) }
            } catch (exception: Exception) {
                Logger.e(exception)
            } finally {
                readWriteLock.readLock().unlock()
            }
            return finalSummaryCalculatedPrice
        }

    /**
     * The write lock is taken on this node, and the found node takes its own lock as well. Only
     * this node's total is refreshed afterwards, not the totals of the nodes between it and the
     * target.
     */
    override fun setCheckPriceResult(address: IAddress?, result: CheckPriceElement?): Boolean {
        readWriteLock.writeLock().lock()
        var finalSetCheckPriceResult = false
        try {
            finalSetCheckPriceResult = searchSchemeByAddress(address)?.setRootCheckPriceResult(result) ?: false
            recalculateSummaryPrice()
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            readWriteLock.writeLock().unlock()
        }
        return finalSetCheckPriceResult
    }

    override fun setRootCheckPriceResult(result: CheckPriceElement?): Boolean {
        readWriteLock.writeLock().lock()
        var difference = 0
        var finalSetRootCheckPriceResult = false
        try {
            // Reports a change when the result differs from the stored one. With nothing stored,
            // it reports a change unless the new result succeeded: a null result gives true, and a
            // successful one gives false.
            finalSetRootCheckPriceResult = _checkPriceElement?.let { it != result } ?: (result?.isSuccess != true)
            _checkPriceElement = result
            result?.let {
                // Adopts the check's maxCount as the local limit. If the new limit is smaller, the
                // count is clamped: a count of 5 with a new max of 3 gives difference -2 and a
                // count of 3.
                if (it.maxCount != commodityMaxCount) {
                    commodityMaxCount = _checkPriceElement?.maxCount ?: 0
                    if (commodityMaxCount != 0 && commodityCount > commodityMaxCount) {
                        difference = commodityMaxCount - commodityCount
                        commodityCount = commodityMaxCount
                    }
                }
            }
            // Called even when the difference is 0, which leaves the stored count unchanged except
            // for creating the entry.
            updateSummaryCount(commodityId, difference)
            recalculateSummaryPrice()
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            readWriteLock.writeLock().unlock()
        }
        return finalSetRootCheckPriceResult
    }

    override fun getNestedSchemeSummaryRootCount(group: IGroup?): Int {
        readWriteLock.readLock().lock()
        var finalGetNestedSchemeSummaryRootCount = 0
        try {
            // Sums the clamped counts of every child in the group. Returns 0 when the group is not
            // a key of this node.
            finalGetNestedSchemeSummaryRootCount = nestedSchemeMap[group]?.also { orderSchemes ->
                for (scheme in orderSchemes) {
                    finalGetNestedSchemeSummaryRootCount += scheme.rootCommodityCount
                }
            } ?.let {
                finalGetNestedSchemeSummaryRootCount
            } ?: 0
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            readWriteLock.readLock().unlock()
        }
        return finalGetNestedSchemeSummaryRootCount
    }

    override val nestedSchemes: Map<IGroup, List<ICommodityOrderScheme>>
        get() {
            // Returns the live map without taking the lock. Searches and total calculations walk
            // it directly.
            return nestedSchemeMap
        }

    override val goodCountMap: Map<IPublicId, Int>
        get() {
            readWriteLock.readLock().lock()
            try {
                // Returns a copy, so readers never see later updates.
                return HashMap(summaryCommodityCount)
            } catch (e: Exception) {
                Logger.e(e)
            } finally {
                readWriteLock.readLock().unlock()
            }
            return emptyMap()
        }

    override fun getGoodCount(publicId: IPublicId?): Int {
        var finalSummaryCommodityCount = 0
        readWriteLock.readLock().lock()
        try {
            finalSummaryCommodityCount = publicId?.let {
                summaryCommodityCount[it]
            } ?: 0
        } catch (exception: Exception) {
            Logger.e(exception)
        } finally {
            readWriteLock.readLock().unlock()
        }
        return finalSummaryCommodityCount
    }

    /**
     * Returns true only when this node's own price was replaced. The results from the children's
     * calls are ignored.
     */
    override fun resetOldPriceToNew(): Boolean {
        var hasOldPriceSet = false
        readWriteLock.writeLock().lock()
        try {
            _checkPriceElement?.let {
                // Makes the checked price the new local price and clears the change flag on the
                // check result. A later comparison then sees no difference.
                if (it.price != price) {
                    hasOldPriceSet = true
                    price = _checkPriceElement?.price
                    _checkPriceElement?.resetChangePriceFlag()
                }
            }

            // Recurses into every child before recomputing this node's total, so the total uses
            // the updated prices.
            nestedSchemeMap.values.forEach { orderSchemes: List<ICommodityOrderScheme> ->
                orderSchemes.forEach { it.resetOldPriceToNew() }
            }
            recalculateSummaryPrice()
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            readWriteLock.writeLock().unlock()
        }
        return hasOldPriceSet
    }

    override fun incrementCommodity(address: IAddress?, count: Int): Int {
        // A null address is rejected before locking. The same -1 is returned when no node matches
        // or when the limits reject the new count.
        if (address == null) return -1
        readWriteLock.writeLock().lock()
        var finalCommodityResult = -1
        try {
            val foundScheme = searchSchemeByAddress(address)
            finalCommodityResult = foundScheme?.incrementRootCommodity(count) ?: -1
            if (finalCommodityResult == -1) {
                return finalCommodityResult
            }
            // The target node recalculates only itself, so its ancestors and the root total are
            // refreshed here, and only on success.
            recalculateIntermediateSummaryPrices(foundScheme)
            recalculateSummaryPrice()
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            readWriteLock.writeLock().unlock()
        }
        return finalCommodityResult
    }

    override fun incrementRootCommodity(count: Int): Int {
        return changeRootCommodityCount(count)
    }

    /**
     * Mirrors incrementCommodity. The early return still releases the lock through finally.
     */
    override fun decrementCommodity(address: IAddress?, count: Int): Int {
        if (address == null) return -1
        readWriteLock.writeLock().lock()
        var finalCommodityResult = -1
        try {
            val foundScheme = searchSchemeByAddress(address)
            finalCommodityResult = foundScheme?.decrementRootCommodity(count) ?: -1
            if (finalCommodityResult == -1) {
                return finalCommodityResult
            }
            recalculateIntermediateSummaryPrices(foundScheme)
            recalculateSummaryPrice()
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            readWriteLock.writeLock().unlock()
        }
        return finalCommodityResult
    }

    override fun decrementRootCommodity(count: Int): Int {
        return changeRootCommodityCount(-count)
    }

    override fun removeByAddress(address: IAddress?): Int {
        var elementRemovedResult = -1
        readWriteLock.writeLock().lock()
        try {
            searchSchemeByAddress(address)?.let {
                // Zeroes the found node by decrementing it by its clamped count. The result is 0
                // on success and -1 if the limits reject it.
                it.decrementRootCommodity(it.rootCommodityCount).also { removedResult ->
                    elementRemovedResult = removedResult
                }
                // Repeats the lookup from the found node's parent and zeroes the match there too.
                it.parentScheme?.let { parentScheme ->
                    parentScheme.searchSchemeByAddress(address)?.also { parentOrderScheme ->
                        parentOrderScheme.decrementRootCommodity(parentOrderScheme.rootCommodityCount)
                    }
                }
            }
            // Only this node's total is recomputed. Intermediate ancestors are not refreshed here.
            if (elementRemovedResult != -1) {
                recalculateSummaryPrice()
            }
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            readWriteLock.writeLock().unlock()
        }
        return elementRemovedResult
    }

    /**
     * Recomputes the subtree through the interface getters and does not read the children's stored
     * totals. Example: a node with count 2 and unit price 100 has one child with count 1 and price
     * 30. The child gives 30, multiplied by 2 that is 60, and the node adds 200, for a total of
     * 260.
     */
    private fun recalculateSummaryPrice(currentScheme: ICommodityOrderScheme): IPrice {
        val newSummaryPrice: IPrice = GeneralPrice(0L)
        currentScheme.nestedSchemes.forEach { entry ->
            entry.value.forEach { scheme ->
                newSummaryPrice.addPrice(
                    GeneralPrice.multiply(
                        recalculateSummaryPrice(scheme),
                        currentScheme.rootCommodityCount
                    )
                )
            }
        }

        newSummaryPrice.addPrice(
            GeneralPrice.multiply(
                currentScheme.rootCommodityCalculatedPrice,
                currentScheme.rootCommodityCount
            )
        )

        return newSummaryPrice
    }

    /**
     * Depth-first and pre-order: a node matches when both group and publicId are equal. The first
     * match found in the map's iteration order is returned, so duplicates deeper or later in the
     * tree are never reached.
     */
    private fun searchSchemeByAddress(
        currentScheme: ICommodityOrderScheme?,
        address: IAddress?
    ): ICommodityOrderScheme? {
        if (currentScheme == null || address == null) {
            return null
        } else if (address.group != currentScheme.group || address.publicId != currentScheme.commodityId
        ) {
            for (entry in currentScheme.nestedSchemes) {
                entry.value.forEach { scheme ->
                    searchSchemeByAddress(scheme, address)?.let { return it }
                }
            }
        } else {
            return currentScheme
        }
        return null
    }

    /**
     * Adds the difference to the stored count for the id; a missing entry counts as 0. A negative
     * result throws in debuggable builds, and the calling methods catch and log that exception.
     */
    private fun updateSummaryCount(publicId: IPublicId?, difference: Int) {
        var diff = difference
        publicId ?: return
        summaryCommodityCount[publicId]?.also { diff += it }
        if (diff < 0 && BuildConfigUtil.isDebuggable()) {
            throw IllegalStateException("commodity count cannot be negative")
        }
        summaryCommodityCount[publicId] = max(diff, 0) //equals 0 if count negative by some error
    }

    override fun clone(): ICommodityOrderScheme = cloneWithParent(parentScheme)

    /**
     * Copies state field by field. Children that are CommodityOrderScheme are cloned with output
     * as their parent, so the parent links in the copy point into the copy and not back into the
     * source tree.
     */
    private fun cloneWithParent(newParent: ICommodityOrderScheme?): ICommodityOrderScheme {
        val output = CommodityOrderScheme(newParent, group, commodityId, commodityMaxCount, price)
        output.apply {
            commodityCount = this@CommodityOrderScheme.commodityCount
            summaryCommodityCount = HashMap(this@CommodityOrderScheme.summaryCommodityCount)
            summaryPrice = GeneralPrice(this@CommodityOrderScheme.summaryPrice)
            _summaryCalculatedPrice = this@CommodityOrderScheme._summaryCalculatedPrice?.let { GeneralPrice(it) }
            _checkPriceElement = this@CommodityOrderScheme._checkPriceElement?.deepCopy()
            this@CommodityOrderScheme.nestedSchemeMap.forEach {
                val orderSchemes = mutableListOf<ICommodityOrderScheme>()
                // Other implementations fall back to their own clone and keep whatever parent that
                // gives them.
                it.value.forEach { scheme -> orderSchemes.add((scheme as? CommodityOrderScheme)?.cloneWithParent(output) ?: scheme.clone()) }
                this.nestedSchemeMap[it.key] = orderSchemes
            }
        }
        return output
    }

    override fun compareTo(other: ICommodityOrderScheme): Int {
        // Orders nodes by commodityId only. equals relies on this to sort child lists before
        // comparing them.
        return commodityId.compareTo(other.commodityId)
    }

    private fun changeRootCommodityCount(difference: Int): Int {
        readWriteLock.writeLock().lock()
        var finalResult = -1
        try {
            // Floors the new count at 0. Decrementing a count of 2 by 5 gives 0 and an
            // actualDifference of -2, not -5.
            val newCount = max(0, commodityCount + difference)
            // A rejected count leaves all state unchanged and returns -1.
            if (isValidByLimits(newCount)) {
                val actualDifference = newCount - commodityCount
                commodityCount = newCount
                finalResult = newCount
                if (newCount == 0) {
                    //полное обнуление текущего элемента, внутренности обнуляем также
                    nestedSchemeMap.forEach {
                        // Each child takes its own lock and cascades to its own children, so the
                        // whole subtree reaches 0.
                        it.value.forEach { orderScheme ->
                            orderScheme.decrementRootCommodity(orderScheme.rootCommodityCount)
                        }
                    }
                }
                updateSummaryCount(commodityId, actualDifference)
                // Refreshes only this node's total; the ancestors are refreshed by
                // incrementCommodity and decrementCommodity.
                recalculateSummaryPrice()
            }
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            readWriteLock.writeLock().unlock()
        }
        return finalResult
    }

    /**
     * Stores the total of the whole subtree rooted at this node.
     */
    private fun recalculateSummaryPrice() {
        val newSummaryPrice = recalculateSummaryPrice(this)
        _summaryCalculatedPrice = newSummaryPrice
    }

    /**
     * Walks up from the changed node and stops before this node. This node's own total is left to
     * the caller, which calls recalculateSummaryPrice right after this. Ancestors that are not
     * CommodityOrderScheme are skipped.
     */
    private fun recalculateIntermediateSummaryPrices(scheme: ICommodityOrderScheme?) {
        // When the changed node is this node, nothing lies between them.
        if (scheme === this) return
        var parent = scheme?.parentScheme
        while (parent != null && parent !== this) {
            (parent as? CommodityOrderScheme)?.recalculateSummaryPrice()
            parent = parent.parentScheme
        }
    }

    /**
     * Used only by changeRootCommodityCount, after the count has already been floored at 0.
     */
    private fun isValidByLimits(newCount: Int): Boolean =
        newCount >= 0 && isValidByMaxCount(newCount)

    private fun isValidByMaxCount(newCount: Int): Boolean {
        // A limit of 0 or less means no limit. When both the group limit and the node limit are
        // unset, any count is allowed.
        var groupMax = group?.maxLimit ?: 0
        if (groupMax <= 0 && commodityMaxCount <= 0) {
            return true
        }
        // When both limits are set, the tighter one applies. For groups that are not RADIO or
        // CHECKBOX, the group's share is first reduced by the siblings' counts. Example: group max
        // 5, node max 3, siblings totalling 4 including this node's 1 leave 5 - 3 = 2, so at most
        // 2 are allowed.
        val allowedCount = if (groupMax > 0 && commodityMaxCount > 0) {
            if (group?.type != CommodityGroupType.RADIO && group?.type != CommodityGroupType.CHECKBOX) {
                // The sibling sum includes this node's own current count, which is taken back out.
                groupMax -= parentScheme?.let { it.getNestedSchemeSummaryRootCount(group) - rootCommodityCount } ?: 0
            }
            min(commodityMaxCount, groupMax)
        } else {
            // When only one limit is set, the other is 0 or less, so max picks the limit that is
            // set.
            max(commodityMaxCount, groupMax)
        }
        return newCount <= allowedCount
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other is CommodityOrderScheme) {
            // Compares identity, raw count and child structure only. Price, count limit and check
            // result are not part of equality.
            group == other.group && commodityId == other.commodityId && commodityCount == other.commodityCount
                    && nestedSchemeMap.size == other.nestedSchemeMap.size && run {
                for (group in nestedSchemeMap.keys) {
                    // Both lists are sorted by commodityId, so two nodes with the same children in
                    // a different order are still equal.
                    val firstList = nestedSchemeMap[group]?.sortedBy { it }
                    val secondList = other.nestedSchemeMap[group]?.sortedBy { it }
                    if (firstList == null || secondList == null || firstList.size != secondList.size) {
                        return@run false
                    }
                    for (i in firstList.indices) if (firstList[i] == null || firstList[i] != secondList[i]) {
                        return@run false
                    }
                }
                true
            }
        } else false
    }

    /**
     * Turns each child list into a set, so list order does not change the hash; this keeps it
     * consistent with equals.
     */
    override fun hashCode(): Int =
        listOf(commodityId.hashCode(), commodityCount, group?.hashCode(), nestedSchemeMap.size, nestedSchemeMap.mapValues { it.value.toSet() }.hashCode()).hashCode()

    /**
     * Each node has its own lock, so locking a node does not lock its children. Because the lock
     * is reentrant, a thread holding the write lock can still call this node's read-locked
     * getters.
     */
    private val readWriteLock: ReadWriteLock = ReentrantReadWriteLock()

    companion object {
        private const val FAIL = -1

        fun from(commodity: ICommodity): ICommodityOrderScheme =
                from(null, commodity.parentGroup, commodity)

        // Builds the subtree depth first. Every child gets the new node as its parent and the
        // nested group as its group. The top-level node uses the commodity's parentGroup and has
        // no parent.
        private fun from(parentScheme: ICommodityOrderScheme?, group: IGroup?, commodity: ICommodity): ICommodityOrderScheme {
            return CommodityOrderScheme(parentScheme, group, commodity.publicId, commodity.maxCount, commodity.price
            ).also { orderScheme ->
                if (commodity.nestedGroups.isNotEmpty()) {
                    for (group in commodity.nestedGroups) {
                        val orderSchemes = mutableListOf<ICommodityOrderScheme>()
                        group.commodities.forEach { commodity ->
                            orderSchemes.add(from(orderScheme, group, commodity))
                        }
                        orderScheme.nestedSchemeMap[group] = orderSchemes
                    }
                }
            }
        }
    }
}
