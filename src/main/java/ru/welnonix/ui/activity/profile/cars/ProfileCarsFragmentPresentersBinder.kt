/*
 * Lets Moxy create the fragment's presenter and attach it. It reports one field, named presenter.
 * providePresenter builds a fresh ProfileCarsPresenter, and bind stores the presenter Moxy
 * supplies into the fragment's lateinit field.
 */
package ru.welnonix.ui.activity.profile.cars

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class ProfileCarsFragmentPresentersBinder : moxy.PresenterBinder<ProfileCarsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ProfileCarsFragment>> {
        val presenterFields = ArrayList<PresenterField<in ProfileCarsFragment>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder : PresenterField<ProfileCarsFragment>("presenter", null, ProfileCarsPresenter::class.java) {

        override fun bind(activity: ProfileCarsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy supplies any other presenter type.
            activity.presenter = presenter as ProfileCarsPresenter
        }

        override fun providePresenter(instance: ProfileCarsFragment) = ProfileCarsPresenter()

    }

}
