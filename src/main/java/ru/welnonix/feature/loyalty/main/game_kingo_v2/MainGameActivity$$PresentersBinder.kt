/*
 * Fills MainGameActivity's presenter field for Moxy: the one binding names the field "presenter",
 * creates a new GameMainPresenter when asked, and casts and assigns the instance Moxy supplies.
 */
package ru.welnonix.feature.loyalty.main.game_kingo_v2

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.welnonix.feature.loyalty.main.game.GameMainPresenter

class `MainGameActivity$$PresentersBinder` : PresenterBinder<MainGameActivity>() {
  override fun getPresenterFields(): List<PresenterField<in MainGameActivity>> = 
      arrayListOf(PresenterBinding())

  inner class PresenterBinding : 
      PresenterField<MainGameActivity>("presenter", null, GameMainPresenter::class.java) {
    override fun bind(target: MainGameActivity, presenter: MvpPresenter<*>) {
      target.presenter = presenter as GameMainPresenter
    }

    override fun providePresenter(target: MainGameActivity): MvpPresenter<*> = GameMainPresenter()
  }
}
