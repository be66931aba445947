/*
 * Tells Moxy which field of AppVersionNeedUpdateActivity holds its presenter, and how to create
 * and assign that presenter. getPresenterFields returns a one-entry list holding a
 * PresenterFieldBinding. That binding's untyped bind and providePresenter overrides cast the
 * target to the activity and hand off to the typed helpers. Creation goes to the activity's
 * providePresenter, and assignment writes the activity's presenter property.
 */
package ru.welnonix.feature.common.app_version

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

class `AppVersionNeedUpdateActivity$$PresentersBinder` : PresenterBinder<AppVersionNeedUpdateActivity>() {

    override fun getPresenterFields(): List<PresenterField<in AppVersionNeedUpdateActivity>> {
        val result: MutableList<PresenterField<in AppVersionNeedUpdateActivity>> =
            ArrayList<PresenterField<in AppVersionNeedUpdateActivity>>(1)

        result.add(
            PresenterFieldBinding()
        )

        return result
    }

    /**
     * The field name "presenter", a null tag and the presenter class identify this single binding.
     */
    inner class PresenterFieldBinding : PresenterField<Any>(
        "presenter",
        null,
        AppVersionUpdatePresenter::class.java
    ) {

        fun setPresenter(
            target: AppVersionNeedUpdateActivity,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws if Moxy passes a presenter of any other class.
            target.presenter = presenter as AppVersionUpdatePresenter
        }

        fun providePresenter(target: AppVersionNeedUpdateActivity): MvpPresenter<*> =
            target.providePresenter()

        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            setPresenter(target as AppVersionNeedUpdateActivity, presenter)
        }

        override fun providePresenter(target: Any): MvpPresenter<*> =
            providePresenter(target as AppVersionNeedUpdateActivity)
    }
}
