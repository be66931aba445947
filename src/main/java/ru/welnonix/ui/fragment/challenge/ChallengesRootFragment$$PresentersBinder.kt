/*
 * Supplies Moxy with the one presenter field of ChallengesRootFragment. getPresenterFields returns
 * a single PresenterBinder. Its providePresenter creates a fresh ChallengesPresenter, and its bind
 * writes the presenter that Moxy hands back into the fragment's presenter property.
 */
package ru.welnonix.ui.fragment.challenge

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.challenge.ChallengesPresenter

class `ChallengesRootFragment$$PresentersBinder` : moxy.PresenterBinder<ChallengesRootFragment>() {

    inner class PresenterBinder : PresenterField<ChallengesRootFragment>(
            "presenter",
            null,
            ChallengesPresenter::class.java) {
        override fun bind(target: ChallengesRootFragment, presenter: MvpPresenter<*>) {
            // The cast relies on Moxy passing back the ChallengesPresenter that providePresenter
            // created for this field.
            target.presenter = presenter as ChallengesPresenter
        }

        override fun providePresenter(target: ChallengesRootFragment): MvpPresenter<*> {
            return ChallengesPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ChallengesRootFragment>> {
        val list = ArrayList<PresenterField<in ChallengesRootFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

}
