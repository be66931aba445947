/*
 * Registers the dialog's presenter field with Moxy. getPresenterFields lists one binding, which
 * gets a presenter from the dialog's providePresenter method and, once Moxy holds an instance,
 * assigns it to the dialog's presenter field.
 */
package ru.welnonix.feature.cart.common

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Presenters binder
 */
class CookingDelayPickerSlideDownDialogPresentersBinder() : PresenterBinder<CookingDelayPickerSlideDownDialog>() {
  override fun getPresenterFields(): MutableList<PresenterField<in CookingDelayPickerSlideDownDialog>> {
    val presenters = arrayListOf<PresenterField<in CookingDelayPickerSlideDownDialog>>()
    presenters.add(PresenterFieldBinding())
    return presenters
  }

  /**
   * Binding class for field [presenter:ru.welnonix.feature.cart.common.CookingDelayPickerPresenter] declared in [ru.welnonix.feature.cart.common.CookingDelayPickerSlideDownDialog]
   */
  inner class PresenterFieldBinding() : PresenterField<CookingDelayPickerSlideDownDialog>(
    "presenter",
    null,
    CookingDelayPickerPresenter::class.java
  ) {
    override fun bind(thiz: CookingDelayPickerSlideDownDialog, presenter: MvpPresenter<*>) {
      // The cast holds because this field is declared with CookingDelayPickerPresenter as its
      // presenter class, so Moxy hands back an instance of that type.
      thiz.presenter = presenter as CookingDelayPickerPresenter
    }

    override fun providePresenter(delegated: CookingDelayPickerSlideDownDialog):
        MvpPresenter<*> = delegated.providePresenter()
  }
}
