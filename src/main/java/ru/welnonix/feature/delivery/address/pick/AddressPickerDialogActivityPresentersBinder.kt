/*
 * Connects AddressPickerDialogActivity's presenter field to Moxy. It declares a single field named
 * "presenter", creates a new AddressPickerPopupPresenter when Moxy asks for one, and casts and
 * assigns it on bind.
 */
package ru.welnonix.feature.delivery.address.pick

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AddressPickerDialogActivity$$PresentersBinder` : PresenterBinder<AddressPickerDialogActivity>() {

    override fun getPresenterFields(): List<PresenterField<in AddressPickerDialogActivity>> {
        return arrayListOf<PresenterField<in AddressPickerDialogActivity>>(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : moxy.presenter.PresenterField<AddressPickerDialogActivity>("presenter", null, AddressPickerPopupPresenter::class.java) {

        override fun bind(target: AddressPickerDialogActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if any other presenter type is passed in.
            target.presenter = presenter as AddressPickerPopupPresenter
        }

        override fun providePresenter(target: AddressPickerDialogActivity): MvpPresenter<*> {
            return AddressPickerPopupPresenter()
        }
    }

}
