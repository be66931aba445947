/*
 * Binds a GameGetWinCouponPresenter into GameGetWinCouponOnboardingFragment for Moxy. It works
 * like the activity's binder but targets the fragment's presenter property, and providePresenter
 * builds a separate GameGetWinCouponPresenter instance for the fragment.
 */
package ru.welnonix.feature.loyalty.main.game_kingo_v2

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.welnonix.feature.loyalty.main.game.GameGetWinCouponPresenter

class GameGetWinCouponOnboardingFragmentPresentersBinder : PresenterBinder<GameGetWinCouponOnboardingFragment>() {
    inner class PresenterBinding : PresenterField<GameGetWinCouponOnboardingFragment>("presenter", null, GameGetWinCouponPresenter::class.java) {
        override fun bind(target: GameGetWinCouponOnboardingFragment, presenter: MvpPresenter<*>?) {
            // The cast holds because providePresenter only creates GameGetWinCouponPresenter
            // objects.
            target.presenter = presenter as GameGetWinCouponPresenter
        }

        override fun providePresenter(delegateTag: GameGetWinCouponOnboardingFragment): MvpPresenter<*> {
            return GameGetWinCouponPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in GameGetWinCouponOnboardingFragment>> {
        // A single entry is listed, matching the fragment's single @InjectPresenter property.
        val presenters = ArrayList<PresenterField<in GameGetWinCouponOnboardingFragment>>(1)
        presenters.add(PresenterBinding())
        return presenters
    }

}
