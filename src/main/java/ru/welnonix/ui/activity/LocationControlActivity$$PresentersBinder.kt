/*
 * Tells Moxy how to fill LocationControlActivity's presenter field. Its single field entry creates
 * a fresh LocationControlPresenter when Moxy asks for one, and assigns whatever presenter Moxy
 * hands back to the activity's presenter property.
 */
package ru.welnonix.ui.activity

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.LocationControlPresenter

class `LocationControlActivity$$PresentersBinder` : moxy.PresenterBinder<LocationControlActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in LocationControlActivity>> {
        return mutableListOf<PresenterField<in LocationControlActivity>>(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<LocationControlActivity>(
        "presenter",
        null,
        LocationControlPresenter::class.java
    ) {

        override fun bind(activity: LocationControlActivity, presenter: MvpPresenter<*>) {
            // The cast holds because this entry is registered for the LocationControlPresenter
            // class.
            activity.presenter = presenter as LocationControlPresenter
        }

        override fun providePresenter(activity: LocationControlActivity): MvpPresenter<*> {
            return LocationControlPresenter()
        }
    }
}
