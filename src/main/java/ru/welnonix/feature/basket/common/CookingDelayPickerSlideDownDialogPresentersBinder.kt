/*
 * Connects the dialog's presenter field to Moxy. Moxy asks this binder for the list of presenter
 * fields and uses that field to create a presenter through the dialog's providePresenter method.
 * It then assigns the created presenter back to the dialog's presenter property. Only one field is
 * declared.
 */
package ru.welnonix.feature.basket.common

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CookingDelayPickerSlideDownDialog$$PresentersBinder` : PresenterBinder<CookingDelayPickerSlideDownDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CookingDelayPickerSlideDownDialog>> {
        // Capacity 1 matches the single presenter field declared on the dialog.
        val result: MutableList<PresenterField<in CookingDelayPickerSlideDownDialog>> = ArrayList<PresenterField<in CookingDelayPickerSlideDownDialog>>(1)
        val presenterField: PresenterField<in CookingDelayPickerSlideDownDialog> = this.PresenterBinding()
        result.add(presenterField)
        return result
    }

    /**
     * Describes the field with the name "presenter", null as the second argument, and
     * CookingDelayPickerPresenter as the presenter class.
     */
    inner class PresenterBinding : PresenterField<CookingDelayPickerSlideDownDialog>(
        "presenter",
        null,
        CookingDelayPickerPresenter::class.java
    ) {
        override fun bind(target: CookingDelayPickerSlideDownDialog, presenter: MvpPresenter<*>) {
            bindPresenter(target, presenter)
        }

        override fun providePresenter(target: CookingDelayPickerSlideDownDialog): MvpPresenter<*> {
            return providePresenterOf(target)
        }

        fun bindPresenter(
            target: CookingDelayPickerSlideDownDialog,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws ClassCastException if a presenter of another type is passed in.
            target.presenter = presenter as CookingDelayPickerPresenter
        }

        fun providePresenterOf(target: CookingDelayPickerSlideDownDialog): MvpPresenter<*> {
            // Delegates to the dialog's @ProvidePresenter method, which reads the lateinit
            // provider, so the dialog must already be injected.
            return target.providePresenter()
        }
    }
}
