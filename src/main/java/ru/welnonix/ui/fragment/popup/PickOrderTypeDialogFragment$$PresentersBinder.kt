/*
 * Tells Moxy how to create the OrderTypePresenter for PickOrderTypeDialogFragment and attach it to
 * that fragment. getPresenterFields returns a single field: providePresenter builds a new
 * presenter, and bind stores it in the fragment's presenter property.
 */
package ru.welnonix.ui.fragment.popup

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.OrderTypePresenter
import java.util.ArrayList

class `PickOrderTypeDialogFragment$$PresentersBinder` : moxy.PresenterBinder<PickOrderTypeDialogFragment>() {
    inner class PresenterBinder : PresenterField<PickOrderTypeDialogFragment>("presenter", null, OrderTypePresenter::class.java) {
        override fun bind(target: PickOrderTypeDialogFragment, presenter: MvpPresenter<*>?) {
            // The cast throws ClassCastException if a presenter of another type is handed over.
            target.presenter = presenter as OrderTypePresenter
        }

        override fun providePresenter(delegate: PickOrderTypeDialogFragment): MvpPresenter<*> {
            return OrderTypePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in PickOrderTypeDialogFragment>> {
        val presenterFields: MutableList<PresenterField<in PickOrderTypeDialogFragment>> = ArrayList(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }
}
