/*
 * Tells Moxy which presenter the activity holds: getPresenterFields returns one field for the
 * property named presenter, whose providePresenter creates a new DishDetailPresenter and whose
 * bind stores it on the activity.
 */
package ru.welnonix.feature.menu.dish

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DishDetailActivity$$PresentersBinder` : PresenterBinder<DishDetailActivity>() {

    override fun getPresenterFields(): List<PresenterField<in DishDetailActivity>> {

        val presenters = ArrayList<PresenterField<in DishDetailActivity>>(1)
        presenters.add(DishDetailPresenterField())

        return presenters
    }

    inner class DishDetailPresenterField : PresenterField<DishDetailActivity>("presenter", null, DishDetailPresenter::class.java) {

        override fun bind(target: DishDetailActivity, moxyPresenter: MvpPresenter<*>) {
            // The cast holds because the field was declared with DishDetailPresenter as its class.
            target.presenter = moxyPresenter as DishDetailPresenter
        }
        override fun providePresenter(delegateMvpView: DishDetailActivity): MvpPresenter<*> {

            return DishDetailPresenter()
        }
    }
}
