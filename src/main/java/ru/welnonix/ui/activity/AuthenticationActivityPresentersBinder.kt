/*
 * Binds the Moxy presenter field mAuthPresenter to AuthenticationActivity. getPresenterFields
 * lists one field binder, providePresenter creates a new AuthenticationPresenter when one is
 * needed, and bind casts the presenter and assigns it to the activity's lateinit field.
 */
package ru.welnonix.ui.activity

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.welnonix.mvp.presenter.AuthenticationPresenter

class `AuthenticationActivity$$PresentersBinder` : PresenterBinder<AuthenticationActivity>() {

    override fun getPresenterFields(): List<PresenterField<in AuthenticationActivity>> {
        return listOf(MAuthPresenterBinder())
    }

    inner class MAuthPresenterBinder : PresenterField<AuthenticationActivity>(
        "mAuthPresenter",
        null,
        AuthenticationPresenter::class.java
    ) {
        override fun bind(authenticationActivity: AuthenticationActivity, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if a presenter of another type is passed.
            authenticationActivity.mAuthPresenter = presenter as AuthenticationPresenter
        }

        override fun providePresenter(authenticationActivity: AuthenticationActivity): MvpPresenter<*> {
            return AuthenticationPresenter()
        }
    }
}
