/*
 * Lets Moxy fill ReplacementDishCouponDialog's single presenter field. The presenter is obtained
 * from the dialog's providePresenter, which draws from the injected provider, and bind casts it
 * back and stores it in the dialog's presenter property.
 */
package ru.welnonix.feature.coupon_assembly.replacement

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class ReplacementDishCouponDialogPresentersBinder :
    PresenterBinder<ReplacementDishCouponDialog>() {

    override fun getPresenterFields(): List<PresenterField<in ReplacementDishCouponDialog>> {
        // The capacity of one matches the one presenter field that the dialog declares.
        val presenters = ArrayList<PresenterField<in ReplacementDishCouponDialog>>(1)
        presenters.add(presenter())
        return presenters
    }

    private fun presenter() = object : PresenterField<ReplacementDishCouponDialog>(
        "presenter",
        null,
        ReplacementDishCouponPresenter::class.java
    ) {
        override fun bind(
            target: ReplacementDishCouponDialog,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as ReplacementDishCouponPresenter
        }

        override fun providePresenter(delegated: ReplacementDishCouponDialog): MvpPresenter<*> =
            delegated.providePresenter()
    }
}
