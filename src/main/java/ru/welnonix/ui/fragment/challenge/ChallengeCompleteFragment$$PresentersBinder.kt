/*
 * Connects ChallengeCompleteFragment to Moxy's presenter handling. getPresenterFields gives Moxy
 * one field descriptor. Its providePresenter builds a new ChallengeCompletePresenter, and its bind
 * writes that instance into the fragment's presenter property.
 */
package ru.welnonix.ui.fragment.challenge

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.challenge.ChallengeCompletePresenter

class `ChallengeCompleteFragment$$PresentersBinder` :
    moxy.PresenterBinder<ChallengeCompleteFragment>() {
    inner class PresenterBinder :
        PresenterField<ChallengeCompleteFragment>(
            "presenter",
            null,
            ChallengeCompletePresenter::class.java
        ) {

        public override fun bind(
            target: ChallengeCompleteFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws if Moxy passes any other presenter type. It matches the class given
            // in the constructor above.
            target.presenter = presenter as ChallengeCompletePresenter
        }

        public override fun providePresenter(
            delegateTag: ChallengeCompleteFragment
        ): MvpPresenter<*> {
            return ChallengeCompletePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in ChallengeCompleteFragment>> {
        // A capacity of 1 matches the single presenter field this fragment declares.
        val list = ArrayList<PresenterField<in ChallengeCompleteFragment>>(1)
        list.add(PresenterBinder())
        return list
    }
}
