/*
 * Tells Moxy how to fill KingClubBlockFragment's presenter field through a single PresenterField
 * named "presenter" with no tag. Its providePresenter delegates creation to the fragment, and bind
 * stores the result.
 */
package ru.welnonix.feature.loyalty.main.authorized

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `KingClubBlockFragment$$PresentersBinder` : PresenterBinder<KingClubBlockFragment>() {

    class PresenterFieldBinding : PresenterField<KingClubBlockFragment>(
        "presenter",
        null,
        KingClubBlockPresenter::class.java
    ) {

        override fun bind(target: KingClubBlockFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy supplies any other presenter type.
            target.presenter = presenter as KingClubBlockPresenter
        }

        override fun providePresenter(delegated: KingClubBlockFragment): MvpPresenter<*> =
            delegated.providePresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in KingClubBlockFragment>>  =
        mutableListOf<PresenterField<in KingClubBlockFragment>>(
            PresenterFieldBinding()
        )
}
