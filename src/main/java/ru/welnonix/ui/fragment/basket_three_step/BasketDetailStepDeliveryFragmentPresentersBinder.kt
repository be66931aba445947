/*
 * Gives Moxy the only presenter field of BasketDetailStepDeliveryFragment. providePresenter
 * creates the presenter, and bind stores it in the fragment's presenter field, which is registered
 * under the name "presenter" with a null tag.
 */
package ru.welnonix.ui.fragment.basket_three_step

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.basket_three_steps.BasketDetailStepDeliveryPresenter

/**
 * Moxy binder: связывает поле `presenter` с [BasketDetailStepDeliveryFragment]
 * через `PresenterField.bind()`/`providePresenter()`.
 */
class BasketDetailStepDeliveryFragmentPresentersBinder : moxy.PresenterBinder<BasketDetailStepDeliveryFragment>() {
    override fun getPresenterFields(): List<PresenterField<in BasketDetailStepDeliveryFragment>> {
        val list = ArrayList<PresenterField<in BasketDetailStepDeliveryFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder :
        PresenterField<BasketDetailStepDeliveryFragment>("presenter", null, BasketDetailStepDeliveryPresenter::class.java) {

        public override fun bind(
            fragment: BasketDetailStepDeliveryFragment,
            presenter: MvpPresenter<*>?,
        ) {
            // The cast throws ClassCastException if Moxy passes a presenter of another type.
            fragment.presenter = presenter as BasketDetailStepDeliveryPresenter
        }

        public override fun providePresenter(fragment: BasketDetailStepDeliveryFragment): MvpPresenter<*> {
            // Each request from Moxy builds a new presenter with no arguments.
            return BasketDetailStepDeliveryPresenter()
        }
    }
}
