/*
 * Dagger subcomponent for the promo presenters. CouponComponent.promoComponent creates it from a
 * PromoModule instance, which also gives it the coupon component's bindings.
 */
package ru.welnonix.di.component

import dagger.Subcomponent
import ru.welnonix.di.annotation.PromoScope
import ru.welnonix.di.module.PromoModule
import ru.welnonix.mvp.presenter.PromoGridPresenter
import ru.welnonix.mvp.presenter.PromoPagerPresenter
import ru.welnonix.mvp.presenter.PromoPresenter

@PromoScope
@Subcomponent(modules = [PromoModule::class])
interface PromoComponent {
    fun inject(promoGridPresenter: PromoGridPresenter)

    fun inject(promoPagerPresenter: PromoPagerPresenter)

    fun inject(promoPresenter: PromoPresenter)
}
