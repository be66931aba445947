/*
 * Tells Moxy which presenter the dialog holds: one field named "presenter" with a null tag, whose
 * instance comes from the dialog's providePresenter and is written back by bind.
 */
package ru.welnonix.feature.cart.pay.vtb

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class VtbOtpSlideDownDialogPresentersBinder : PresenterBinder<VtbOtpSlideDownDialog>() {
    override fun getPresenterFields(): List<PresenterField<in VtbOtpSlideDownDialog>> {
        val presenterFields: MutableList<PresenterField<in VtbOtpSlideDownDialog>> =
            ArrayList(1)
        presenterFields.add(PresenterFieldBinder())
        return presenterFields
    }

    inner class PresenterFieldBinder :
        PresenterField<VtbOtpSlideDownDialog>("presenter", null, VtbOtpPopupPresenter::class.java) {
        override fun bind(
            target: VtbOtpSlideDownDialog,
            presenter: MvpPresenter<*>
        ) {
            // The cast relies on Moxy passing back the instance made by providePresenter.
            target.presenter =
                presenter as VtbOtpPopupPresenter
        }

        override fun providePresenter(target: VtbOtpSlideDownDialog): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
