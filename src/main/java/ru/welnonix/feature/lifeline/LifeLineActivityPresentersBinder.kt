/*
 * Connects LifeLineActivity to Moxy's presenter handling. It declares one presenter field,
 * "presenter", of type LifeLinePresenter, and creates the instance through the activity's
 * providePresenter. bind then assigns that instance back into the activity's field.
 */
package ru.welnonix.feature.lifeline

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

class `LifeLineActivity$$PresentersBinder` : PresenterBinder<LifeLineActivity>() {
    override fun getPresenterFields(): List<PresenterField<in LifeLineActivity>> =
        ArrayList<PresenterField<in LifeLineActivity>>(1).apply { add(PresenterFieldBinding()) }

    inner class PresenterFieldBinding : PresenterField<LifeLineActivity>("presenter", null, LifeLinePresenter::class.java) {
        override fun bind(target: LifeLineActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as LifeLinePresenter
        }

        override fun providePresenter(target: LifeLineActivity): MvpPresenter<*> = target.providePresenter()
    }
}
