/*
 * Tells Moxy how to supply GameScanQRActivity's presenter. The single field named presenter gets a
 * new GameScanQRPresenter from providePresenter, and bind stores the instance Moxy hands back into
 * the activity's lateinit field.
 */
package ru.welnonix.game_kingo_v2

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.game.GameScanQRPresenter

class `GameScanQRActivity$$PresentersBinder` : moxy.PresenterBinder<GameScanQRActivity>() {
    inner class PresenterBinder : PresenterField<GameScanQRActivity>("presenter", null, GameScanQRPresenter::class.java) {
        override fun bind(target: GameScanQRActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as GameScanQRPresenter
        }

        override fun providePresenter(activity: GameScanQRActivity): MvpPresenter<*> {
            return GameScanQRPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in GameScanQRActivity>> {
        // A capacity of one matches the single presenter field.
        val list = ArrayList<PresenterField<in GameScanQRActivity>>(1)
        list.add(PresenterBinder())
        return list
    }
}
