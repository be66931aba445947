/*
 * Top-level coupon component that injects the coupon presenters. It takes outside bindings only
 * from the AppComponent it is built with.
 */
package ru.welnonix.di.component

import dagger.Component
import ru.welnonix.di.annotation.CouponScope
import ru.welnonix.di.module.PromoModule
import ru.welnonix.mvp.presenter.coupon.CouponDetailPresenter
import ru.welnonix.mvp.presenter.coupon.CouponTermsOfUsePresenter
import ru.welnonix.mvp.presenter.coupon.CouponsListPresenter
import ru.welnonix.state_machine.CouponConstructorPresenter

@CouponScope
@Component(dependencies = [AppComponent::class])
interface CouponComponent {
    fun inject(couponDetailPresenter: CouponDetailPresenter)

    fun inject(couponTermsOfUsePresenter: CouponTermsOfUsePresenter)

    fun inject(couponsListPresenter: CouponsListPresenter)

    fun inject(couponConstructorPresenter: CouponConstructorPresenter)

    fun promoComponent(promoModule: PromoModule): PromoComponent
}
