/*
 * Connects UpsalesActivity to its presenter. getPresenterFields returns a single descriptor keyed
 * "presenter": its providePresenter creates a new UpsalesActivityPresenter on each call, and its
 * bind casts the supplied presenter and stores it in the activity's lateinit field.
 */
package ru.welnonix.ui.activity

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.UpsalesActivityPresenter

class `UpsalesActivity$$PresentersBinder` : moxy.PresenterBinder<UpsalesActivity>() {

    override fun getPresenterFields(): List<PresenterField<in UpsalesActivity>> {

        val presenterFields = ArrayList<PresenterField<in UpsalesActivity>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder : PresenterField<UpsalesActivity>("presenter", null, UpsalesActivityPresenter::class.java) {

        override fun bind(target: UpsalesActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as UpsalesActivityPresenter
        }

        override fun providePresenter(delegateProvider: UpsalesActivity): MvpPresenter<*> = UpsalesActivityPresenter()

    }
}
