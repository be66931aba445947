/*
 * Gives Moxy the one presenter field of ProfileFragment. getPresenterFields returns a list holding
 * a single PresenterField for the field named "presenter", with a null tag and the
 * ProfilePresenter class. That field's providePresenter builds a new ProfilePresenter, and its
 * bind stores the presenter it is given into the fragment.
 */
package ru.welnonix.ui.activity.profile

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.welnonix.mvp.presenter.profile.ProfilePresenter

// Binds the injected ProfilePresenter to ProfileFragment.presenter
public class `ProfileFragment$$PresentersBinder` : moxy.PresenterBinder<ProfileFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ProfileFragment>> {
        var fields = ArrayList<PresenterField<in ProfileFragment>>(1)
        fields.add(PresenterBinder())
        return fields
    }

    inner class PresenterBinder : PresenterField<ProfileFragment>("presenter", null, ProfilePresenter::class.java) {

        override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>?) {
            // The cast requires a non-null ProfilePresenter and throws on null or on any other
            // presenter type.
            target.presenter = presenter as ProfilePresenter
        }

        override fun providePresenter(target: ProfileFragment): MvpPresenter<*> {
            return ProfilePresenter()
        }
    }
}
