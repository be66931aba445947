/*
 * Lets Moxy fill mPresenter. getPresenterFields returns a single PresenterField for that field
 * name: its providePresenter creates a new LoyaltyDialogPresenter, and its bind casts it and
 * assigns it to the fragment.
 */
package ru.welnonix.ui.fragment.popup

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.LoyaltyDialogPresenter

class `LoyaltyDialogFragment$$PresentersBinder` : PresenterBinder<LoyaltyDialogFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in LoyaltyDialogFragment>> {
    val presenters = ArrayList<PresenterField<in LoyaltyDialogFragment>>(1)
    presenters.add(MPresenterBinder())
    return presenters
  }

  inner class MPresenterBinder : PresenterField<LoyaltyDialogFragment>(
      "mPresenter", null, LoyaltyDialogPresenter::class.java) {
    override fun bind(target: LoyaltyDialogFragment, presenter: MvpPresenter<*>) {
      // A presenter of any other type makes this cast throw ClassCastException.
      target.mPresenter = presenter as LoyaltyDialogPresenter
    }

    override fun providePresenter(target: LoyaltyDialogFragment): MvpPresenter<*> = LoyaltyDialogPresenter()
  }
}
