/*
 * Tells Moxy how to fill the fragment's presenter property. getPresenterFields returns one field
 * descriptor. Its providePresenter asks the fragment's own providePresenter for an instance, and
 * its bind casts that instance and stores it in target.presenter.
 */
package ru.welnonix.feature.loyalty.challenge.complete

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `ChallengeCompleteFragment$$PresentersBinder` : PresenterBinder<ChallengeCompleteFragment>() {

    override fun getPresenterFields() = ArrayList<PresenterField<in ChallengeCompleteFragment>>(1).apply {
        add(ChallengePresenterField())
    }

    /**
     * Built with the string "presenter", a null second argument and ChallengeCompletePresenter as
     * the presenter class.
     */
    open inner class ChallengePresenterField : PresenterField<ChallengeCompleteFragment>(
        "presenter",
        null,
        ChallengeCompletePresenter::class.java
    ) {

        override fun bind(target: ChallengeCompleteFragment, presenter: MvpPresenter<*>) {
            assignPresenter(target, presenter)
        }

        override fun providePresenter(delegated: ChallengeCompleteFragment): MvpPresenter<*> {
            return createPresenter(delegated)
        }

        fun assignPresenter(
            target: ChallengeCompleteFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws ClassCastException if Moxy hands over a presenter of another type.
            target.presenter = presenter as ChallengeCompletePresenter
        }

        fun createPresenter(delegated: ChallengeCompleteFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

}
