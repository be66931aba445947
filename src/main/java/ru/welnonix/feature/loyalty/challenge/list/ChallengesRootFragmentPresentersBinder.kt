/*
 * Connects Moxy to ChallengesRootFragment's presenter field. Moxy reads the single field from
 * getPresenterFields and obtains the presenter through the fragment's providePresenter. It then
 * writes that presenter back into fragment.presenter through bind.
 */
package ru.welnonix.feature.loyalty.challenge.list

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ChallengesRootFragment$$PresentersBinder` : PresenterBinder<ChallengesRootFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ChallengesRootFragment>> {
        val presenters: MutableList<PresenterField<in ChallengesRootFragment>> = ArrayList(1)
        presenters.add(ChallengesPresenterField())
        return presenters
    }

    inner class ChallengesPresenterField :
        PresenterField<ChallengesRootFragment>("presenter", null, ChallengesPresenter::class.java) {

        override fun bind(target: ChallengesRootFragment, presenter: MvpPresenter<*>) {
            bindPresenter(target, presenter)
        }

        fun bindPresenter(target: ChallengesRootFragment, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy passes back the ChallengesPresenter that this field created.
            target.presenter = presenter as ChallengesPresenter
        }

        override fun providePresenter(target: ChallengesRootFragment): MvpPresenter<*> {
            return createPresenter(target)
        }

        fun createPresenter(target: ChallengesRootFragment): MvpPresenter<*> {
            // This delegates to the fragment, which draws a new instance from its injected
            // provider.
            return target.providePresenter()
        }
    }
}
