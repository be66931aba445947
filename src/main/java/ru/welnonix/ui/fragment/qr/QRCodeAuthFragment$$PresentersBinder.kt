/*
 * Tells Moxy how to fill the presenter field of QRCodeAuthFragment. getPresenterFields returns one
 * PresenterField: its providePresenter creates a QrCodeAuthPresenter when Moxy needs one, and its
 * bind stores the presenter Moxy returns into target.presenter.
 */
package ru.welnonix.ui.fragment.qr

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.QrCodeAuthPresenter

class `QRCodeAuthFragment$$PresentersBinder` : moxy.PresenterBinder<QRCodeAuthFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in QRCodeAuthFragment>> {
        // Sized for the single presenter field this fragment declares.
        val list: MutableList<PresenterField<in QRCodeAuthFragment>> = ArrayList(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder : PresenterField<QRCodeAuthFragment>(
            "presenter",
            null,
            QrCodeAuthPresenter::class.java) {

        public override fun bind(target: QRCodeAuthFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field is registered with QrCodeAuthPresenter as its
            // class; any other presenter type would throw ClassCastException.
            target.presenter = presenter as QrCodeAuthPresenter
        }

        /**
         * Builds a fresh presenter with no arguments; target is not consulted.
         */
        public override fun providePresenter(target: QRCodeAuthFragment) = QrCodeAuthPresenter()

    }

}
