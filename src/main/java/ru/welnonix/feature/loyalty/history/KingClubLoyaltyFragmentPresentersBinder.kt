/*
 * Tells Moxy how to fill KingClubLoyaltyFragment.presenter. There is one field, with a null tag
 * and the type BonusProgramPresenter. providePresenter builds a presenter with no arguments, and
 * bind casts it and assigns it to the fragment.
 */
package ru.welnonix.feature.loyalty.history

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `KingClubLoyaltyFragment$$PresentersBinder`: PresenterBinder<KingClubLoyaltyFragment>() {
    override fun getPresenterFields(): List<PresenterField<in KingClubLoyaltyFragment>> {
        // The capacity of 1 matches the single presenter field.
        return ArrayList<PresenterField<in KingClubLoyaltyFragment>>(1).apply {
            add(PresenterBinderField())
        }
    }

    inner class PresenterBinderField : PresenterField<KingClubLoyaltyFragment>(
        "presenter", null, BonusProgramPresenter::class.java) {
        override fun bind(target: KingClubLoyaltyFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy supplies a presenter that is not a BonusProgramPresenter.
            target.presenter =  presenter as BonusProgramPresenter
        }

        override fun providePresenter(delegateTag: KingClubLoyaltyFragment): MvpPresenter<*> {
            return BonusProgramPresenter()
        }
    }
}
