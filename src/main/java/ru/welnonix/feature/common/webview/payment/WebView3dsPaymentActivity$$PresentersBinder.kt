/*
 * Connects the activity's presenter field to Moxy. The one PresenterField in the list obtains the
 * presenter from the activity's providePresenter and writes it back into the activity's presenter
 * property.
 */
package ru.welnonix.feature.common.webview.payment

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `WebView3dsPaymentActivity$$PresentersBinder` : PresenterBinder<WebView3dsPaymentActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in WebView3dsPaymentActivity>> = mutableListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding :
        PresenterField<WebView3dsPaymentActivity>(
            "presenter",
            null,
            WebView3dsPaymentPresenter::class.java,
        ) {
        override fun bind(
            target: WebView3dsPaymentActivity,
            presenter: MvpPresenter<*>,
        ) {
            // The cast throws if Moxy passes a presenter of any other type.
            target.presenter = presenter as WebView3dsPaymentPresenter
        }

        override fun providePresenter(target: WebView3dsPaymentActivity): MvpPresenter<*> = target.providePresenter()
    }
}
