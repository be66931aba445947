/*
 * Binds the presenter for BasketDetailsStepTakeOutFragment under Moxy. getPresenterFields returns
 * one descriptor for the field named "presenter". Its providePresenter creates a new
 * BasketDetailsStepTakeOutPresenter, and bind casts the presenter Moxy hands back and stores it in
 * the fragment's lateinit field.
 */
package ru.welnonix.ui.fragment.basket_three_step

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.welnonix.mvp.presenter.basket_three_steps.BasketDetailsStepTakeOutPresenter

class BasketDetailsStepTakeOutFragmentPresentersBinder :
    moxy.PresenterBinder<BasketDetailsStepTakeOutFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in BasketDetailsStepTakeOutFragment>> {
        return mutableListOf<PresenterField<in BasketDetailsStepTakeOutFragment>>(
            PresenterBinder()
        )
    }

    inner class PresenterBinder : PresenterField<BasketDetailsStepTakeOutFragment>(
        "presenter",
        null,
        BasketDetailsStepTakeOutPresenter::class.java
    ) {

        override fun bind(target: BasketDetailsStepTakeOutFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of another type.
            target.presenter = presenter as BasketDetailsStepTakeOutPresenter
        }

        override fun providePresenter(target: BasketDetailsStepTakeOutFragment): MvpPresenter<*> {
            return BasketDetailsStepTakeOutPresenter()
        }
    }
}
