/*
 * Tells Moxy how to create and inject the fragment's single presenter. getPresenterFields lists
 * one field, whose binder builds a new AddCarPresenter and assigns it to the fragment's presenter
 * property.
 */
package ru.welnonix.ui.fragment.popup.car

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.AddCarPresenter

class AddCarPopupFragmentPresentersBinder : moxy.PresenterBinder<AddCarPopupFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AddCarPopupFragment>> {
        val presenters: MutableList<PresenterField<in AddCarPopupFragment>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<AddCarPopupFragment>("presenter", null, AddCarPresenter::class.java) {
        override fun providePresenter(fragment: AddCarPopupFragment) = AddCarPresenter()
        override fun bind(fragment: AddCarPopupFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as AddCarPresenter
        }
    }
}
