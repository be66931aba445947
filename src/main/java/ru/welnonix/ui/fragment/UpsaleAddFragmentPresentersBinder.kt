/*
 * Tells Moxy how to fill UpsaleAddFragment.presenter: it declares one field named "presenter" of
 * type UpsaleAddPresenter. That field creates a new presenter when asked and assigns it to the
 * fragment through a cast.
 */
package ru.welnonix.ui.fragment

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.UpsaleAddPresenter

class `UpsaleAddFragment$$PresentersBinder` : moxy.PresenterBinder<UpsaleAddFragment>() {

    inner class PresenterBinder : PresenterField<UpsaleAddFragment>("presenter", null, UpsaleAddPresenter::class.java) {
        override fun providePresenter(delegateView: UpsaleAddFragment): MvpPresenter<*> {
            return UpsaleAddPresenter()
        }

        override fun bind(delegateView: UpsaleAddFragment, presenter: MvpPresenter<*>) {
            delegateView.presenter = presenter as UpsaleAddPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in UpsaleAddFragment>> {
        // One field is declared, so the list is sized for one entry.
        val fields: MutableList<PresenterField<in UpsaleAddFragment>> = ArrayList(1)
        fields.add(PresenterBinder())
        return fields
    }
}
