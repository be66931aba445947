/*
 * Moxy presenter binder for DishInfoDialog. It reports one presenter field, named "presenter".
 * That field gets its instance from the dialog's providePresenter and then assigns it to the
 * dialog's presenter property.
 */
package ru.welnonix.feature.menu.dish_info

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DishInfoDialog$$PresentersBinder` : PresenterBinder<DishInfoDialog>() {

    override fun getPresenterFields(): List<PresenterField<in DishInfoDialog>> {
        val presenters = ArrayList<PresenterField<in DishInfoDialog>>(1)
        presenters.add(DishInfoPresenterField())
        return presenters
    }

    inner class DishInfoPresenterField : PresenterField<DishInfoDialog>("presenter", null, DishInfoPresenter::class.java) {

        override fun bind(delegated: DishInfoDialog, presenter: MvpPresenter<*>) {
            // The cast expects providePresenter to return a DishInfoPresenter; any other presenter
            // type throws ClassCastException here.
            delegated.presenter = presenter as DishInfoPresenter
        }

        override fun providePresenter(delegated: DishInfoDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
