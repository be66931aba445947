/*
 * Tells moxy how to fill the fragment's presenter property. The single field binding creates a new
 * MainKingClubPresenter when moxy asks for one, then casts the instance moxy hands back and
 * assigns it to the fragment.
 */
package ru.welnonix.feature.loyalty.main.authorized

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MainKingClubFragment$$PresentersBinder` : PresenterBinder<MainKingClubFragment>() {

    inner class PresenterFieldBinding :
        PresenterField<MainKingClubFragment>("presenter", null, MainKingClubPresenter::class.java) {
        override fun bind(viewContainer: MainKingClubFragment, presenter: MvpPresenter<*>) {
            viewContainer.presenter = presenter as MainKingClubPresenter
        }

        override fun providePresenter(viewContainer: MainKingClubFragment) = MainKingClubPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in MainKingClubFragment>> =
        arrayListOf<PresenterField<in MainKingClubFragment>>(PresenterFieldBinding())
}
