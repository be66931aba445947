/*
 * Assigns the fragment's presenter through a single PresenterField named presenter, which creates
 * a NewDeliveryAddressAddEditPresenter and casts it back into the fragment's field.
 */
package ru.welnonix.feature.delivery.address.edit

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.welnonix.presentation.delivery.NewDeliveryAddressAddEditPresenter

class `NewDeliveryAddAddressFragment$$PresentersBinder` :
    PresenterBinder<NewDeliveryAddAddressFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in NewDeliveryAddAddressFragment>> {
        val presenters =
            mutableListOf<PresenterField<in NewDeliveryAddAddressFragment>>(PresenterFieldBinder())
        return presenters
    }

    inner class PresenterFieldBinder : PresenterField<NewDeliveryAddAddressFragment>(
        "presenter",
        null,
        NewDeliveryAddressAddEditPresenter::class.java
    ) {
        override fun bind(
            target: NewDeliveryAddAddressFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast expects the instance that providePresenter returns.
            target.presenter = presenter as NewDeliveryAddressAddEditPresenter
        }

        override fun providePresenter(target: NewDeliveryAddAddressFragment): MvpPresenter<*> {
            // Creates a new presenter with no arguments each time one is requested.
            return NewDeliveryAddressAddEditPresenter()
        }
    }
}
