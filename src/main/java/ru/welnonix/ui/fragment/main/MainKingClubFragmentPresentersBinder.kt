/*
 * Supplies Moxy with the single presenter field of MainKingClubFragment: a field named presenter,
 * with a null tag, typed MainKingClubPresenter. Moxy calls providePresenter to create a new
 * MainKingClubPresenter, then bind stores it in the fragment's lateinit presenter property.
 */
package ru.welnonix.ui.fragment.main

import moxy.MvpPresenter
import ru.welnonix.mvp.presenter.MainKingClubPresenter

class `MainKingClubFragment$$PresentersBinder` : moxy.PresenterBinder<MainKingClubFragment>() {
    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in MainKingClubFragment>> {
        val list = ArrayList<moxy.presenter.PresenterField<in MainKingClubFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder() :
        moxy.presenter.PresenterField<MainKingClubFragment>(
            "presenter",
            null,
            MainKingClubPresenter::class.java
        ) {
        override fun bind(fragment: MainKingClubFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of another type.
            fragment.presenter = presenter as MainKingClubPresenter
        }

        override fun providePresenter(fragment: MainKingClubFragment): MvpPresenter<*> {
            return MainKingClubPresenter()
        }
    }
}
