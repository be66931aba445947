/*
 * Tells Moxy how to create and inject GameProcessActivity's single presenter. One field descriptor
 * builds a new GameProcessPresenter and assigns the presenter Moxy passes back to the activity's
 * presenter property.
 */
package ru.welnonix.game_kingo_v2

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.welnonix.mvp.presenter.game.GameProcessPresenter

class `GameProcessActivity$$PresentersBinder` : moxy.PresenterBinder<GameProcessActivity>() {

  inner class PresenterBinder : PresenterField<GameProcessActivity>(
      "presenter", null, GameProcessPresenter::class.java) {
    override fun bind(target: GameProcessActivity, presenter: MvpPresenter<*>) {
      // The cast expects the presenter providePresenter created; any other type throws
      // ClassCastException.
      target.presenter = presenter as GameProcessPresenter
    }

    override fun providePresenter(delegateTag: GameProcessActivity): MvpPresenter<*> {
      return GameProcessPresenter()
    }
  }

  override fun getPresenterFields(): MutableList<PresenterField<in GameProcessActivity>> {
    val presenters = ArrayList<PresenterField<in GameProcessActivity>>(1)
    presenters.add(PresenterBinder())
    return presenters
  }
}
