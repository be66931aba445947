/*
 * Lets Moxy fill the presenter property of AddUserNameActivity: getPresenterFields returns one
 * field binder, providePresenter builds a new AddUserNamePresenter, and bind writes it into the
 * activity.
 */
package ru.welnonix.ui.activity.profile

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.profile.AddUserNamePresenter

class AddUserNameActivityPresentersBinder : moxy.PresenterBinder<AddUserNameActivity>() {

    inner class PresenterBinder : PresenterField<AddUserNameActivity>(
        "presenter",
        null,
        AddUserNamePresenter::class.java
    ) {
        override fun bind(target: AddUserNameActivity, presenter: MvpPresenter<*>) {
            // The unchecked cast throws ClassCastException if Moxy passes any other presenter
            // type.
            target.presenter = presenter as AddUserNamePresenter
        }

        override fun providePresenter(delegateTarget: AddUserNameActivity): MvpPresenter<*> {
            return AddUserNamePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AddUserNameActivity>> {
        return mutableListOf(PresenterBinder())
    }
}
