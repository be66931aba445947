/*
 * Describes the order tree for one commodity: the root count and prices, per-good counts, and
 * child schemes grouped by IGroup, each reachable by Address. Mutators change counts or prices at
 * an address, and the checkPriceElement and old-price members hold check-price results per node;
 * scale is passed into every count change.
 */
package ru.welnonix.refactor.tmp.order

import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.refactor.tmp.Address
import ru.welnonix.refactor.tmp.IPublicId
import ru.welnonix.refactor.tmp.group.IGroup
import ru.welnonix.domain.model.order.check_price.CheckPriceElement

interface ICommodityOrderScheme : Comparable<ICommodityOrderScheme?> {
    /**
     * Nullable, so a scheme can exist before its commodity id is known.
     */
    val commodityId: IPublicId?
    val rootCommodityCount: Int
    val rootCommodityPrice: IPrice?
    val group: IGroup?
    val checkPriceElement: CheckPriceElement?
    val rootCommodityOldPrice: IPrice?
    val rootSummaryOldPrice: IPrice?
    val rootSummaryPrice: IPrice?
    val goodCountMap: MutableMap<IPublicId, Int?>?
    val nestedSchemes: MutableMap<IGroup, MutableList<ICommodityOrderScheme>>?

    fun getCheckPriceElement(path: Address?): CheckPriceElement?

    fun getCommodityPrice(path: Address?): IPrice?

    fun getCommodityOldPrice(address: Address?): IPrice?

    fun getCommodityCountByAddress(commodityPath: Address?): Int

    fun getGoodCount(goodId: IPublicId?): Int

    fun getSummaryOldPriceByAddress(address: Address?): IPrice?

    fun getSummaryPriceByAddress(address: Address?): IPrice?

    fun recalculateSummaryPrice(): IPrice?

    fun searchSchemeByAddress(address: Address?): ICommodityOrderScheme?

    fun setCheckPriceResult(address: Address?, element: CheckPriceElement?): Boolean

    fun resetOldPriceToNew(): Boolean

    fun incrementCommodity(address: Address?, scale: Int): Int

    fun decrementCommodity(address: Address?, scale: Int): Int

    fun decrementRootCommodity(scale: Int): Int

    fun removeByAddress(address: Address?): Int

    fun incrementRootCommodity(scale: Int): Int

    /**
     * Declared as returning a nullable copy, so callers must handle null.
     */
    fun clone(): ICommodityOrderScheme?

    fun getNestedSchemeSummaryRootCount(group: IGroup?): Int

    fun setRootCheckPriceResult(checkPriceElement: CheckPriceElement?): Boolean
}
