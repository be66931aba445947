/*
 * Connects GameManualCodeInputActivity to its GameManualInputQRPresenter for Moxy.
 * getPresenterFields gives Moxy one PresenterField. That field's providePresenter creates the
 * presenter with no arguments, and its bind stores it in the activity's presenter property.
 */
package ru.welnonix.feature.loyalty.main.game_kingo_v2

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.welnonix.feature.loyalty.main.game.GameManualInputQRPresenter

class `GameManualCodeInputActivity$$PresentersBinder` :
    PresenterBinder<GameManualCodeInputActivity>() {
    inner class GameManualCodeInputPresenterField :
        PresenterField<GameManualCodeInputActivity>(
            "presenter",
            null,
            GameManualInputQRPresenter::class.java
        ) {
        override fun bind(target: GameManualCodeInputActivity?, presenter: MvpPresenter<*>?) {
            // Nothing is assigned when target is null. The cast throws if presenter is null or is
            // some other presenter type.
            target?.presenter = presenter as GameManualInputQRPresenter
        }

        override fun providePresenter(target: GameManualCodeInputActivity?): MvpPresenter<*> =
            GameManualInputQRPresenter()
    }


    override fun getPresenterFields(): MutableList<PresenterField<in GameManualCodeInputActivity>> =
        mutableListOf(
            GameManualCodeInputPresenterField()
        )
}
