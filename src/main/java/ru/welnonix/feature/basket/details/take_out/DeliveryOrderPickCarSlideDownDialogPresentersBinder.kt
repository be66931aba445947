/*
 * Tells Moxy how to fill the dialog's presenter field. getPresenterFields returns one field
 * binder, which creates the presenter through the dialog's providePresenter and then assigns it to
 * the dialog's presenter property.
 */
package ru.welnonix.feature.basket.details.take_out

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class DeliveryOrderPickCarSlideDownDialogPresentersBinder : PresenterBinder<DeliveryOrderPickCarSlideDownDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<in DeliveryOrderPickCarSlideDownDialog>> {
        val presenters = mutableListOf<PresenterField<in DeliveryOrderPickCarSlideDownDialog>>()

        presenters.add(PresenterFieldBinder())

        return presenters

    }
    inner class PresenterFieldBinder : PresenterField<DeliveryOrderPickCarSlideDownDialog>("presenter", null, OrderTypeAddCarPresenter::class.java) {
        override fun bind(o: DeliveryOrderPickCarSlideDownDialog, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type.
            o.presenter = presenter as OrderTypeAddCarPresenter
        }

        override fun providePresenter(delegate: DeliveryOrderPickCarSlideDownDialog): MvpPresenter<*>  = delegate.providePresenter()
    }
}
