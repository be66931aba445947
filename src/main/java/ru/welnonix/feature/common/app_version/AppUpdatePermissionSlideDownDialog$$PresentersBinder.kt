/*
 * Tells Moxy how to fill the dialog's presenter field, describing exactly one field named
 * "presenter" with a null tag. Moxy obtains the instance through the dialog's providePresenter and
 * then assigns it through bind.
 */
package ru.welnonix.feature.common.app_version

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

@Suppress("unused")
class `AppUpdatePermissionSlideDownDialog$$PresentersBinder` : PresenterBinder<AppUpdatePermissionSlideDownDialog>() {

    override fun getPresenterFields() =
        ArrayList<PresenterField<in AppUpdatePermissionSlideDownDialog>>(1).apply {
            add(PresenterFieldBinding())
        }

    inner class PresenterFieldBinding : PresenterField<AppUpdatePermissionSlideDownDialog>(
        "presenter", null,
        AppUpdatePermissionPresenter::class.java
    ) {

        override fun bind(target: AppUpdatePermissionSlideDownDialog, presenter: MvpPresenter<*>) {
            // The cast fails if a presenter of any other type is passed in.
            target.presenter = presenter as AppUpdatePermissionPresenter
        }

        override fun providePresenter(target: AppUpdatePermissionSlideDownDialog): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

}
