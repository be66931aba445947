/*
 * Tells Moxy how to fill WhatsNewActivity.presenter: the one field binder it lists creates a new
 * WhatsNewPresenter and assigns it to the activity.
 */
package ru.welnonix.ui.activity

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.WhatsNewPresenter

class WhatsNewActivityPresentersBinder : moxy.PresenterBinder<WhatsNewActivity>() {

    override fun getPresenterFields(): List<PresenterField<in WhatsNewActivity>> {
        // The capacity is one because the activity has exactly one injected presenter field.
        val fields = ArrayList<PresenterField<in WhatsNewActivity>>(1)
        fields.add(PresenterBinder())
        return fields
    }

    inner class PresenterBinder : PresenterField<WhatsNewActivity>(
        "presenter",
        null,
        WhatsNewPresenter::class.java
    ) {

        override fun bind(target: WhatsNewActivity, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy passes a presenter of any other type.
            target.presenter = presenter as WhatsNewPresenter
        }

        override fun providePresenter(delegateTag: WhatsNewActivity): MvpPresenter<*> {
            return WhatsNewPresenter()
        }
    }
}
