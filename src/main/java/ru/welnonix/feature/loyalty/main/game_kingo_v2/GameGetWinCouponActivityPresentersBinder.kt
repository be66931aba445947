/*
 * Binds a GameGetWinCouponPresenter into GameGetWinCouponActivity for Moxy. It declares one
 * presenter field, builds a new presenter when needed and assigns it to the activity's presenter
 * property.
 */
package ru.welnonix.feature.loyalty.main.game_kingo_v2

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.welnonix.feature.loyalty.main.game.GameGetWinCouponPresenter

class GameGetWinCouponActivityPresentersBinder : PresenterBinder<GameGetWinCouponActivity>() {
    inner class PresenterBinding : PresenterField<GameGetWinCouponActivity>("presenter", null, GameGetWinCouponPresenter::class.java) {
        override fun bind(target: GameGetWinCouponActivity, presenter: MvpPresenter<*>?) {
            // The cast is valid because providePresenter here only returns
            // GameGetWinCouponPresenter instances.
            target.presenter = presenter as GameGetWinCouponPresenter
        }

        override fun providePresenter(delegateTag: GameGetWinCouponActivity): MvpPresenter<*> {
            return GameGetWinCouponPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in GameGetWinCouponActivity>> {
        // Exactly one field is listed, matching the single @InjectPresenter property on the
        // activity.
        val presenters = ArrayList<PresenterField<in GameGetWinCouponActivity>>(1)
        presenters.add(PresenterBinding())
        return presenters
    }

}
