/*
 * Tells Moxy how to fill the cardSelectPresenter field of CardSelectFragment. It supplies one
 * PresenterField under that tag, which creates a CardSelectPresenter with no arguments and casts
 * it into the lateinit property.
 */
package ru.welnonix.ui.activity

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.basket_three_steps.CardSelectPresenter

class `CardSelectFragment$$PresentersBinder` : PresenterBinder<CardSelectFragment>() {

       inner class CardSelectPresenterBinder : PresenterField<CardSelectFragment>(
            "cardSelectPresenter",
            null,
            CardSelectPresenter::class.java
    ) {
        override fun bind(target: CardSelectFragment, presenter: MvpPresenter<*>) {
            // The cast relies on Moxy passing back a presenter of the class this field declares.
            target.cardSelectPresenter = presenter as CardSelectPresenter
        }

        override fun providePresenter(target: CardSelectFragment): MvpPresenter<*> {
            return CardSelectPresenter()
        }
    }

    /**
     * Returns a new list holding just that one field.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in CardSelectFragment>> {
        val presenters = mutableListOf<PresenterField<in CardSelectFragment>>()
        presenters.add(CardSelectPresenterBinder())
        return presenters
    }
}
