/*
 * Registers the activity's presenter field with Moxy. It builds a new CouponDetailPresenter when
 * Moxy asks for one, and writes the instance Moxy hands back into the activity's presenter
 * property.
 */
package ru.welnonix.feature.coupon.detail

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CouponDetailActivity$$PresentersBinder` : PresenterBinder<CouponDetailActivity>(){

    override fun getPresenterFields(): MutableList<PresenterField<in CouponDetailActivity>> {
        return mutableListOf<PresenterField<in CouponDetailActivity>>(
                PresenterFieldBinding()
        )
    }

    inner class PresenterFieldBinding : PresenterField<CouponDetailActivity>("presenter", null, CouponDetailPresenter::class.java) {
        override fun providePresenter(target: CouponDetailActivity) : CouponDetailPresenter = CouponDetailPresenter()

        override fun bind(target: CouponDetailActivity, presenter: MvpPresenter<*>) {
            // Moxy passes a presenter of unknown type, so it is cast to CouponDetailPresenter
            // before assignment.
            target.presenter = presenter as CouponDetailPresenter
        }
    }

}
