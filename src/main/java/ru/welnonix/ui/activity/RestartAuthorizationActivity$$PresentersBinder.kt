/*
 * Tells Moxy how to fill RestartAuthorizationActivity's mPresenter field. Its single entry builds
 * a new RestartAuthorizationPresenter when Moxy asks for one, then stores the supplied presenter
 * in the activity.
 */
package ru.welnonix.ui.activity

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.RestartAuthorizationPresenter

class `RestartAuthorizationActivity$$PresentersBinder` : PresenterBinder<RestartAuthorizationActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in RestartAuthorizationActivity>> {
        return mutableListOf<PresenterField<in RestartAuthorizationActivity>>(MPresenterBinder())
    }

    inner class MPresenterBinder : PresenterField<RestartAuthorizationActivity>(
        "mPresenter",
        null,
        RestartAuthorizationPresenter::class.java
    ) {

        override fun bind(activity: RestartAuthorizationActivity, presenter: MvpPresenter<*>) {
            // The cast holds because the field entry names RestartAuthorizationPresenter as its
            // class.
            activity.mPresenter = presenter as RestartAuthorizationPresenter
        }

        override fun providePresenter(activity: RestartAuthorizationActivity): MvpPresenter<*> {
            return RestartAuthorizationPresenter()
        }
    }
}
