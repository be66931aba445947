/*
 * Connects the popup to its presenter for Moxy. getPresenterFields returns one field that names
 * the popup's "presenter" property, asks the popup's providePresenter for a new instance, and
 * assigns the instance Moxy hands back to that property.
 */
package ru.welnonix.feature.delivery.widget.autofill.restaurant

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AutofillNoAddressDetectedPopup$$PresentersBinder` : PresenterBinder<AutofillNoAddressDetectedPopup>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AutofillNoAddressDetectedPopup>> {
        // The capacity of 1 matches the single presenter field added below.
        val presenterBinds = ArrayList<PresenterField<in AutofillNoAddressDetectedPopup>>(1)
        val presenterInternalBind = PresenterInternalBind()

        presenterBinds.add(presenterInternalBind)

        return presenterBinds
    }

    inner class PresenterInternalBind() : PresenterField<AutofillNoAddressDetectedPopup>(
        "presenter", null, AutofillNoAddressDetectedPresenter::class.java) {

        fun bindPresenter(target: AutofillNoAddressDetectedPopup, presenter: MvpPresenter<*>) {
            // The cast expects the presenter created through createPresenter, so another presenter
            // type would throw ClassCastException.
            target.presenter = presenter as AutofillNoAddressDetectedPresenter
        }

        fun createPresenter(delegated: AutofillNoAddressDetectedPopup): AutofillNoAddressDetectedPresenter
                = delegated.providePresenter()

        override fun bind(target: AutofillNoAddressDetectedPopup, presenter: MvpPresenter<*>) {
            bindPresenter(target, presenter)
        }

        override fun providePresenter(delegated: AutofillNoAddressDetectedPopup): MvpPresenter<AutofillNoAddressDetectedView>
                = createPresenter(delegated)
    }
}
