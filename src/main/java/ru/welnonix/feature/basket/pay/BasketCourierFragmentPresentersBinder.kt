/*
 * Tells Moxy how to fill BasketCourierFragment's presenter field. It lists a single
 * PresenterField, which builds a new BasketCourierPresenter and assigns it to the fragment's
 * lateinit property.
 */
package ru.welnonix.feature.basket.pay

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BasketCourierFragment$$PresentersBinder` : PresenterBinder<BasketCourierFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in BasketCourierFragment>> {
        val arrayList = ArrayList<PresenterField<in BasketCourierFragment>>(1)
        arrayList.add(PresenterFieldBinding())
        return arrayList
    }

    inner class PresenterFieldBinding
        : PresenterField<BasketCourierFragment>(
            "presenter",
            null,
            BasketCourierPresenter::class.java
    ) {

        override fun bind(target: BasketCourierFragment, presenter: MvpPresenter<*>?) {
            // If Moxy hands over a presenter of another type, this cast throws ClassCastException.
            target.presenter = presenter as BasketCourierPresenter
        }

        override fun providePresenter(delegateProvider: BasketCourierFragment)
                : MvpPresenter<*> {
            return BasketCourierPresenter()
        }
    }
}
