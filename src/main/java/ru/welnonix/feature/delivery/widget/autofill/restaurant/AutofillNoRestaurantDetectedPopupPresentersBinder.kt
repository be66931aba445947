/*
 * Binds Moxy to the popup's presenter field. The binder lists one field, has Moxy create a new
 * AutofillNoRestaurantDetectedPresenter through providePresenter, and then assigns it to the popup
 * in bind.
 */
package ru.welnonix.feature.delivery.widget.autofill.restaurant

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AutofillNoRestaurantDetectedPopup$$PresentersBinder` : PresenterBinder<AutofillNoRestaurantDetectedPopup>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AutofillNoRestaurantDetectedPopup>> = mutableListOf<PresenterField<in AutofillNoRestaurantDetectedPopup>>(PresenterFieldBinding())

    /**
     * The field named "presenter" here is the lateinit property on the popup that bind assigns.
     */
    inner class PresenterFieldBinding : PresenterField<AutofillNoRestaurantDetectedPopup>("presenter", null, AutofillNoRestaurantDetectedPresenter::class.java) {

        override fun bind(target: AutofillNoRestaurantDetectedPopup, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AutofillNoRestaurantDetectedPresenter
        }

        override fun providePresenter(target: AutofillNoRestaurantDetectedPopup): MvpPresenter<*> = AutofillNoRestaurantDetectedPresenter()
    }
}
