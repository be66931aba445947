/*
 * Fills the activity's presenter field for Moxy: the one binding names the field "presenter",
 * builds a new GameScanQRPresenter when Moxy asks for one, and casts and assigns the instance Moxy
 * hands back.
 */
package ru.welnonix.feature.loyalty.main.game_kingo_v2

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.welnonix.feature.loyalty.main.game.GameScanQRPresenter

class `GameScanQRActivity$$PresentersBinder` : PresenterBinder<GameScanQRActivity>() {
  override fun getPresenterFields(): List<PresenterField<in GameScanQRActivity>> = 
      arrayListOf(PresenterBinding())

  inner class PresenterBinding : 
      PresenterField<GameScanQRActivity>("presenter", null, GameScanQRPresenter::class.java) {
    override fun bind(target: GameScanQRActivity, presenter: MvpPresenter<*>) {
      // The cast throws if Moxy passes a presenter of another type.
      target.presenter = presenter as GameScanQRPresenter
    }

    override fun providePresenter(target: GameScanQRActivity): MvpPresenter<*> = GameScanQRPresenter()
  }
}
