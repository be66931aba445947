/*
 * Defines the contract for one basket entry. The entry is built around a root commodity with a
 * count, and it reports prices, old prices, availability and price-check results, most of them
 * resolved against an optional address. The nested enum maps item-type string codes to constants.
 */
package ru.welnonix.domain.model.order.basket

import java.util.Optional

import ru.welnonix.domain.model.address.IAddress
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.ILocalId
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.commodity.ICommodity
interface IBasketItem {

    /**
     * Each constant carries its lowercase wire code. For example, "coupon" maps to COUPON.
     */
    enum class OrderItemType(val typeStr: String) {
        SINGLE("single"),
        SINGLE_WITH_MODIFIERS("single_with_modifiers"),
        COUPON("coupon");

        companion object {

            /**
             * Scans values() in declaration order and compares strings exactly, so a mismatched
             * case such as "Coupon", or any unknown code, returns null instead of throwing.
             */
            @JvmStatic
            fun getType(type: String): OrderItemType? {
                for (orderItemType in values()) {
                    if (orderItemType.typeStr == type) {
                        return orderItemType
                    }
                }
                return null
            }
        }
    }

    val type: OrderItemType

    val localId: ILocalId

    val count: Int

    val rootCommodity: ICommodity

    val rootCommodityPrice: IPrice?

    val rootCommodityCount: Int

    /**
     * Quantities keyed by commodity public id. Every key is an IPublicId, so the same id is
     * counted only once.
     */
    val summaryCommodityCount: Map<IPublicId, Int>

    val summaryPrice: IPrice

    val summaryOldPrice: IPrice

    val auxProperty: Optional<IBasketItemAuxProperty>

    val isFromHistory: Boolean

    val isMergeAllowed: Boolean

    val isRootAvailable: Boolean

    val isCheckPriceSuccess: Boolean

    val rootAvailability: BasketDishDTO.Availability

    val upsaleParentCode: String?

    var sourceType: SourceType?

    var coronasPrice: Long

    /**
     * Every address-taking method accepts null, so implementations must decide how to resolve a
     * missing address.
     */
    fun getCommodity(address: IAddress?): ICommodity?

    fun getCommodityCount(address: IAddress?): Int

    fun getCommodityPrice(address: IAddress?): IPrice?

    fun getCommoditySummaryPrice(address: IAddress?): IPrice?

    fun getCommodityOldPrice(address: IAddress?): IPrice?

    fun getCommoditySummaryOldPrice(address: IAddress?): IPrice?

    fun getOldPrice(address: IAddress?): IPrice?

    fun isAvailable(address: IAddress?): Boolean

    fun getAvailability(address: IAddress?): BasketDishDTO.Availability?

    fun isPriceChanged(address: IAddress?): Boolean

    /**
     * Both methods take a step size and return an Int.
     */
    fun decrement(count: Int): Int

    fun increment(count: Int): Int

    fun setAuxProperty(auxProperty: IBasketItemAuxProperty)
}
