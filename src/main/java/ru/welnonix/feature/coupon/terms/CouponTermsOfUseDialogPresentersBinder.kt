/*
 * Binds the dialog's field named "presenter" for Moxy. The single binding's providePresenter
 * creates a new CouponTermsOfUsePresenter, and bind casts the presenter it is given and assigns it
 * to the dialog.
 */
package ru.welnonix.feature.coupon.terms

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CouponTermsOfUseDialog$$PresentersBinder` : PresenterBinder<CouponTermsOfUseDialog>() {
    inner class PresenterFieldBinding : PresenterField<CouponTermsOfUseDialog>("presenter", null, CouponTermsOfUsePresenter::class.java) {
        override fun bind(dialog: CouponTermsOfUseDialog, presenter: MvpPresenter<*>) {
            dialog.presenter = presenter as CouponTermsOfUsePresenter
        }

        override fun providePresenter(dialog: CouponTermsOfUseDialog): MvpPresenter<*> = CouponTermsOfUsePresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in CouponTermsOfUseDialog>> =
        ArrayList<PresenterField<in CouponTermsOfUseDialog>>(1).apply {
            add(PresenterFieldBinding())
        }
}
