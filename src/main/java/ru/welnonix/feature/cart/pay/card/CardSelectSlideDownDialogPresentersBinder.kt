/*
 * Tells Moxy that the dialog has one presenter field and how to fill it. The single
 * CardSelectPresenterField names the field "cardSelectPresenter" and gets new presenters from the
 * dialog's providePresenter. Its bind writes the presenter back into that field.
 */
package ru.welnonix.feature.cart.pay.card

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class CardSelectSlideDownDialogPresentersBinder : PresenterBinder<CardSelectSlideDownDialog>() {
    override fun getPresenterFields(): List<PresenterField<in CardSelectSlideDownDialog>> {
        val presenters = mutableListOf<PresenterField<in CardSelectSlideDownDialog>>()

        presenters.add(CardSelectPresenterField())

        return presenters
    }

    inner class CardSelectPresenterField :
        PresenterField<CardSelectSlideDownDialog>("cardSelectPresenter", null, CardSelectPresenter::class.java) {

        override fun bind(container: CardSelectSlideDownDialog, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever returns a CardSelectPresenter.
            container.cardSelectPresenter = presenter as CardSelectPresenter
        }

        override fun providePresenter(delegated: CardSelectSlideDownDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
