/*
 * Tells the Moxy framework that the fragment has one presenter field, named "presenter". The
 * framework gets a new presenter from providePresenter and passes it to bind, which stores it in
 * the fragment's field. There is no factory or shared instance, so each call to providePresenter
 * builds a fresh presenter.
 */
package ru.welnonix.ui.fragment.basket_three_step

import java.util.ArrayList
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.basket_three_steps.BasketDeliveryGetAdditionalDishPresenter

public class `BasketDeliveryGetAdditionalDishFragment$$PresentersBinder`() : moxy.PresenterBinder<BasketDeliveryGetAdditionalDishFragment>() {

    override fun getPresenterFields(): List<PresenterField<in BasketDeliveryGetAdditionalDishFragment>> {
        val list = ArrayList<PresenterField<in BasketDeliveryGetAdditionalDishFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    public inner class PresenterBinder() : PresenterField<BasketDeliveryGetAdditionalDishFragment>("presenter", null, BasketDeliveryGetAdditionalDishPresenter::class.java) {

        override fun bind(target: BasketDeliveryGetAdditionalDishFragment, presenter: MvpPresenter<*>) {
            // The cast expects the presenter that providePresenter built; any other type throws
            // ClassCastException.
            target.presenter = presenter as BasketDeliveryGetAdditionalDishPresenter
        }

        override fun providePresenter(target: BasketDeliveryGetAdditionalDishFragment): MvpPresenter<*> {
            return BasketDeliveryGetAdditionalDishPresenter()
        }

    }
}
