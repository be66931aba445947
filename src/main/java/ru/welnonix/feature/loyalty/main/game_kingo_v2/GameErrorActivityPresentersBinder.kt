/*
 * Binds a GameErrorPresenter into GameErrorActivity for Moxy. It declares one presenter field,
 * creates a fresh presenter when one is needed and assigns it to the activity's presenter
 * property.
 */
package ru.welnonix.feature.loyalty.main.game_kingo_v2

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.welnonix.feature.loyalty.main.game.GameErrorPresenter

class GameErrorActivityPresentersBinder : PresenterBinder<GameErrorActivity>() {
    inner class PresenterBinding : PresenterField<GameErrorActivity>(
        "presenter",
        null,
        GameErrorPresenter::class.java
    ) {
        override fun bind(target: GameErrorActivity, presenter: MvpPresenter<*>?) {
            // The cast holds because providePresenter only ever creates a GameErrorPresenter.
            target.presenter = presenter as GameErrorPresenter
        }

        override fun providePresenter(delegateTag: GameErrorActivity): MvpPresenter<*> {
            return GameErrorPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in GameErrorActivity>> {
        // The capacity of 1 matches the single @InjectPresenter field on the activity.
        val presenters = ArrayList<PresenterField<in GameErrorActivity>>(1)
        presenters.add(PresenterBinding())
        return presenters
    }

}
