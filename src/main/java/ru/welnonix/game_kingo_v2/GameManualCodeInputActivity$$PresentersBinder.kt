/*
 * Tells Moxy how to create and inject this screen's single presenter. getPresenterFields returns
 * one field descriptor, and that descriptor builds a fresh GameManualInputQRPresenter whenever
 * Moxy asks for one.
 */
package ru.welnonix.game_kingo_v2

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.welnonix.mvp.presenter.game.GameManualInputQRPresenter

class `GameManualCodeInputActivity$$PresentersBinder` : moxy.PresenterBinder<GameManualCodeInputActivity>() {

  inner class PresenterBinder : PresenterField<GameManualCodeInputActivity>(
      "presenter", null, GameManualInputQRPresenter::class.java) {
    override fun bind(target: GameManualCodeInputActivity, presenter: MvpPresenter<*>) {
      // The cast expects the presenter that providePresenter built; any other type throws
      // ClassCastException here.
      target.presenter = presenter as GameManualInputQRPresenter
    }

    override fun providePresenter(delegateTag: GameManualCodeInputActivity): MvpPresenter<*> {
      return GameManualInputQRPresenter()
    }
  }

  override fun getPresenterFields(): MutableList<PresenterField<in GameManualCodeInputActivity>> {
    val presenters = ArrayList<PresenterField<in GameManualCodeInputActivity>>(1)
    presenters.add(PresenterBinder())
    return presenters
  }
}
