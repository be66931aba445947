/*
 * Connects the fragment's presenter field to Moxy. Its single PresenterField is named "presenter".
 * When a presenter is needed it is created through the fragment's providePresenter, and bind
 * writes it into the fragment field.
 */
package ru.welnonix.feature.loyalty.main.game

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.CrownsGamePresenter

class `CrownsGameFragment$$PresentersBinder` : PresenterBinder<CrownsGameFragment>() {

    override fun getPresenterFields() = arrayListOf(
        PresenterFieldBinding()
    )

    inner class PresenterFieldBinding : PresenterField<Any?>(
        "presenter",
        null,
        CrownsGamePresenter::class.java
    ) {
        fun setPresenter(fragment: CrownsGameFragment, presenter: MvpPresenter<*>) {
            // The cast to CrownsGamePresenter throws if Moxy passes a presenter of any other type.
            fragment.presenter = presenter as CrownsGamePresenter
        }

        fun fetchPresenter(fragment: CrownsGameFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }

        override fun bind(delegated: Any?, presenter: MvpPresenter<*>) {
            setPresenter((delegated as CrownsGameFragment), presenter)
        }

        override fun providePresenter(delegated: Any?): MvpPresenter<*> {
            return fetchPresenter((delegated as CrownsGameFragment))
        }
    }
}
