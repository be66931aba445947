/*
 * Tells Moxy how to fill GameErrorActivity's single presenter property. getPresenterFields returns
 * one PresenterField registered under "presenter". That field builds a fresh GameErrorPresenter
 * when asked and writes the presenter Moxy hands back into the activity's lateinit field.
 */
package ru.welnonix.game_kingo_v2

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.game.GameErrorPresenter

class `GameErrorActivity$$PresentersBinder` : moxy.PresenterBinder<GameErrorActivity>() {
    public override fun getPresenterFields(): List<PresenterField<in GameErrorActivity>> {
        val presenterFields: java.util.ArrayList<PresenterField<in GameErrorActivity>> =
            java.util.ArrayList(1);
        presenterFields.add(PresenterBinder());
        return presenterFields;
    }

    inner class PresenterBinder :
        PresenterField<GameErrorActivity>("presenter", null, GameErrorPresenter::class.java) {
        public override fun bind(activity: GameErrorActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type.
            activity.presenter = presenter as GameErrorPresenter
        }

        public override fun providePresenter(activity: GameErrorActivity):
                MvpPresenter<*> {
            // Takes no constructor arguments and ignores the activity.
            return GameErrorPresenter();
        }
    }
}
