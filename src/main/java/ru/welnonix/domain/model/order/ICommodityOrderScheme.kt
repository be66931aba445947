/*
 * Declares a tree of commodity order schemes. Each scheme has a root commodity with its own count
 * and prices, child schemes grouped by IGroup, and a link to its parent. Methods that take an
 * IAddress act on the scheme found at that address, and the root variants act on the scheme
 * itself. Check price results are attached per scheme, either to the root or at an address.
 */
package ru.welnonix.domain.model.order

import ru.welnonix.domain.model.address.IAddress
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.group.IGroup
import ru.welnonix.domain.model.order.check_price.CheckPriceElement

/**
 * Extends Comparable, so implementations define an order and lists of schemes can be sorted
 * directly.
 */
interface ICommodityOrderScheme : Comparable<ICommodityOrderScheme> {
    val commodityId: IPublicId
    val group: IGroup?
    val rootCommodityPrice: IPrice?
    val rootCommodityCalculatedPrice: IPrice
    val summaryCalculatedPrice: IPrice?
    fun getSummaryPriceByAddress(address: IAddress?): IPrice?
    val rootSummaryPrice: IPrice?
    val rootCommodityCount: Int
    fun getGoodCount(publicId: IPublicId?): Int
    val goodCountMap: Map<IPublicId, Int>
    val nestedSchemes: Map<IGroup, List<ICommodityOrderScheme>>
    fun getNestedSchemeSummaryRootCount(group: IGroup?): Int
    fun incrementCommodity(address: IAddress?, count: Int): Int
    fun decrementCommodity(address: IAddress?, count: Int): Int
    fun incrementRootCommodity(count: Int): Int
    fun decrementRootCommodity(count: Int): Int
    /**
     * clone is typed to return the interface, so callers get an ICommodityOrderScheme, not a
     * concrete class.
     */
    fun clone(): ICommodityOrderScheme

    fun setRootCheckPriceResult(result: CheckPriceElement?): Boolean
    fun setCheckPriceResult(address: IAddress?, result: CheckPriceElement?): Boolean
    val checkPriceElement: CheckPriceElement?
    fun getCheckPriceElement(address: IAddress?): CheckPriceElement?
    fun resetOldPriceToNew(): Boolean
    fun removeByAddress(address: IAddress?): Int
    fun getCommodityCountByAddress(address: IAddress?): Int
    fun searchSchemeByAddress(address: IAddress?): ICommodityOrderScheme?

    fun getCommodityPrice(address: IAddress?): IPrice?

    val parentScheme: ICommodityOrderScheme?
}
