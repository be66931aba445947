/*
 * Wraps a root CartDishUi with cart-level data, such as a local id, a modification id, an optional
 * delivery offer and an analytics source. It derives row flags from the root dish's comboId,
 * availability and children, and from the offer's minimum-sum state.
 */
package cart

import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.order.cart.CartDeliveryOfferItem
import ru.welnonix.domain.model.order.cart.CartRecommendedItem
import ru.welnonix.domain.model.order.cart.ICartCommonItem
import ru.welnonix.domain.model.order.cart.isErrorAvailable
import ru.welnonix.domain.model.order.cart.isNotAvailableInRest

data class CartItemUi(
    override val localId: LocalId,
    val rootDish: CartDishUi,
    val coronasPrice: Long = 0,
    val modificationId: IId?,
    var isOffer: Boolean,
    var isFromRecommends: Boolean = false,
    val deliveryOfferItem: CartDeliveryOfferItem? = null,
    var sourceType: SourceType?,
    val isMaxCountReached: Boolean = false
) : CartRecommendedItem, ICartCommonItem {

    val isCombo: Boolean
        get() = rootDish.comboId != null

    /**
     * Because && binds tighter than ||, this checks three cases. An offer item is a problem when
     * its minimum sum is unmet or its availability is an error. Any item, with or without an
     * offer, is a problem when it is not available in the restaurant.
     */
    fun hasProblems(): Boolean =
        deliveryOfferItem != null && !deliveryOfferItem.isMinSumReached ||
            deliveryOfferItem != null && rootDish.availability.isErrorAvailable ||
            rootDish.availability.isNotAvailableInRest



    /**
     * A delivery-offer item is blocked while the order has not reached the offer's minimum sum.
     * Items without an offer are never blocked.
     */
    fun isBlocked(): Boolean = deliveryOfferItem != null && !deliveryOfferItem.isMinSumReached

    /**
     * Combos never require child selection. A non-combo dish requires it as soon as it has at
     * least one child dish.
     */
    fun isChildSelectionRequired() = !isCombo && rootDish.childDishes.isNotEmpty()

}
