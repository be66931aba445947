package ru.welnonix.state_machine

import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishInfo
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.refactor.tmp.order.BasketItem
import ru.welnonix.util.Optional

/**
 * What the coupon constructor has loaded and what the user chose in it: the coupon's groups, the
 * goods selected per group with their modifiers, the loaded dish info and the resulting prices and
 * cart items.
 */
interface CouponConstructorStore {

    var selectedCoupon: IDish?

    val couponGroups: List<ICouponConstructorGroup>

    /**
     * The coupon price plus everything chosen on top of it.
     */
    val processedCouponPrice: IPrice

    val basketItems: List<BasketItem>

    fun setCouponContent(content: CouponContent)

    fun getGoodInfo(good: IDish): Optional<IDishInfo>

    fun setInfoContent(good: IDish, info: Optional<IDishInfo>)

    fun setModifierContent(good: IDish, modifiers: List<ICouponConstructorModifierGroup>)

    fun isModifiersLoaded(good: IDish): Boolean

    fun getCurrentSelectedGoodWithIngredientsPrice(group: ICouponConstructorGroup, good: IDish): IPrice

    fun getSelectedGoods(group: ICouponConstructorGroup): Map<IDish, Int>

    fun getCurrentGoodCount(group: ICouponConstructorGroup): Int

    fun getAvailableModifiersForGood(good: IDish): List<ICouponConstructorModifierGroup>

    fun getSelectedModifiersForGood(group: ICouponConstructorGroup, good: IDish): Map<IModifier, Int>

    fun addGoodAsSelected(group: ICouponConstructorGroup, good: IDish)

    fun getSelectedGoodsPrice(group: ICouponConstructorGroup): IPrice

    fun isGoodFull(group: ICouponConstructorGroup, good: IDish): Boolean

    fun isGroupFull(group: ICouponConstructorGroup): Boolean

    fun isGroupProcessed(group: ICouponConstructorGroup): Boolean

    fun isGoodLastAdded(group: ICouponConstructorGroup, good: IDish): Boolean

    fun addModifierToGood(group: ICouponConstructorGroup, good: IDish, modifier: IModifier)

    fun isModifierFull(group: ICouponConstructorGroup, good: IDish, modifier: IModifier): Boolean

    fun isModifierGroupFull(group: ICouponConstructorGroup, good: IDish, modifier: IModifier): Boolean

    fun removeGoodFromSelected(group: ICouponConstructorGroup, good: IDish)

    fun totallyRemoveGoodFromSelected(group: ICouponConstructorGroup, good: IDish)

    fun removeModifierFromGood(group: ICouponConstructorGroup, good: IDish, modifier: IModifier)

    fun clearRepository()

    /**
     * Selects the default choice of every mandatory radio modifier group of [good].
     */
    fun autoSelectMandatorySwitchedModifier(group: ICouponConstructorGroup, good: IDish)

    /**
     * Shows the most recently chosen good of the group as the group's picture.
     */
    fun updateGroupImage(currentGroup: ICouponConstructorGroup, lastTouchedGood: IDish, isDelete: Boolean)
}
