/*
 * Connects the Moxy presenter to VtbOtpPopupFragment. It declares one field named "presenter" with
 * a null tag, and its provider calls the fragment's providePresenter, which uses the injected
 * provider.
 */
package ru.welnonix.feature.basket.pay.vtb

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `VtbOtpPopupFragment$$PresentersBinder` : PresenterBinder<VtbOtpPopupFragment>() {
    override fun getPresenterFields(): List<PresenterField<in VtbOtpPopupFragment>> {
        val presenterFields = ArrayList<PresenterField<in VtbOtpPopupFragment>>(1)

        presenterFields.add(FragmentPresenterField())

        return presenterFields
    }

    inner class FragmentPresenterField :
        PresenterField<VtbOtpPopupFragment>(
            "presenter",
            null,
            VtbOtpPopupPresenter::class.java
        ) {
        override fun bind(fragment: VtbOtpPopupFragment, presenter: MvpPresenter<*>) {
            // Moxy supplies the presenter instance, which this cast writes into the fragment's
            // presenter property.
            fragment.presenter = presenter as VtbOtpPopupPresenter
        }

        override fun providePresenter(fragment: VtbOtpPopupFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
