/*
 * A callback contract with no state of its own: the implementer receives the coupon name, error
 * messages, input blocking, one of four screen modes with its data, and smaller updates to the
 * progress, the dish information and the main button price.
 */
package ru.welnonix.state_machine

import android.util.Pair
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishInfo
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.state_machine.ICouponConstructorGroup.CouponConstructorGroupType

/**
 * How [CouponConstructorInteractor2] drives the screen: each state of the constructor's state
 * machine is handed over as one of these modes, with the group list paired with "already
 * processed" flags.
 */
interface CouponConstructorUiListener {

    fun setCouponName(couponName: String)

    /**
     * The message is nullable, so an implementation has to cope with an error that carries no
     * text.
     */
    fun showErrorMessage(error: String?)

    fun blockUI(blocked: Boolean)

    fun unblockUI()

    fun setSelectListMode(groupList: List<Pair<ICouponConstructorGroup, Boolean>>, currentPosition: Int)

    /**
     * Besides the paired group list, the dish mode receives the dish's modifier groups and the
     * ingredients already chosen with their counts; dishInfo may be null.
     */
    fun setDetailMode(
        groupList: List<Pair<ICouponConstructorGroup, Boolean>>,
        good: IDish,
        modifierGroups: List<ICouponConstructorModifierGroup>,
        selectedIngredients: Map<IModifier, Int>,
        dishInfo: IDishInfo?,
        currentPosition: Int
    )

    fun setUpsaleSelectListMode(
        groupList: List<Pair<ICouponConstructorGroup, Boolean>>,
        selectedGoodList: Map<IDish, Int>,
        currentGroupPosition: Int,
        currentPrice: Long,
        isBackBtn: Boolean
    )

    /**
     * Unlike the other modes it gets a single group and a groupCount instead of the paired group
     * list, plus the quantity of the dish.
     */
    fun setUpsaleDetailMode(
        good: IDish,
        quantity: Int,
        goodList: List<IDish>,
        modifierGroups: List<ICouponConstructorModifierGroup>,
        selectedIngredients: Map<IModifier, Int>,
        dishInfo: IDishInfo?,
        currentPrice: Long,
        group: ICouponConstructorGroup,
        groupCount: Int
    )

    fun updateProgressBar(groupList: List<Pair<ICouponConstructorGroup, Boolean>>, newPosition: Int)

    fun updateGoodInfo(dishInfo: IDishInfo?)

    /**
     * The group type travels with the price, so the button can differ between kinds of group.
     */
    fun updateMainBtnPrice(currentPrice: Long, groupType: CouponConstructorGroupType)

    fun closeConstructor()

    fun setAnalytics()
}
