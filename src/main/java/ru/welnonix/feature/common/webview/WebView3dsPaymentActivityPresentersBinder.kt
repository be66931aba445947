/*
 * Tells moxy how to fill the activity's presenter field. It declares one field, named "presenter"
 * and typed WebView3dsPaymentPresenter, gets each instance from the activity's providePresenter
 * and writes it straight into the activity's lateinit property.
 */
package ru.welnonix.feature.common.webview

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `WebView3dsPaymentActivity$$PresentersBinder`: PresenterBinder<WebView3dsPaymentActivity>() {
    override fun getPresenterFields(): List<PresenterField<in WebView3dsPaymentActivity>> {
        // The capacity is 1 because the list holds only this one field.
        return ArrayList<PresenterField<in WebView3dsPaymentActivity>>(1).apply { add(PresenterFieldBinding()) }
    }

    inner class PresenterFieldBinding : PresenterField<WebView3dsPaymentActivity>("presenter", null,
        WebView3dsPaymentPresenter::class.java) {
        override fun bind(viewS: WebView3dsPaymentActivity, presenterS: MvpPresenter<*>?) {
            bindPresenter(viewS, presenterS)
        }

        override fun providePresenter(viewS: WebView3dsPaymentActivity): MvpPresenter<*> = obtainPresenter(viewS)

        fun bindPresenter(obj: WebView3dsPaymentActivity, presenter: MvpPresenter<*>?) {
            // The unchecked cast throws if the presenter is null or of another type.
            obj.presenter = presenter as WebView3dsPaymentPresenter
        }

        fun obtainPresenter(obj: WebView3dsPaymentActivity): MvpPresenter<*> = obj.providePresenter()
    }
}
