/*
 * Represents one cart dish prepared for display, including its nested child dishes, each of which
 * is itself a CartDishUi. The secondary constructor builds it from a cart item and a commodity,
 * reading the price, summary price and count for the commodity's address. Child dishes and the
 * calculated and discounted prices arrive already computed, so children must be built before their
 * parent. The summary price is kept private, and callers read it through priceWithChild and
 * displayPrice.
 */
package cart

import images.ImageNameFormatter
import ru.welnonix.domain.model.address.IAddress
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.commodity.ICommodity
import ru.welnonix.refactor.tmp.group.CommodityGroupType
import ru.welnonix.domain.model.order.cart.Availability
import ru.welnonix.domain.model.order.cart.ICartItem

/**
 * Because count is a var in the primary constructor, changing it also changes equals and hashCode,
 * so an instance held in a hash-based collection can no longer be found after its count is
 * changed.
 */
data class CartDishUi(
    private val _priceWithChild: IPrice?,
    val calculatedPriceWithChild: IPrice?,
    val address: IAddress?,
    val publicId: IPublicId,
    val price: IPrice,
    var count: Int,
    val name: String,
    val maxCount: Int,
    val type: CommodityGroupType,
    val imageUrl: String,
    val childDishes: List<CartDishUi>,
    val isAvailable: Boolean,
    val availability: Availability,
    val isPriceChanged: Boolean,
    val comboId: Long?,
    val couponCode: String?,
    val dishCode: String,
    val priceWithChildWithDiscount: IPrice?
) {
    /**
     * Missing commodity data is filled with defaults: an empty name or dishCode, an UNKNOWN type,
     * or a price of GeneralPrice(0L). The summary price may stay null. For example, with a summary
     * price of 0 and a calculated price of 500, priceWithChild later returns the 500.
     */
    constructor(
        item: ICartItem,
        commodity: ICommodity,
        childDishes: List<CartDishUi>,
        calculatedPriceWithChild: IPrice?,
        priceWithChildWithDiscount: IPrice?
    ) : this(
        _priceWithChild = item.getCommoditySummaryPrice(commodity.address),
        calculatedPriceWithChild = calculatedPriceWithChild,
        address = commodity.address,
        publicId = commodity.publicId,
        price = item.getCommodityPrice(commodity.address) ?: GeneralPrice(0L),
        count = item.getCommodityCount(commodity.address),
        name = commodity.name ?: "",
        type = commodity.type ?: CommodityGroupType.UNKNOWN,
        imageUrl = ImageNameFormatter.formatImageUrl(commodity.imageName),
        childDishes = childDishes,
        isAvailable = item.isAvailable,
        availability = item.availability,
        isPriceChanged = item.isPriceChanged,
        comboId = commodity.comboId,
        couponCode = commodity.couponCode,
        dishCode = commodity.dishCode ?: "",
        priceWithChildWithDiscount = priceWithChildWithDiscount,
        maxCount = commodity.maxCount
    )

    // Falls back to the calculated price when the summary price is missing or zero
    val priceWithChild: IPrice?
        get() = if (_priceWithChild != null && _priceWithChild.actualPriceAsLong != 0L) _priceWithChild else calculatedPriceWithChild

    /**
     * The price shown on the cart row: the dish together with its child dishes.
     */
    val displayPrice: IPrice?
        get() = priceWithChild

    /**
     * A dish counts as discounted when the cart check returned a discounted price for it.
     */
    fun isDiscount(): Boolean = priceWithChildWithDiscount != null
}
