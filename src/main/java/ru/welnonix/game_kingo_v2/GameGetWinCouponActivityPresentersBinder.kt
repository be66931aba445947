/*
 * Tells Moxy how to fill GameGetWinCouponActivity's presenter property. The one PresenterField
 * returned is registered under "presenter". It creates a new GameGetWinCouponPresenter on request
 * and stores the presenter Moxy supplies into the activity's lateinit field.
 */
package ru.welnonix.game_kingo_v2

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.game.GameGetWinCouponPresenter

class `GameGetWinCouponActivity$$PresentersBinder` : moxy.PresenterBinder<GameGetWinCouponActivity>() {
    public override fun getPresenterFields(): List<PresenterField<in GameGetWinCouponActivity>> {
        val presenterFields: java.util.ArrayList<PresenterField<in GameGetWinCouponActivity>> =
            java.util.ArrayList(1);
        presenterFields.add(PresenterBinder());
        return presenterFields;
    }

    inner class PresenterBinder :
        PresenterField<GameGetWinCouponActivity>("presenter", null, GameGetWinCouponPresenter::class.java) {
        public override fun bind(activity: GameGetWinCouponActivity, presenter: MvpPresenter<*>) {
            // The cast fails with ClassCastException for a presenter of any other type.
            activity.presenter = presenter as GameGetWinCouponPresenter
        }

        public override fun providePresenter(activity: GameGetWinCouponActivity): MvpPresenter<*> {
            // Each call builds a separate instance, independent of the one the onboarding fragment
            // receives through its own binder.
            return GameGetWinCouponPresenter();
        }
    }
}
