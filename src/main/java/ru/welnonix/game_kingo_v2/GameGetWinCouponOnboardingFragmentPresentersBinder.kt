/*
 * Tells Moxy how to fill GameGetWinCouponOnboardingFragment's presenter property.
 * getPresenterFields returns a list with one PresenterField registered under "presenter". That
 * field creates a GameGetWinCouponPresenter on request and assigns the presenter Moxy returns into
 * the fragment's lateinit field, which the fragment's how-to-play click then uses.
 */
package ru.welnonix.game_kingo_v2

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.game.GameGetWinCouponPresenter

class `GameGetWinCouponOnboardingFragment$$PresentersBinder` : moxy.PresenterBinder<GameGetWinCouponOnboardingFragment>() {
    public override fun getPresenterFields(): List<PresenterField<in GameGetWinCouponOnboardingFragment>> {
        val presenterFields:
                java.util.ArrayList<PresenterField<in GameGetWinCouponOnboardingFragment>> =
                    java.util.ArrayList(1);
        presenterFields.add(PresenterBinder());
        return presenterFields;
    }

    inner class PresenterBinder : PresenterField<GameGetWinCouponOnboardingFragment>("presenter", null, GameGetWinCouponPresenter::class.java) {
        public override fun bind(fragment: GameGetWinCouponOnboardingFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy supplies a presenter of a different type.
            fragment.presenter = presenter as GameGetWinCouponPresenter
        }

        public override fun providePresenter(fragment: GameGetWinCouponOnboardingFragment):
                MvpPresenter<*> {
            // The fragment gets its own instance here, separate from the activity's presenter of
            // the same class.
            return GameGetWinCouponPresenter();
        }
    }
}
