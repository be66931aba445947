/*
 * Contract for one basket line: a commodity with count, local id, prices and availability by
 * address, a timestamp and an optional coupon id.
 */
package ru.welnonix.refactor.tmp.order

import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.model.api.api_interface.SourceType
import ru.welnonix.refactor.tmp.Address
import ru.welnonix.refactor.tmp.ILocalId
import ru.welnonix.refactor.tmp.IPublicId
import ru.welnonix.refactor.tmp.commodity.ICommodity
import ru.welnonix.refactor.tmp.repository.wrapper.BasketDishDTO
import ru.welnonix.util.Optional

interface IBasketItem {

    val count: Int

    val localId: ILocalId

    val commodity: ICommodity

    fun getGoodCountMap(): Map<IPublicId, Int>

    fun getRootCommodityCount(): Int

    fun getTimeStamp(): Long

    fun setTimeStamp(timeStamp: Long)

    fun getAvailability(path: Address?): BasketDishDTO.Availability?

    fun getCommodityPrice(path: Address?): IPrice?

    fun getSummaryPriceByPath(path: Address?): IPrice?

    fun getPriceByPath(pathPoint: Address?): IPrice?

    fun getBasePrice(): IPrice

    fun getCountByPath(pathPoint: Address?): Int

    /**
     * Receives a PrivateCouponId, the same type that getOptionalItemData wraps in an Optional.
     */
    fun setItemData(privateCouponId: PrivateCouponId)

    fun getItemAvailability(): BasketDishDTO.Availability

    fun isInPath(pathPoint: Address?): Boolean

    fun isAvailableByPath(pathPoint: Address?): Boolean

    fun getOldPriceByPath(pathPoint: Address?): IPrice?

    fun getType(): OrderItemType

    fun isCoupon(): Boolean

    fun getOptionalItemData(): Optional<PrivateCouponId?>

    fun isMandatory(): Boolean

    fun getCountWithOffset(countOffsetValue: Int): Int

    /**
     * Unlike the other read-only properties, sourceType can be reassigned by callers.
     */
    var sourceType: SourceType?

    fun getCountScaled(scale: Int): Int

    fun isSingleItem(): Boolean

    fun increaseCount(count: Int): Int

    /**
     * Each kind has a string tag used to look it up again through getType.
     */
    enum class OrderItemType(val typeStr: String) {
        SINGLE("single"),
        SINGLE_WITH_MODIFIERS("single_with_modifiers"),
        COUPON("coupon");

        companion object {
            @JvmStatic
            fun getType(type: String): OrderItemType? {
                return OrderItemType.entries.firstOrNull { it.typeStr == type }
            }
        }
    }
}
