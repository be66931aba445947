/*
 * Connects GameProcessActivity to a GameProcessPresenter for Moxy. It gives one PresenterField,
 * which creates the presenter with no arguments and stores it in the activity's presenter
 * property.
 */
package ru.welnonix.feature.loyalty.main.game_kingo_v2

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.welnonix.feature.loyalty.main.game.GameProcessPresenter

class `GameProcessActivity$$PresentersBinder` :
    PresenterBinder<GameProcessActivity>() {
    inner class GameProcessPresenterField :
        PresenterField<GameProcessActivity>("presenter", null, GameProcessPresenter::class.java) {
        override fun bind(target: GameProcessActivity?, presenter: MvpPresenter<*>?) {
            // Skipped when target is null. The cast throws if presenter is null or of another
            // type.
            target?.presenter = presenter as GameProcessPresenter
        }

        override fun providePresenter(target: GameProcessActivity?): MvpPresenter<*> =
            GameProcessPresenter()
    }


    override fun getPresenterFields(): MutableList<PresenterField<in GameProcessActivity>> =
        mutableListOf(
            GameProcessPresenterField()
        )
}
