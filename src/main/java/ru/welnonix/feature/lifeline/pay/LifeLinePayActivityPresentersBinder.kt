/*
 * Tells Moxy that LifeLinePayActivity has one presenter field, named presenter, with no tag. Moxy
 * creates the instance through the activity's providePresenter, which takes it from the injected
 * provider. It then writes the instance into the field through bind.
 */
package ru.welnonix.feature.lifeline.pay

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `LifeLinePayActivity$$PresentersBinder` : PresenterBinder<LifeLinePayActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in LifeLinePayActivity>> {
        return mutableListOf(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<LifeLinePayActivity>(
        "presenter",
        null,
        LifeLinePayPresenter::class.java
    ) {
        override fun bind(target: LifeLinePayActivity, presenter: MvpPresenter<*>?) {
            assignPresenter(target, presenter!!)
        }

        override fun providePresenter(target: LifeLinePayActivity): MvpPresenter<*> {
            return createPresenter(target)
        }

        fun assignPresenter(target: LifeLinePayActivity, presenter: MvpPresenter<*>) {
            // The cast relies on Moxy handing back the LifeLinePayPresenter that createPresenter
            // made.
            target.presenter = presenter as LifeLinePayPresenter
        }

        fun createPresenter(target: LifeLinePayActivity): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
