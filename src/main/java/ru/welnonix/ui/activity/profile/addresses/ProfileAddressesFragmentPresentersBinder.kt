/*
 * Tells Moxy the fragment has one presenter field, named "presenter". It creates a fresh
 * ProfileAddressesPresenter when Moxy needs one and writes the instance Moxy supplies into the
 * fragment's lateinit field.
 */
package ru.welnonix.ui.activity.profile.addresses

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class ProfileAddressesFragmentPresentersBinder : moxy.PresenterBinder<ProfileAddressesFragment>() {
    class PresenterBinder : PresenterField<ProfileAddressesFragment>(
        "presenter",
        null,
        ProfileAddressesPresenter::class.java
    ) {
        override fun bind(target: ProfileAddressesFragment, presenter: MvpPresenter<*>?) {
            // The cast expects the instance made by providePresenter; any other type would throw
            // ClassCastException.
            target.presenter = (presenter as ProfileAddressesPresenter)
        }

        override fun providePresenter(delegateTag: ProfileAddressesFragment): ProfileAddressesPresenter {
            // No arguments are needed, because the presenter injects its own dependencies in init.
            return ProfileAddressesPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ProfileAddressesFragment>> {
        val presenters = ArrayList<PresenterField<in ProfileAddressesFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }
}
