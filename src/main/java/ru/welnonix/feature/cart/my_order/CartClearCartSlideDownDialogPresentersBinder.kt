/*
 * Tells Moxy the dialog has one presenter field, named presenter. Creation is delegated to the
 * dialog's providePresenter, which takes the presenter from the injected provider. When Moxy
 * binds, the presenter is cast back and assigned to the dialog's field.
 */
package ru.welnonix.feature.cart.my_order

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CartClearCartSlideDownDialog$$PresentersBinder` :
    PresenterBinder<CartClearCartSlideDownDialog>() {
    override fun getPresenterFields(): List<PresenterField<in CartClearCartSlideDownDialog>> {
        val presenters = ArrayList<PresenterField<in CartClearCartSlideDownDialog>>(1)
        presenters.add(PresenterFieldBinding())
        return presenters
    }

    inner class PresenterFieldBinding : PresenterField<CartClearCartSlideDownDialog>(
        "presenter",
        null,
        ClearCartPopupPresenter::class.java
    ) {
        override fun bind(target: CartClearCartSlideDownDialog, presenter: MvpPresenter<*>) {
            // The cast relies on Moxy handing back the presenter created by providePresenter for
            // this field.
            target.presenter = presenter as ClearCartPopupPresenter
        }

        override fun providePresenter(delegated: CartClearCartSlideDownDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
