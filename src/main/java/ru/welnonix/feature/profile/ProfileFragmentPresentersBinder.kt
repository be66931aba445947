/*
 * Describes the fragment's single Moxy presenter field, named "presenter". Moxy gets the instance
 * through the fragment's providePresenter and writes it back into the field through bind.
 */
package ru.welnonix.feature.profile

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class ProfileFragmentPresentersBinder : PresenterBinder<ProfileFragment>() {

    open inner class ProfileFragmentPresenterField :
        PresenterField<ProfileFragment>("presenter", null, ProfilePresenter::class.java) {

        override fun bind(view: ProfileFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field is declared with ProfilePresenter as its presenter
            // class.
            view.presenter = presenter as ProfilePresenter
        }

        override fun providePresenter(view: ProfileFragment): MvpPresenter<*> {
            return view.providePresenter()
        }
    }

    public override fun getPresenterFields(): List<PresenterField<in ProfileFragment>> {
        val presenters = ArrayList<PresenterField<in ProfileFragment>>(1)

        presenters.add(ProfileFragmentPresenterField())

        return presenters
    }
}
