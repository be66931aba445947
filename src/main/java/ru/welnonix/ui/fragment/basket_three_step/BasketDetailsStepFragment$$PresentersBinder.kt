/*
 * Tells the Moxy framework how to give BasketDetailsStepFragment its presenter. getPresenterFields
 * returns a single field entry named "presenter". That entry's providePresenter builds a new
 * BasketDetailsStepPresenter, and its bind method stores the presenter into the fragment's
 * presenter property.
 */
package ru.welnonix.ui.fragment.basket_three_step

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.basket_three_steps.BasketDetailsStepPresenter

class `BasketDetailsStepFragment$$PresentersBinder` : moxy.PresenterBinder<BasketDetailsStepFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in BasketDetailsStepFragment>> {
        val presenters = ArrayList<PresenterField<in BasketDetailsStepFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<BasketDetailsStepFragment>("presenter", null, BasketDetailsStepPresenter::class.java) {

        override fun bind(fragment: BasketDetailsStepFragment, presenter: MvpPresenter<*>) {
            // The cast assumes the presenter passed in is the BasketDetailsStepPresenter type that
            // providePresenter below builds.
            fragment.presenter = presenter as BasketDetailsStepPresenter
        }

        override fun providePresenter(fragment: BasketDetailsStepFragment): MvpPresenter<*> {
            return BasketDetailsStepPresenter()
        }
    }
}
