/*
 * Represents one cart line: a root commodity plus an order scheme that holds counts, prices and
 * nested-group choices per address. Nearly every count, price and availability query is forwarded
 * to the scheme, with a fixed fallback when the scheme is null. Counters return -1 in that case.
 * Check-price results arrive as a tree and are applied recursively to the scheme. copy(isEditable)
 * decides whether the copy gets its own scheme from clone() or shares the same one.
 */
package ru.welnonix.domain.model.order.cart

import java.util.Optional
import kotlin.math.abs
import ru.welnonix.domain.model.address.Address
import ru.welnonix.domain.model.address.IAddress
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.commodity.ICommodity
import ru.welnonix.domain.model.menu.group.IGroup
import ru.welnonix.domain.model.menu.group.INestedGroup
import ru.welnonix.domain.model.order.ICommodityOrderScheme
import ru.welnonix.domain.model.order.check_price.CheckPriceFullResult

data class CartItem(
    override val localId: LocalId,
    override val rootCommodity: ICommodity,
    override val isMergeAllowed: Boolean,

    private var _orderScheme: ICommodityOrderScheme?,
    override var coronasPrice: Long = 0,
    override var isFromHistory: Boolean = false,
    override var isFromRecommends: Boolean = false,
    override var modifierId: IId? = null,
    override var taste: DishTaste? = null,
    override var sourceType: SourceType? = null,
    override var upsaleParentCode: String? = null,
    private var _auxProperty: ICartItemAuxProperty? = null,
    override var deliveryOfferItem: CartDeliveryOfferItem? = null
) : ICartItem {

    /**
     * Builds a new line with a fresh LocalId and a scheme derived from the commodity, then adds
     * initialCount root units. With the default of 1, the line starts with one item.
     */
    constructor(
        commodity: ICommodity,
        isMergeAllowed: Boolean,
        modifierId: IId?,
        dishTaste: DishTaste?,
        initialCount: Int = 1
    ) : this(
        localId = LocalId(),
        rootCommodity = commodity,
        isMergeAllowed = isMergeAllowed,
        _orderScheme = CommodityOrderScheme.from(commodity),
        modifierId = modifierId,
        taste = dishTaste
    ) {
        _orderScheme?.incrementRootCommodity(initialCount)
    }


    /**
     * Returns -1 when there is no scheme; otherwise it returns whatever the scheme's decrement
     * returns.
     */
    override fun decrement(count: Int) = _orderScheme?.decrementRootCommodity(count) ?: -1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the exact CartItem class can match, so a subclass instance is never equal.
        if (other == null || CartItem::class.java != other.javaClass) return false
        val cartItem = other as CartItem
        if (this.rootCommodity != cartItem.rootCommodity) return false
        val ownTreeMap: Map<IGroup, List<ICommodityOrderScheme>>? = _orderScheme?.nestedSchemes
        val otherTreeMap: Map<IGroup, List<ICommodityOrderScheme>>? = cartItem._orderScheme?.nestedSchemes
        // Two items whose schemes are both null, or whose nested maps are both null, count as
        // equal once the root commodities match.
        if (ownTreeMap?.size != otherTreeMap?.size) return false
        if (ownTreeMap == null || otherTreeMap == null) return true
        for (group in ownTreeMap.keys) {
            // Each group's scheme lists are sorted before comparison, so the order in which
            // choices were added does not affect equality.
            val sortedOtherList: List<ICommodityOrderScheme> = otherTreeMap[group]?.sortedBy { it } ?: return false
            val sortedSelfList: List<ICommodityOrderScheme> = ownTreeMap[group]?.sortedBy { it } ?: return false
            if (sortedSelfList.size != sortedOtherList.size) return false
            for (i in sortedSelfList.indices) {
                val currentOwn = sortedSelfList[i]
                val currentAnother = sortedOtherList[i]
                if (currentOwn == null || currentOwn != currentAnother) return false
                }
            }
        return true
    }

    override val auxProperty: Optional<ICartItemAuxProperty>

        get() {
        return Optional.ofNullable(_auxProperty)
    }

    override val availability: Availability

        get() {
        // When no check-price result has been stored, the item is treated as available.
        return _orderScheme?.checkPriceElement?.availability ?: Availability.AVAILABLE
    }

    override fun getCommodityCount(address: IAddress?): Int {
        return _orderScheme?.getCommodityCountByAddress(address) ?: 0
    }

    override fun getCommodityPrice(address: IAddress?): IPrice? {
        return _orderScheme?.getCommodityPrice(address)
    }

    override fun getCommoditySummaryPrice(address: IAddress?): IPrice? {
        return _orderScheme?.getSummaryPriceByAddress(address)
    }

    override val orderSchemeClone: ICommodityOrderScheme?

        get() {
        return _orderScheme?.clone()
    }

    override val rootCommodityCount: Int

        get() {
        return _orderScheme?.rootCommodityCount ?: 0
    }

    override val rootCommodityPrice: IPrice?

        get() {
        return _orderScheme?.rootCommodityPrice
    }

    override val summaryCommodityCount: Map<IPublicId, Int>

        get() {
        return _orderScheme?.goodCountMap ?: emptyMap()
    }

    override val summaryPrice: IPrice
        get() {
        var sum = _orderScheme?.rootSummaryPrice
        val calculatedSum = _orderScheme?.summaryCalculatedPrice
        // Prefers the scheme's root summary price. A null or zero value falls back to the
        // calculated price, then to zero. For example, a root sum of 0 with a calculated 350 gives
        // 350.
        if (sum == null || sum.isZeroValue()) sum =
            calculatedSum ?: GeneralPrice(0)
        return sum
    }

    override fun hashCode(): Int {
        // Depends only on the root commodity's publicId. Items that differ only in nested choices
        // therefore share a hash, which agrees with equals.
        return rootCommodity.publicId.toLong().toInt()
    }

    override fun increment(count: Int) = _orderScheme?.incrementRootCommodity(count) ?: -1

    override fun incrementByAddress(address: IAddress?, count: Int): Int {
        return _orderScheme?.incrementCommodity(address, count) ?: -1
    }

    override fun initNestedGroupsIfNeeded(nestedGroups: List<INestedGroup>?) {
        val groups = rootCommodity.nestedGroups
        // Replaces the commodity's nested groups and rebuilds the scheme for history items or when
        // no groups are loaded. The rebuilt scheme does not get the initial increment that the
        // secondary constructor applies.
        if (isFromHistory || groups.isNullOrEmpty()) {
            rootCommodity.replaceNestedGroups(nestedGroups)
            _orderScheme = CommodityOrderScheme.from(rootCommodity)
        }
        }

    override val isAvailable: Boolean

        get() {
        return _orderScheme?.checkPriceElement?.isAvailable ?: true
    }

    override val isCombo: Boolean

        get() {
        // An item counts as a combo exactly when its commodity has a comboId.
        return rootCommodity.comboId != null
    }

    override val isPriceChanged: Boolean

        get() {
        return _orderScheme?.checkPriceElement?.isPriceChange ?: false
    }

    override fun removeByAddress(address: IAddress?): Int {
        return _orderScheme?.removeByAddress(address) ?: -1
    }

    override fun resetOldPriceToNew(): Boolean {
        return _orderScheme?.resetOldPriceToNew() ?: false
    }

    override fun setAuxProperty(auxProperty: ICartItemAuxProperty) {
        _auxProperty = auxProperty
    }

    override fun setCheckPriceResult(result: CheckPriceFullResult?): Boolean {
        var shouldUnblockContinueButton = false

        result?.run {
            // The last path element is a pair of group and public id. It is cast to build the
            // Address, so a pair of other types throws ClassCastException.
            val address = path.last()
            var processed = false
            // Nested results are applied first, through this same method. The return value is true
            // if any level of the tree was processed.
            nestedResults.forEach {
                val actionResult = setCheckPriceResult(it)
                processed = processed || actionResult
            }
            // the scheme is always updated, even when a nested result was already applied
            processed = (_orderScheme?.setCheckPriceResult(Address(address.first as IGroup, address.second as IPublicId), resultElement) ?: false) || processed

            shouldUnblockContinueButton = processed
        }

        return shouldUnblockContinueButton
    }

    override fun setCountIfChanged(count: Int) {
        // Moves the root count to the target. For example, a current count of 3 with a target of 5
        // gives a difference of -2, so increment(2) is called. Equal counts do nothing.
        val difference = rootCommodityCount - count
        when {
            difference > 0 -> decrement(difference)
            difference < 0 -> increment(abs(difference))
        }
    }

    override fun copy(isEditable: Boolean): ICartItem {
        return copy(
            localId = localId,
            rootCommodity = rootCommodity,
            isMergeAllowed = isMergeAllowed,
            _orderScheme = orderSchemeClone.takeIf { isEditable } ?: _orderScheme,
            coronasPrice = coronasPrice,
            isFromHistory = isFromHistory,
            isFromRecommends = isFromRecommends,
            modifierId = modifierId,
            taste = taste,
            sourceType = sourceType,
            upsaleParentCode = upsaleParentCode,
            _auxProperty = _auxProperty,
            deliveryOfferItem = deliveryOfferItem
        )
    }

}
