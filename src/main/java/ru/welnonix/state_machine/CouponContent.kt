package ru.welnonix.state_machine

import ru.welnonix.model.api.api_impl.json_model.JsonCouponConstructor
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishCategory
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.refactor.tmp.order.EditableBasketItem

/**
 * The structure of one coupon as the server describes it: its groups of goods, the modifier
 * groups of each good, the coupon price and the cart item being assembled from the choices.
 */
interface CouponContent {

    var price: IPrice

    val couponGroups: List<ICouponConstructorGroup>

    val modifiers: Map<IDish, List<ICouponConstructorModifierGroup>>

    val basketItem: EditableBasketItem

    /**
     * Adds the upsale groups built from the recommended categories after the coupon's own groups.
     */
    fun addRecommendedGroups(categories: List<IDishCategory>)

    /**
     * Reads the coupon's groups from the server's combo description.
     */
    fun addComboContent(jsonCombo: JsonCouponConstructor, parentGoodId: Long, parentName: String, couponCode: String)
}
