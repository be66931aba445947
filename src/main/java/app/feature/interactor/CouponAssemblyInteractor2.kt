/*
 * Declares the steps of assembling a coupon from dish groups: load the coupon by code or from a
 * chosen dish, select a group, replace a dish in it, then add the assembled coupon to the cart.
 * Screen state reaches observers through observeCouponState, and clearState resets it.
 */
package app.feature.interactor

import coupon.assembly.CouponAssemblyScreenState
import coupon.assembly.ui.CouponAssemblyDishUi
import coupon.assembly.ui.DishInfoUi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyContent
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyGroup
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.model.api.api_interface.IDishInfo

/**
 * Assembles a coupon of several dish groups: loads the coupon, lets the user replace a dish in a
 * group and puts the assembled coupon into the cart.
 */
interface CouponAssemblyInteractor2 {

    /**
     * Returns nothing, so callers see its outcome only through the other members, such as
     * observeCouponState.
     */
    fun loadCouponByCode(couponCode: String)

    fun loadDataOfSelectedCoupon(selectedCoupon: IDish?)

    fun selectDishForReplaceInCoupon(dishId: Long)

    fun getDishInfoFromCache(): Single<DishInfoUi>

    fun getCurrentCouponContent(): CouponAssemblyContent?

    fun getSelectedGroup(): CouponAssemblyGroup?

    fun getSelectedDishForEdit(dishId: IId): IDish

    fun loadDishInfoToCache(dishId: Long): Single<IDishInfo>

    fun logCouponActionInInternalAnalytics(logName: String, coupon: IDish?)

    fun observeCouponState(): Observable<CouponAssemblyScreenState>

    fun clearState()

    fun getReplacementDishesInCurrentGroup(): Single<List<CouponAssemblyDishUi>>

    fun selectGroupInCurrentCoupon(groupId: Long)

    fun replaceUpsaleChainForCurrentGood(dish: IDish, categories: List<IDishCategory>)

    /**
     * Answers at once with the cart-change status, whereas addCouponToCart reports only completion
     * or failure through a Completable.
     */
    fun selectModifiedDishForReplaceInCoupon(dish: IDish?): CartChangeResultStatus

    fun addCouponToCart(sourceType: SourceType?): Completable
}
