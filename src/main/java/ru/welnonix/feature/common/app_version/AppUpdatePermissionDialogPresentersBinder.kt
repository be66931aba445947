/*
 * Tells Moxy how to create a presenter for AppUpdatePermissionDialog and how to attach it.
 * getPresenterFields returns one field, named "presenter". When needed, Moxy calls
 * providePresenter, which asks the dialog's own providePresenter for an instance. Later, bind
 * stores the presenter into the dialog's presenter property.
 */
package ru.welnonix.feature.common.app_version

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class AppUpdatePermissionDialogPresentersBinder : PresenterBinder<AppUpdatePermissionDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<in AppUpdatePermissionDialog>> =
        mutableListOf<PresenterField<in AppUpdatePermissionDialog>>(PresenterFieldBinder())

    inner class PresenterFieldBinder : PresenterField<AppUpdatePermissionDialog>(
        "presenter", null, AppUpdatePermissionPresenter::class.java
    ) {
        override fun bind(`object`: AppUpdatePermissionDialog, presenter: MvpPresenter<*>) {
            bindPresenter(`object`, presenter)
        }

        override fun providePresenter(`object`: AppUpdatePermissionDialog): MvpPresenter<*> {
            return createPresenter(`object`)
        }

        fun bindPresenter(`object`: AppUpdatePermissionDialog, presenter: MvpPresenter<*>) {
            // The unchecked cast throws if Moxy hands over a presenter of another type.
            `object`.presenter = presenter as AppUpdatePermissionPresenter
        }

        fun createPresenter(`object`: AppUpdatePermissionDialog): MvpPresenter<*> {
            return `object`.providePresenter()
        }
    }
}
