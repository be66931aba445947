/*
 * Links the popup's presenter property to Moxy. getPresenterFields returns a single field binder.
 * That binder creates the presenter through the popup's providePresenter and stores it with bind.
 */
package ru.welnonix.feature.delivery.widget.autofill.restaurant

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AutofillNearestRestaurantPopup$$PresentersBinder` : PresenterBinder<AutofillNearestRestaurantPopup>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AutofillNearestRestaurantPopup>> {
        return mutableListOf(PresenterFieldBinder())
    }

    /**
     * The field is named "presenter" and has a null tag, and its presenter class is
     * AutofillNearestRestaurantPresenter.
     */
    inner class PresenterFieldBinder : PresenterField<AutofillNearestRestaurantPopup>(
        "presenter",
        null,
        AutofillNearestRestaurantPresenter::class.java
    ) {
        override fun bind(target: AutofillNearestRestaurantPopup, presenter: MvpPresenter<*>) {
            // The cast relies on Moxy passing in the instance it got from providePresenter below.
            target.presenter = presenter as AutofillNearestRestaurantPresenter
        }

        override fun providePresenter(target: AutofillNearestRestaurantPopup): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
