/*
 * Binds the dialog to its Moxy presenter. Moxy asks getPresenterFields for the single "presenter"
 * field, whose binder creates a new OrderTypeAddCarPresenter in providePresenter and assigns it to
 * the fragment's @InjectPresenter property in bind.
 */
package ru.welnonix.ui.fragment.popup.car

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.OrderTypeAddCarPresenter

class `DeliveryOrderPickCarPopupFragment$$PresentersBinder` :
    moxy.PresenterBinder<DeliveryOrderPickCarPopupFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in DeliveryOrderPickCarPopupFragment>> =
        mutableListOf<PresenterField<in DeliveryOrderPickCarPopupFragment>>().apply {
            add(PresenterBinder())
        }

    inner class PresenterBinder :
        PresenterField<DeliveryOrderPickCarPopupFragment>(
            "presenter",
            null,
            OrderTypeAddCarPresenter::class.java
        ) {
        override fun bind(
            target: DeliveryOrderPickCarPopupFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds as long as Moxy passes back the instance that providePresenter
            // created for this field.
            target.presenter = presenter as OrderTypeAddCarPresenter
        }

        override fun providePresenter(
            delegateTarget: DeliveryOrderPickCarPopupFragment
        ): MvpPresenter<*> =
            OrderTypeAddCarPresenter()
    }
}
