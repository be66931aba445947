/*
 * Tells Moxy how to fill QRCodeTableFragment's presenter field. It exposes one PresenterField
 * named "presenter" with a null tag. Its providePresenter obtains the instance from the fragment's
 * own providePresenter, and its bind casts the instance and assigns it to the field.
 */
package ru.welnonix.feature.basket.details.take_out

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `QRCodeTableFragment$$PresentersBinder` : PresenterBinder<QRCodeTableFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in QRCodeTableFragment>> {
        val presenterFields: MutableList<PresenterField<in QRCodeTableFragment>> = java.util.ArrayList(1)
        presenterFields.add(PresenterBinding())
        return presenterFields
    }

    inner class PresenterBinding :
        PresenterField<QRCodeTableFragment>("presenter", null, QrCodeTablePresenter::class.java) {
        override fun bind(target: QRCodeTableFragment, presenter: MvpPresenter<*>) {
            bindPresenter(target, presenter)
        }

        override fun providePresenter(delegateTag: QRCodeTableFragment): MvpPresenter<*> {
            return createPresenter(delegateTag)
        }

        fun bindPresenter(target: QRCodeTableFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type.
            target.presenter = presenter as QrCodeTablePresenter
        }

        fun createPresenter(delegateTag: QRCodeTableFragment): MvpPresenter<*> {
            return delegateTag.providePresenter()
        }
    }


}
