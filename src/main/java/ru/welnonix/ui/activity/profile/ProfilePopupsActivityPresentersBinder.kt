/*
 * Binds the Moxy presenter for ProfilePopupsActivity. It reports one presenter field, creates a
 * new ProfilePopupsPresenter on request and assigns it to the activity's lateinit presenter
 * property, which runCommand depends on.
 */
package ru.welnonix.ui.activity.profile

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.profile.ProfilePopupsPresenter

class ProfilePopupsActivityPresentersBinder : moxy.PresenterBinder<ProfilePopupsActivity>() {

    override fun getPresenterFields(): List<PresenterField<in ProfilePopupsActivity>> {
        val fields = ArrayList<PresenterField<in ProfilePopupsActivity>>(1)
        fields.add(PresenterBinder())
        return fields
    }

    inner class PresenterBinder : PresenterField<ProfilePopupsActivity>(
        "presenter",
        null,
        ProfilePopupsPresenter::class.java
        ) {

        override fun bind(activity: ProfilePopupsActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below only creates ProfilePopupsPresenter
            // instances.
            activity.presenter = presenter as ProfilePopupsPresenter
        }

        override fun providePresenter(activity: ProfilePopupsActivity): MvpPresenter<*> {
            return ProfilePopupsPresenter()
        }
    }
}
