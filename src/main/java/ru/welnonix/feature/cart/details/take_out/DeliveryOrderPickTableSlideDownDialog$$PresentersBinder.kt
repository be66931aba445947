/*
 * Lets Moxy create and assign the dialog's presenter. getPresenterFields returns a single field
 * binder, whose providePresenter asks the dialog itself for a new instance. Its bind stores the
 * instance Moxy hands back in the dialog's presenter property.
 */
package ru.welnonix.feature.cart.details.take_out

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds a Moxy presenter instance into the presenter field of [DeliveryOrderPickTableSlideDownDialog].
 */
open class `DeliveryOrderPickTableSlideDownDialog$$PresentersBinder` : PresenterBinder<DeliveryOrderPickTableSlideDownDialog>() {
    /**
     * The list is sized for its one entry, matching the dialog's single injected presenter field.
     */
    override fun getPresenterFields(): List<PresenterField<in DeliveryOrderPickTableSlideDownDialog>> =
        ArrayList<PresenterField<in DeliveryOrderPickTableSlideDownDialog>>(1).apply { add(PresenterFieldBinder()) }

    /**
     * Gives type-specific access to the presenter field of the target class.
     */
    open inner class PresenterFieldBinder :
        PresenterField<DeliveryOrderPickTableSlideDownDialog>(
            "presenter",
            null,
            OrderTypeAddTablePresenter::class.java
        ) {
        override fun bind(target: DeliveryOrderPickTableSlideDownDialog, presenter: MvpPresenter<*>) =
            setPresenter(target, presenter)

        override fun providePresenter(target: DeliveryOrderPickTableSlideDownDialog): MvpPresenter<*> =
            createPresenter(target)

        private fun setPresenter(
            target: DeliveryOrderPickTableSlideDownDialog,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type.
            target.presenter = presenter as OrderTypeAddTablePresenter
        }

        private fun createPresenter(target: DeliveryOrderPickTableSlideDownDialog) =
            target.providePresenter()
    }
}
