/*
 * Moxy binder for PromoRootFragment. It declares one presenter field, "presenter", with a null
 * tag, and creates a new PromoPresenter through providePresenter.
 */
package ru.welnonix.ui.fragment.promo

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.PromoPresenter

class PromoRootFragmentPresentersBinder : moxy.PresenterBinder<PromoRootFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PromoRootFragment>> =
        mutableListOf(
            PresenterBinder()
        )

    inner class PresenterBinder : PresenterField<PromoRootFragment>(
        "presenter",
        null,
        PromoPresenter::class.java
    ) {
        override fun bind(target: PromoRootFragment, presenter: MvpPresenter<*>) {
            // Moxy hands back the presenter instance to store. A presenter of another type would
            // fail this cast with ClassCastException.
            target.presenter = presenter as PromoPresenter
        }

        override fun providePresenter(target: PromoRootFragment): PromoPresenter {
            return PromoPresenter()
        }
    }
}
