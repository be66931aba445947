/*
 * Lets Moxy fill BackgroundLocationRationaleFragment's presenter field. It reports one field,
 * named "presenter", whose presenter comes from the fragment's providePresenter and is assigned
 * back to the fragment through bind.
 */
package ru.welnonix.feature.common.location

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class BackgroundLocationRationaleFragmentPresentersBinder :
    PresenterBinder<BackgroundLocationRationaleFragment>() {

    override fun getPresenterFields(): List<PresenterField<in BackgroundLocationRationaleFragment>> {
        val presenters = ArrayList<PresenterField<in BackgroundLocationRationaleFragment>>(1)
        presenters.add(presenter())
        return presenters
    }

    private fun presenter() = object : PresenterField<BackgroundLocationRationaleFragment>(
        "presenter",
        null,
        BackgroundLocationRationalePresenter::class.java
    ) {
        override fun bind(
            target: BackgroundLocationRationaleFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds because providePresenter returns a
            // BackgroundLocationRationalePresenter from the injected provider.
            target.presenter = presenter as BackgroundLocationRationalePresenter
        }

        override fun providePresenter(delegated: BackgroundLocationRationaleFragment): MvpPresenter<*> =
            delegated.providePresenter()
    }
}
