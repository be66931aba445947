/*
 * Lets Moxy give ProfileCropAvatarActivity its CropAvatarPresenter through a single field binder.
 * providePresenter creates a new instance, and bind assigns it to the activity's presenter
 * property.
 */
package ru.welnonix.ui.activity.profile

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.CropAvatarPresenter

class ProfileCropAvatarActivityPresentersBinder : moxy.PresenterBinder<ProfileCropAvatarActivity>() {

    inner class PresenterBinder : PresenterField<ProfileCropAvatarActivity>(
        "presenter",
        null,
        CropAvatarPresenter::class.java
    ) {
        override fun bind(target: ProfileCropAvatarActivity, presenter: MvpPresenter<*>) {
            // If Moxy supplies a presenter of another type, this cast throws ClassCastException.
            target.presenter = presenter as CropAvatarPresenter
        }

        override fun providePresenter(delegateTarget: ProfileCropAvatarActivity): MvpPresenter<*> {
            return CropAvatarPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ProfileCropAvatarActivity>> {
        return mutableListOf(PresenterBinder())
    }
}
