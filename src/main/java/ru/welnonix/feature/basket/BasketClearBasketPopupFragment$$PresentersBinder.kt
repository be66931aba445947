/*
 * A Moxy presenter binder that declares exactly one presenter field, named "presenter", with no
 * tag and type ClearBasketPopupPresenter. Moxy first gets an instance through providePresenter,
 * which delegates to the fragment's @ProvidePresenter method. It then hands that instance back
 * through bind, which writes it into the fragment's presenter property.
 */
package ru.welnonix.feature.basket

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.welnonix.feature.basket.my_order.ClearBasketPopupPresenter

class `BasketClearBasketPopupFragment$$PresentersBinder` : PresenterBinder<BasketClearBasketPopupFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in BasketClearBasketPopupFragment>> {
        // Capacity 1 matches the single field added below.
        val ret: MutableList<PresenterField<in BasketClearBasketPopupFragment>> = ArrayList(1)
        ret.add(PresenterFieldBinder())
        return ret
    }

    inner class PresenterFieldBinder : PresenterField<Any>("presenter", null, ClearBasketPopupPresenter::class.java) {
        override fun bind(target: Any, presenter: MvpPresenter<*>?) {
            assignPresenter(target as BasketClearBasketPopupFragment, presenter)
        }

        fun assignPresenter(third: BasketClearBasketPopupFragment, presenter: MvpPresenter<*>?) {
            // This cast throws if Moxy passes null or a presenter of another type.
            third.presenter = presenter as ClearBasketPopupPresenter
        }

        override fun providePresenter(target: Any): MvpPresenter<*> {
            return fetchPresenter(target as BasketClearBasketPopupFragment)
        }

        fun fetchPresenter(third: BasketClearBasketPopupFragment): MvpPresenter<*> {
            return third.providePresenter()
        }
    }
}
