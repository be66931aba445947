/*
 * Tells Moxy how to fill the presenter field of AppVersionNeedUpdateActivity. It supplies one
 * PresenterField under the tag "presenter", which creates an AppVersionUpdatePresenter with no
 * arguments and casts it into the lateinit property.
 */
package ru.welnonix.ui.activity

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.AppVersionUpdatePresenter

class `AppVersionNeedUpdateActivity$$PresentersBinder` : moxy.PresenterBinder<AppVersionNeedUpdateActivity>() {

       inner class PresenterBinder : PresenterField<AppVersionNeedUpdateActivity>(
            "presenter",
            null,
            AppVersionUpdatePresenter::class.java
    ) {
        override fun bind(target: AppVersionNeedUpdateActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AppVersionUpdatePresenter
        }

        override fun providePresenter(target: AppVersionNeedUpdateActivity): MvpPresenter<*> {
            return AppVersionUpdatePresenter()
        }
    }

    /**
     * Builds a new list on each call, holding this activity's single presenter field.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in AppVersionNeedUpdateActivity>> {
        val presenters = mutableListOf<PresenterField<in AppVersionNeedUpdateActivity>>()
        presenters.add(PresenterBinder())
        return presenters
    }
}
