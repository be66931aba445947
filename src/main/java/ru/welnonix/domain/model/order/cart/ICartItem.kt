/*
 * Contract for one cart line: a root commodity with its count and price, nested parts reached by
 * address, availability, analytics origin and checked-price state. Counts change through
 * increment, decrement and setCountIfChanged. CartLimitRules reads rootCommodityCount and
 * summaryPrice, and getCountBy matches on rootCommodity's public id.
 */
package ru.welnonix.domain.model.order.cart

import java.util.Optional
import ru.welnonix.domain.model.address.IAddress
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.commodity.ICommodity
import ru.welnonix.domain.model.menu.group.INestedGroup
import ru.welnonix.domain.model.order.ICommodityOrderScheme
import ru.welnonix.domain.model.order.check_price.CheckPriceFullResult

interface ICartItem {
    /**
     * Held as an Optional, unlike the nullable fields below; it is set through setAuxProperty.
     */
    val auxProperty: Optional<ICartItemAuxProperty>

    /**
     * Определяет является ли комплектом
     */
    val isCombo: Boolean

    /**
     * @return копию CartOrderItem
     */
    fun copy(isEditable: Boolean = false): ICartItem
    fun setAuxProperty(auxProperty: ICartItemAuxProperty)
    val isMergeAllowed: Boolean
    /**
     * Same name and type as in ICartCommonItem, which this interface does not extend.
     */
    val localId: LocalId
    /**
     * CartLimitRules divides summaryPrice by this count to get a unit price, so a line being
     * incremented needs a count that is not zero.
     */
    val rootCommodityCount: Int
    val rootCommodity: ICommodity
    val rootCommodityPrice: IPrice?

    fun increment(count: Int): Int

    val orderSchemeClone: ICommodityOrderScheme?

    val summaryCommodityCount: Map<IPublicId, Int>

    fun incrementByAddress(address: IAddress?, count: Int): Int
    fun removeByAddress(address: IAddress?): Int
    fun setCountIfChanged(count: Int)

    fun decrement(count: Int): Int

    fun getCommodityCount(address: IAddress?): Int

    fun getCommodityPrice(address: IAddress?): IPrice?

    fun getCommoditySummaryPrice(address: IAddress?): IPrice?
    val summaryPrice: IPrice
    var coronasPrice: Long
    /**
     * The extension properties in ICartItemKt each test this value against one error state.
     */
    val availability: Availability
    fun initNestedGroupsIfNeeded(nestedGroups: List<INestedGroup>?)
    val isAvailable: Boolean
    var sourceType: SourceType?
    var isFromRecommends: Boolean
    var isFromHistory: Boolean
    var taste: DishTaste?
    var modifierId: IId?
    var upsaleParentCode: String?
    var deliveryOfferItem: CartDeliveryOfferItem?
    val isPriceChanged: Boolean

    fun setCheckPriceResult(result: CheckPriceFullResult?): Boolean
    fun resetOldPriceToNew(): Boolean

    /**
     * Kind of a cart line; [typeStr] is the name it is stored and sent under.
     */
    enum class OrderItemType(val typeStr: String) {
        SINGLE("single"),
        SINGLE_WITH_MODIFIERS("single_with_modifiers"),
        COUPON("coupon");

        companion object {

            /**
             * Exact, case-sensitive match on [typeStr]; an unknown string gives null.
             */
            @JvmStatic
            fun getType(type: String): OrderItemType? = entries.firstOrNull { it.typeStr == type }
        }
    }
}
