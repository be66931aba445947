/*
 * Tells Moxy how to fill the fragment's presenter field: it reports one field named "presenter",
 * creates a fresh LoyaltyRegisterPresenter on request, and assigns it to the fragment when
 * binding.
 */
package ru.welnonix.ui.activity.bonus_program

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.welnonix.mvp.presenter.profile.LoyaltyRegisterPresenter

class KingClubRegisterFragmentPresentersBinder : moxy.PresenterBinder<KingClubRegisterFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in KingClubRegisterFragment>> {
        // Capacity 1 matches the single presenter field declared below.
        val result: MutableList<PresenterField<in KingClubRegisterFragment>> = ArrayList(1)
        result.add(PresenterBinder())
        return result
    }

    inner class PresenterBinder :
        PresenterField<KingClubRegisterFragment>("presenter", null, LoyaltyRegisterPresenter::class.java) {
        override fun bind(target: KingClubRegisterFragment, presenter: MvpPresenter<*>) {
            // The cast relies on Moxy passing back a presenter made by providePresenter.
            target.presenter = presenter as LoyaltyRegisterPresenter
        }

        override fun providePresenter(target: KingClubRegisterFragment): MvpPresenter<*> {
            return LoyaltyRegisterPresenter()
        }
    }
}
