/*
 * Tells the Moxy library how to fill the presenter field of ReplacementDishCouponSlideDownDialog.
 * getPresenterFields returns a single PresenterFieldBinder for the field "presenter". Moxy asks it
 * for an instance through the dialog's providePresenter and then passes it to bind, which stores
 * it in the field.
 */
package ru.welnonix.feature.coupon_assembly.replacement

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ReplacementDishCouponSlideDownDialog$$PresentersBinder` : PresenterBinder<ReplacementDishCouponSlideDownDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ReplacementDishCouponSlideDownDialog>> {
        val presenters = ArrayList<PresenterField<in ReplacementDishCouponSlideDownDialog>>(1)
        presenters.add(PresenterFieldBinder())
        return presenters
    }

    inner class PresenterFieldBinder : PresenterField<ReplacementDishCouponSlideDownDialog>(
        "presenter", null, ReplacementDishCouponPresenter::class.java
    ) {
        override fun bind(target: ReplacementDishCouponSlideDownDialog, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another type is passed in.
            target.presenter = presenter as ReplacementDishCouponPresenter
        }

        override fun providePresenter(target: ReplacementDishCouponSlideDownDialog): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
