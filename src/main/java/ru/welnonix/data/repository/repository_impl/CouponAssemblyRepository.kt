/*
 * Holds a combo coupon while it is being assembled: the coupon content, the group being edited and
 * the last loaded dish info. Callers set the content, select a group, then choose a dish for that
 * group. Choosing a dish builds a group copy, swaps it for the group with the same id in the
 * content and makes it the selected group. Reads of the content return copies of its groups and
 * their dish lists, but the selected group and dish are returned as held. A total price and a cart
 * item are built from the dish selected in each group.
 */
package ru.welnonix.data.repository.repository_impl

import schedulers.SchedulerProvider

import io.reactivex.Single

import ru.welnonix.domain.mapper.DishToCartItemMapper
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyContent
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyGroup
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IDishInfo
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.domain.model.order.cart.ICartItem

import repository.AssemblyRepository
import repository.DishRepository2

class CouponAssemblyRepository(
    private val dishRepository: DishRepository2
) : AssemblyRepository {
    private var currentCouponContent: CouponAssemblyContent? = null
    private var dishInfo: IDishInfo? = null
    private var selectedGroup: CouponAssemblyGroup? = null

    /**
     * Sets every modifier count to zero, in place, in the other modifier groups of the dish
     * selected before the change. Only catalog dishes that have modifier data are touched.
     */
    private fun cleanModifiersCountInOldSelected() = selectedGroup?.selectedDish?.let {
        (it as? ICatalogDish)?.modifierData
            ?.otherModifierGroupList?.forEach { group ->
                group.dishes.forEach { modifier ->
                    modifier.count = 0
                }
            }
    }

    /**
     * Copies the content, each group and each dish in a group's dish list, so a caller that edits
     * the result leaves the held groups list unchanged.
     */
    private fun deepCopyCouponContent(content: CouponAssemblyContent?): CouponAssemblyContent? =
        content
            ?.copy(
                groups = content.groups.toList().map { group ->
                    group.copy(
                        dishes = group.dishes.map { dish ->
                            dish.copy()
                        }
                    )
                }
            )

    /**
     * Replaces the group with a matching id and keeps all other groups in their order. When no
     * content is held, the content stays null and only the selected group is updated.
     */
    private fun updateGroupInCoupon(newGroup: CouponAssemblyGroup) {
        currentCouponContent = currentCouponContent?.copy(
            groups = currentCouponContent?.groups?.map { oldGroup ->
                if (oldGroup.id  == newGroup.id) {
                    newGroup
                } else {
                    oldGroup
                }
            } ?: emptyList()
        )
        selectedGroup = newGroup
    }

    override fun clearCouponContent() {
        currentCouponContent = null
        selectedGroup = null
    }

    /**
     * Throws IllegalStateException when no content is held, for example after clearCouponContent.
     */
    override fun getCartItem(): ICartItem =
        currentCouponContent
            ?.let {
                DishToCartItemMapper.getCartItemFromCoupon(it)
            }
            ?: error("Unable to create cart item: selected coupon == null")

    override fun getCurrentCouponContent(): CouponAssemblyContent? =
        deepCopyCouponContent(currentCouponContent)


    override fun getDishInfo(): IDishInfo? = dishInfo

    override fun getSelectedDish(): IDish? = selectedGroup?.selectedDish

    override fun getSelectedGroup(): CouponAssemblyGroup? = selectedGroup

    /**
     * Starts from a zero price and adds the dish selected in each group. For example, selected
     * dishes priced 100 and 250 give 350, and with no content the result is zero.
     */
    fun getSummaryCouponPrice(): IPrice {
        var sumPriceCoupon: IPrice = GeneralPrice(0L)
        currentCouponContent?.let { coupon ->
            for (couponGroup in coupon.groups) {
                sumPriceCoupon = sumPriceCoupon.addPrice(couponGroup.selectedDish.price)
            }
        }
        return sumPriceCoupon
    }

    /**
     * Caches the info on success and drops it on error, so getDishInfo reflects only the latest
     * load. The request is subscribed on the io scheduler.
     */
    override fun loadDishInfo(dishId: Long): Single<IDishInfo> =
        dishRepository.getDishInfo(dishId)
            .doOnSuccess { dishInfo = it }
            .doOnError { dishInfo = null }
            .subscribeOn(SchedulerProvider.io())

    /**
     * Setting new content drops the selected group, so a group must be selected again before
     * setSelectedDishForGroup has any effect.
     */
    override fun setCurrentCouponContent(coupon: CouponAssemblyContent) {
        currentCouponContent = coupon
        selectedGroup = null
    }

    /**
     * Does nothing unless a group is selected. The old selection's modifier counts are reset
     * before the new dish goes into the content.
     */
    override fun setSelectedDishForGroup(dish: IDish) {
        cleanModifiersCountInOldSelected()
        selectedGroup?.copy(selectedDish = dish)?.let { updatedGroup ->
            updateGroupInCoupon(updatedGroup)
        }
    }

    /**
     * Stores the group as given, with no check that it belongs to the current content.
     */
    override fun setSelectedGroup(group: CouponAssemblyGroup) {
        selectedGroup = group
    }

    /**
     * Replaces the selected dish's modifiers with a mutable copy of the list. Nothing happens when
     * no group is selected or the dish is not a catalog dish.
     */
    fun setSelectedModifiersForSelectedDish(modifiers: List<IModifier>) {
        (selectedGroup?.selectedDish as? ICatalogDish)?.selectedModifiers = modifiers.toMutableList()
    }
}
