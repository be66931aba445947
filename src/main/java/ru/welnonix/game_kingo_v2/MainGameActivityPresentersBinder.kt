/*
 * Tells Moxy how to supply MainGameActivity's presenter. It declares one field, named presenter
 * with a null tag, whose presenter is a new GameMainPresenter assigned back onto the activity in
 * bind.
 */
package ru.welnonix.game_kingo_v2

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.game.GameMainPresenter

class MainGameActivityPresentersBinder : moxy.PresenterBinder<MainGameActivity>() {
    @Override
    override fun getPresenterFields(): MutableList<PresenterField<in MainGameActivity>>? {
        ArrayList<PresenterField<in MainGameActivity>>(1).also {
            it.add(PresenterBinder())
            return (it)
        }
    }

    inner class PresenterBinder :
        PresenterField<MainGameActivity>("presenter", null, GameMainPresenter::class.java) {
        @Override
        override fun bind(activity: MainGameActivity, presenter: MvpPresenter<*>?) {
            // The cast throws if Moxy hands over a presenter of another type.
            val casted: GameMainPresenter = (presenter as GameMainPresenter)
            activity.presenter = casted
        }
        @Override
        override fun providePresenter(activity: MainGameActivity): MvpPresenter<*> {
            return GameMainPresenter()
        }

    }
}
