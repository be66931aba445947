/*
 * Connects ProfileAddressesFragment to Moxy's presenter handling by describing its single
 * presenter field. Moxy calls providePresenter, which asks the fragment's own providePresenter
 * method for the presenter. It then calls bind, which stores that presenter in the fragment's
 * presenter property.
 */
package ru.welnonix.feature.profile.addresses

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ProfileAddressesFragment$$PresentersBinder` : PresenterBinder<ProfileAddressesFragment>() {

  override public fun getPresenterFields(): MutableList<PresenterField<in ProfileAddressesFragment>> {
    val presenters: MutableList<PresenterField<in ProfileAddressesFragment>> = ArrayList(1)
    presenters.add(PresenterFieldBinding())
    return presenters
  }

  inner class PresenterFieldBinding : PresenterField<ProfileAddressesFragment>("presenter", null,
      ProfileAddressesPresenter::class.java) {
    override fun bind(target: ProfileAddressesFragment, presenter: MvpPresenter<*>) {
      setPresenter(target, presenter)
    }

    override fun providePresenter(`delegated`: ProfileAddressesFragment): MvpPresenter<*>? {
      return createPresenter(`delegated`)
    }

    public fun setPresenter(`delegated`: ProfileAddressesFragment, presenter: MvpPresenter<*>) {
      // The unchecked cast throws ClassCastException for a presenter of any other class, so this
      // type must match the class given to PresenterField.
      `delegated`.presenter = presenter as ProfileAddressesPresenter
    }

    public fun createPresenter(`delegated`: ProfileAddressesFragment): MvpPresenter<*>? {
      return `delegated`.providePresenter()
    }
  }
}
