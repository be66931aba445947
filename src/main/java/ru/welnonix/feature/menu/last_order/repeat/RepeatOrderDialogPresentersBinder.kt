/*
 * Connects RepeatOrderDialog to Moxy through a single presenter field named "presenter". Moxy
 * obtains that presenter from the dialog's providePresenter, then bind assigns it back into the
 * dialog's presenter property.
 */
package ru.welnonix.feature.menu.last_order.repeat

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RepeatOrderDialog$$PresentersBinder` : PresenterBinder<RepeatOrderDialog>() {
    inner class PresenterBinding : PresenterField<RepeatOrderDialog>(
        "presenter", null, RepeatOrderPresenter::class.java
    ) {
        override fun bind(delegated: RepeatOrderDialog, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as RepeatOrderPresenter
        }

        override fun providePresenter(delegated: RepeatOrderDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in RepeatOrderDialog>> {
        return mutableListOf<PresenterField<in RepeatOrderDialog>>(PresenterBinding())
    }
}
