/*
 * Connects AlriNoDialogActivity to its presenter. getPresenterFields returns a single field
 * descriptor keyed "presenter": its providePresenter builds the presenter, and its bind stores it
 * in the activity's lateinit field. That field must be bound before onCreate reads it.
 */
package ru.welnonix.ui.activity

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.AlriNoPresenter

class `AlriNoDialogActivity$$PresentersBinder` : moxy.PresenterBinder<AlriNoDialogActivity>() {

    override fun getPresenterFields(): List<PresenterField<in AlriNoDialogActivity>> {

        val presenterFields = ArrayList<PresenterField<in AlriNoDialogActivity>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder : PresenterField<AlriNoDialogActivity>("presenter", null, AlriNoPresenter::class.java) {

        override fun bind(target: AlriNoDialogActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of any other type is passed.
            target.presenter = presenter as AlriNoPresenter
        }

        /**
         * Each call creates a new AlriNoPresenter with no arguments.
         */
        override fun providePresenter(delegateProvider: AlriNoDialogActivity): MvpPresenter<*> = AlriNoPresenter()

    }
}
