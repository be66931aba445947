/*
 * Moxy binder for BasketClearBasketPopupFragment. It gives Moxy one PresenterField, which builds a
 * ClearBasketPopupPresenter and assigns it to the fragment's presenter field.
 */
package ru.welnonix.ui.fragment.basket_three_step

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.ClearBasketPopupPresenter

class `BasketClearBasketPopupFragment$$PresentersBinder` : moxy.PresenterBinder<BasketClearBasketPopupFragment>() {


    override fun getPresenterFields(): MutableList<PresenterField<in BasketClearBasketPopupFragment>> {

        // The list size is 1 because only one field is bound.
        val presenters = java.util.ArrayList<PresenterField<in BasketClearBasketPopupFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }
    inner class PresenterBinder : PresenterField<BasketClearBasketPopupFragment>("presenter", null, ClearBasketPopupPresenter::class.java) {
        override fun bind(target: BasketClearBasketPopupFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another type is supplied.
            target.presenter = presenter as ClearBasketPopupPresenter
        }

        /**
         * Each call makes a new presenter, and the fragment argument is not used.
         */
        override fun providePresenter(delegateTag: BasketClearBasketPopupFragment): MvpPresenter<*> {
            return ClearBasketPopupPresenter()
        }
    }
}
