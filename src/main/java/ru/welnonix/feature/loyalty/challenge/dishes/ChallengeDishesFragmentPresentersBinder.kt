/*
 * Tells Moxy how to fill the presenter field of ChallengeDishesFragment. It reports one
 * PresenterField named "presenter" with a null tag. That field gets its presenter from the
 * fragment's own providePresenter, and bind stores the instance Moxy hands back into the fragment.
 */
package ru.welnonix.feature.loyalty.challenge.dishes

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class ChallengeDishesFragmentPresentersBinder: PresenterBinder<ChallengeDishesFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ChallengeDishesFragment>> {
        val presenterFields: MutableList<PresenterField<in ChallengeDishesFragment>> = ArrayList(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }

    inner class PresenterFieldBinding : PresenterField<ChallengeDishesFragment>(
        "presenter",
        null,
        ChallengeDishesPresenter::class.java
    ) {
        override fun bind(delegated: ChallengeDishesFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if Moxy passes null or a presenter of another type.
            delegated.presenter = presenter as ChallengeDishesPresenter
        }

        override fun providePresenter(delegated: ChallengeDishesFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
