/*
 * Connects QRCodeAuthFragment's presenter field to Moxy. getPresenterFields returns one field
 * descriptor named "presenter": its providePresenter gets an instance from the fragment's
 * providePresenter, and bind casts that instance to QrCodeAuthPresenter and stores it in the
 * fragment's presenter field.
 */
package ru.welnonix.feature.loyalty.main.qr

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `QRCodeAuthFragment$$PresentersBinder` : PresenterBinder<QRCodeAuthFragment>() {

    inner class PresenterFieldBinder : PresenterField<QRCodeAuthFragment>("presenter", null, QrCodeAuthPresenter::class.java) {

        fun createPresenter(delegate: QRCodeAuthFragment): MvpPresenter<*> = delegate.providePresenter()

        fun assignPresenter(delegate: QRCodeAuthFragment, presenter: MvpPresenter<*>) {
            delegate.presenter = presenter as QrCodeAuthPresenter
        }

        override fun bind(delegate: QRCodeAuthFragment, presenter: MvpPresenter<*>) {
            assignPresenter(delegate, presenter)
        }

        override fun providePresenter(delegate: QRCodeAuthFragment): MvpPresenter<*> {
            return createPresenter(delegate)
        }
    }

    override fun getPresenterFields(): List<PresenterField<in QRCodeAuthFragment>> {
        return arrayListOf(PresenterFieldBinder())
    }
}
