/*
 * Moxy binder that supplies ActivateChallengePopup's single presenter field. getPresenterFields
 * returns one PresenterBinder. Its providePresenter builds a new ChallengeActivationPresenter, and
 * its bind casts the presenter Moxy hands over and stores it in the popup's presenter property.
 */
package ru.welnonix.ui.fragment.popup.challenge

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.welnonix.mvp.presenter.challenge.ChallengeActivationPresenter

open class `ActivateChallengePopup$$PresentersBinder` : moxy.PresenterBinder<ActivateChallengePopup>() {

    override fun getPresenterFields(): List<PresenterField<in ActivateChallengePopup>> {
        return arrayListOf(
                PresenterBinder()
        )
    }

    open inner class PresenterBinder : PresenterField<ActivateChallengePopup>(
            "presenter", null, ChallengeActivationPresenter::class.java) {

        override fun bind(target: ActivateChallengePopup, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ChallengeActivationPresenter
        }

        override fun providePresenter(target: ActivateChallengePopup): MvpPresenter<*> = ChallengeActivationPresenter()
    }
}
