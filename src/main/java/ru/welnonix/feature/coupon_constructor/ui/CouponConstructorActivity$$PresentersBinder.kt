/*
 * Tells moxy how to create and attach this screen's presenter. getPresenterFields returns a single
 * field description, whose providePresenter builds a new CouponConstructorPresenter and whose bind
 * stores it in the activity's presenter property.
 */
package ru.welnonix.feature.coupon_constructor.ui

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.welnonix.feature.coupon_constructor.CouponConstructorPresenter

class `CouponConstructorActivity$$PresentersBinder` : PresenterBinder<CouponConstructorActivity>() {

    override fun getPresenterFields(): List<PresenterField<in CouponConstructorActivity>> =
        ArrayList<PresenterField<in CouponConstructorActivity>>(1).apply {
            add(CouponConstructorPresenterField())
        }

    inner class CouponConstructorPresenterField: PresenterField<CouponConstructorActivity>(
        "presenter",
        null,
        CouponConstructorPresenter::class.java
    ) {
        override fun providePresenter(delegateTagClass: CouponConstructorActivity): MvpPresenter<*> =
            CouponConstructorPresenter()

        override fun bind(target: CouponConstructorActivity, presenter: MvpPresenter<*>) {
            // The cast throws if moxy hands over a presenter of any other type.
            target.presenter = presenter as CouponConstructorPresenter
        }
    }
}
