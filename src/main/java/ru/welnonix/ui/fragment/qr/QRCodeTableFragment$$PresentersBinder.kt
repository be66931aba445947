/*
 * Tells Moxy how to fill the presenter field of QRCodeTableFragment. getPresenterFields returns
 * one PresenterField: its providePresenter creates a QrCodeTablePresenter when Moxy needs one, and
 * its bind stores the presenter Moxy returns into target.presenter.
 */
package ru.welnonix.ui.fragment.qr

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.QrCodeTablePresenter

class `QRCodeTableFragment$$PresentersBinder` : moxy.PresenterBinder<QRCodeTableFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in QRCodeTableFragment>> {
        // Sized for the single presenter field this fragment declares.
        val list: MutableList<PresenterField<in QRCodeTableFragment>> = ArrayList(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder : PresenterField<QRCodeTableFragment>(
            "presenter",
            null,
            QrCodeTablePresenter::class.java) {

        public override fun bind(target: QRCodeTableFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field is registered with QrCodeTablePresenter as its
            // class; another type would throw ClassCastException.
            target.presenter = presenter as QrCodeTablePresenter
        }

        /**
         * Builds a fresh presenter with no arguments; target is not consulted.
         */
        public override fun providePresenter(target: QRCodeTableFragment) = QrCodeTablePresenter()

    }

}
