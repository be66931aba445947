/*
 * Lets Moxy fill the popup's presenter field. getPresenterFields returns one PresenterField for
 * the field named "presenter": its providePresenter builds a new OrderTypeAddTablePresenter, and
 * its bind casts the result and stores it on the fragment.
 */
package ru.welnonix.ui.fragment.popup

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.OrderTypeAddTablePresenter

class `DeliveryOrderPickTablePopupFragment$$PresentersBinder` : moxy.PresenterBinder<DeliveryOrderPickTablePopupFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in DeliveryOrderPickTablePopupFragment>> {
    val presenters = ArrayList<PresenterField<in DeliveryOrderPickTablePopupFragment>>(1)
    presenters.add(PresenterBinder())
    return presenters
  }

  inner class PresenterBinder : PresenterField<DeliveryOrderPickTablePopupFragment>(
      "presenter", null, OrderTypeAddTablePresenter::class.java) {
    override fun bind(target: DeliveryOrderPickTablePopupFragment, presenter: MvpPresenter<*>) {
      // The cast throws ClassCastException if a presenter of another type is passed.
      target.presenter = presenter as OrderTypeAddTablePresenter
    }

    override fun providePresenter(target: DeliveryOrderPickTablePopupFragment): MvpPresenter<*> = OrderTypeAddTablePresenter()
  }
}
