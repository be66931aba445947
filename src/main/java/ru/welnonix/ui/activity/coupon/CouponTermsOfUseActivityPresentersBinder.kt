/*
 * Moxy binder for the activity: it declares one presenter field named "presenter", builds a new
 * CouponTermsOfUsePresenter with no arguments when asked, and stores it into the activity on bind.
 */
package ru.welnonix.ui.activity.coupon

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.welnonix.mvp.presenter.coupon.CouponTermsOfUsePresenter

class CouponTermsOfUseActivityPresentersBinder : moxy.PresenterBinder<CouponTermsOfUseActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CouponTermsOfUseActivity>> {
        // Capacity 1 matches the single presenter field.
        val result: MutableList<PresenterField<in CouponTermsOfUseActivity>> = ArrayList(1)
        result.add(PresenterBinder())
        return result
    }

    inner class PresenterBinder :
            PresenterField<CouponTermsOfUseActivity>("presenter", null, CouponTermsOfUsePresenter::class.java) {
        override fun bind(target: CouponTermsOfUseActivity, presenter: MvpPresenter<*>) {
            // The cast relies on Moxy passing back the presenter made by providePresenter.
            target.presenter = presenter as CouponTermsOfUsePresenter
        }

        override fun providePresenter(target: CouponTermsOfUseActivity): MvpPresenter<*> {
            return CouponTermsOfUsePresenter()
        }
    }
}
