/*
 * Tells Moxy that WhatsNewActivity has one presenter field, "presenter", of type
 * WhatsNewPresenter. providePresenter builds a new presenter, and bind casts the presenter Moxy
 * hands back and stores it into the activity's field.
 */
package ru.welnonix.feature.common.whats_new

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `WhatsNewActivity$$PresentersBinder` : PresenterBinder<WhatsNewActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in WhatsNewActivity>> = mutableListOf<PresenterField<in WhatsNewActivity>>().apply {
        add(PresenterFieldBinder())
    }
    inner class PresenterFieldBinder : PresenterField<WhatsNewActivity>(
        "presenter",
        null,
        WhatsNewPresenter::class.java
    ) {
        override fun bind(target: WhatsNewActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as WhatsNewPresenter
        }
        override fun providePresenter(target: WhatsNewActivity): MvpPresenter<*> =
            WhatsNewPresenter()
    }
}
