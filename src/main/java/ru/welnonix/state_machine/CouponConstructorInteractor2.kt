package ru.welnonix.state_machine

import io.reactivex.Observable
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.json_model.JsonCouponConstructor
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.SourceType

/**
 * The coupon constructor's state machine: it walks the coupon's groups, keeps what the user chose
 * and reports every state to its [CouponConstructorUiListener].
 */
interface CouponConstructorInteractor2 {

    fun setUiListener(listener: CouponConstructorUiListener)

    /**
     * Loads the selected coupon's groups and shows the first state.
     */
    fun init(sourceType: SourceType?)

    fun getCouponGoodGroupsByCoupon(good: IDish): Observable<ApiResponse<JsonCouponConstructor>>

    /**
     * 0 when the current group has what its minimum asks, otherwise how many goods are missing.
     */
    fun areMinLimitsOk(): Int

    fun addGoodInCurrentGroup(goodId: IId)

    fun removeGoodInCurrentGroup(goodId: IId)

    fun addModifierInCurrentDish(modifierId: IId)

    fun removeModifierInCurrentDish(modifierId: IId)

    fun selectGroup(index: Int)

    fun selectOtherGood(goodId: IId)

    fun onMainBtnClick(isBackPressed: Boolean, sourceType: SourceType?)

    fun onBackClick(isHardware: Boolean)
}
