/*
 * Binds a presenter to DeactivateChallengePopup for Moxy by declaring one presenter field named
 * "presenter". Moxy asks this field to create a ChallengeDeactivationPresenter, and the field then
 * writes that instance into the popup's lateinit property.
 */
package ru.welnonix.ui.fragment.popup.challenge

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.challenge.ChallengeDeactivationPresenter

class `DeactivateChallengePopup$$PresentersBinder` : moxy.PresenterBinder<DeactivateChallengePopup>() {
    override fun getPresenterFields(): MutableList<PresenterField<in DeactivateChallengePopup>> {
        val presenterFields = ArrayList<PresenterField<in DeactivateChallengePopup>>(1)

        PresenterBinder().apply {
            presenterFields.add(this)
        }

        return presenterFields
    }

    /**
     * bind casts without checking, so a presenter of any other type would throw a
     * ClassCastException.
     */
    inner class PresenterBinder : PresenterField<DeactivateChallengePopup>("presenter", null, ChallengeDeactivationPresenter::class.java) {
        override fun bind(target: DeactivateChallengePopup, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ChallengeDeactivationPresenter
        }

        /**
         * Ignores the popup it is given and builds the presenter with no arguments.
         */
        override fun providePresenter(delegateProvider: DeactivateChallengePopup): MvpPresenter<*> {
            return ChallengeDeactivationPresenter()
        }
    }
}
