/*
 * Binds the presenter for BasketThreeStepActivity in Moxy. It reports exactly one presenter field,
 * which creates a new BasketThreeStepActivityPresenter and stores it in activity.presenter.
 */
package ru.welnonix.ui.activity

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.basket_three_steps.BasketThreeStepActivityPresenter

class `BasketThreeStepActivity$$PresentersBinder` : moxy.PresenterBinder<BasketThreeStepActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in BasketThreeStepActivity>> {
        val list: MutableList<PresenterField<in BasketThreeStepActivity>> =
            java.util.ArrayList(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder : PresenterField<BasketThreeStepActivity>(
        "presenter", null,
        BasketThreeStepActivityPresenter::class.java
    ) {
        override fun bind(
            activity: BasketThreeStepActivity,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds because providePresenter returns that exact type.
            activity.presenter =
                presenter as BasketThreeStepActivityPresenter
        }

        override fun providePresenter(activity: BasketThreeStepActivity): MvpPresenter<*> {
            return BasketThreeStepActivityPresenter()
        }
    }
}
