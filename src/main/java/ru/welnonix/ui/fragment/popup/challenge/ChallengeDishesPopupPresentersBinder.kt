/*
 * Tells Moxy how to fill the single presenter field of ChallengeDishesPopup. providePresenter
 * creates a new ChallengeDishesPresenter with no arguments, and bind casts the presenter Moxy
 * supplies and stores it in target.presenter. The field is registered under the name "presenter"
 * with a null tag.
 */
package ru.welnonix.ui.fragment.popup.challenge

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.challenge.ChallengeDishesPresenter

class ChallengeDishesPopupPresentersBinder : moxy.PresenterBinder<ChallengeDishesPopup>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ChallengeDishesPopup>> {
        return mutableListOf(
            PresenterBinder()
        )
    }

    inner class PresenterBinder : PresenterField<ChallengeDishesPopup>("presenter", null, ChallengeDishesPresenter::class.java) {
        override fun bind(target: ChallengeDishesPopup, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ChallengeDishesPresenter
        }

        override fun providePresenter(delegateTag: ChallengeDishesPopup): MvpPresenter<*> {
            return ChallengeDishesPresenter()
        }
    }
}
