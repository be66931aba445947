/*
 * Lets Moxy fill SpendsCrownBlockFragment's presenter field. It declares a single field named
 * "presenter" of type KingClubBlockPresenter. The instance is created by the fragment's
 * providePresenter, and bind then assigns it back.
 */
package ru.welnonix.feature.loyalty.main.authorized

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SpendsCrownBlockFragment$$PresentersBinder` : PresenterBinder<SpendsCrownBlockFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SpendsCrownBlockFragment>> {
        val presenters: MutableList<PresenterField<in SpendsCrownBlockFragment>> =
            ArrayList<PresenterField<in SpendsCrownBlockFragment>>(1)
        presenters.add(PresenterFieldBinding())
        return presenters
    }

    inner class PresenterFieldBinding() : PresenterField<SpendsCrownBlockFragment>(
        "presenter",
        null,
        KingClubBlockPresenter::class.java
    ) {
        override fun bind(target: SpendsCrownBlockFragment, presenter: MvpPresenter<*>) {
            // The cast expects a KingClubBlockPresenter; any other presenter type throws
            // ClassCastException here.
            target.presenter = presenter as KingClubBlockPresenter
        }

        override fun providePresenter(target: SpendsCrownBlockFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
