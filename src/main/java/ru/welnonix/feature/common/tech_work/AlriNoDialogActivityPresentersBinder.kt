/*
 * Tells Moxy how to fill AlriNoDialogActivity.presenter. providePresenter asks the activity's own
 * providePresenter for a new instance, and bind casts the presenter that Moxy holds and assigns it
 * to the field.
 */
package ru.welnonix.feature.common.tech_work

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class AlriNoDialogActivityPresentersBinder : PresenterBinder<AlriNoDialogActivity>() {
    override fun getPresenterFields() = mutableListOf<PresenterField<in AlriNoDialogActivity>>(
        PresenterFieldBinding()
    )

    /**
     * The tag "presenter" names the field. If bind gets a presenter of another class, the cast
     * throws ClassCastException.
     */
    inner class PresenterFieldBinding : PresenterField<AlriNoDialogActivity>(
        "presenter",
        null,
        AlriNoPresenter::class.java
    ) {
        private fun AlriNoDialogActivity.setPresenterField(presenter: MvpPresenter<*>) {
            this.presenter = presenter as AlriNoPresenter
        }

        private fun AlriNoDialogActivity.providePresenterFrom(): MvpPresenter<*> = providePresenter()

        override fun bind(target: AlriNoDialogActivity, presenter: MvpPresenter<*>) = target.setPresenterField(presenter)

        override fun providePresenter(delegated: AlriNoDialogActivity): MvpPresenter<*> = delegated.providePresenterFrom()
    }
}
