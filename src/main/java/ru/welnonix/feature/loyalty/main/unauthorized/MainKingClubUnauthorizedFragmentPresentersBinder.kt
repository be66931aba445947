/*
 * Registers the fragment's single presenter field with Moxy. The one PresenterField, named
 * "presenter" with a null tag, creates a new MainKingClubUnauthorizedPresenter in providePresenter
 * and writes it into the fragment's lateinit field in bind.
 */
package ru.welnonix.feature.loyalty.main.unauthorized

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MainKingClubUnauthorizedFragment$$PresentersBinder` :
    PresenterBinder<MainKingClubUnauthorizedFragment>() {

    override fun getPresenterFields(): List<PresenterField<in MainKingClubUnauthorizedFragment>> {
        return listOf(
            object : PresenterField<MainKingClubUnauthorizedFragment>(
                "presenter", null,
                MainKingClubUnauthorizedPresenter::class.java
            ) {
                override fun bind(target: MainKingClubUnauthorizedFragment, presenter: MvpPresenter<*>) {
                    // The cast holds because providePresenter only ever returns this type.
                    target.presenter = presenter as MainKingClubUnauthorizedPresenter

                }

                override fun providePresenter(delegateTagClass: MainKingClubUnauthorizedFragment?): MvpPresenter<*> {
                    return MainKingClubUnauthorizedPresenter()
                }
            }
        )
    }
}
