/*
 * Supplies Moxy with the one presenter field of RepeatOrderDialog: the field is tagged "presenter"
 * with a null presenter id, providePresenter creates a new RepeatOrderPresenter, and bind writes
 * it into the dialog's presenter property.
 */
package ru.welnonix.feature.menu.last_order

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RepeatOrderDialog$$PresentersBinder` : PresenterBinder<RepeatOrderDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<in RepeatOrderDialog>> {
        return mutableListOf(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<RepeatOrderDialog>(
        "presenter",
        null,
        RepeatOrderPresenter::class.java
    ) {
        override fun bind(target: RepeatOrderDialog, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as RepeatOrderPresenter
        }

        override fun providePresenter(delegateView: RepeatOrderDialog): MvpPresenter<*> {
            return RepeatOrderPresenter()
        }
    }
}
