/*
 * Lets Moxy create and attach SettingsFragment's presenter. It reports one presenter field, which
 * gets its instance from the fragment's own providePresenter and assigns it back to the fragment's
 * presenter property.
 */
package ru.welnonix.feature.settings

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SettingsFragment$$PresentersBinder` : PresenterBinder<SettingsFragment>() {
    /**
     * Returns a new list with exactly one entry on each call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in SettingsFragment>> {
        val fields = mutableListOf<PresenterField<in SettingsFragment>>()
        fields.add(SettingsPresenterField())
        return fields
    }

    /**
     * Describes the field named "presenter", with a null tag, for the SettingsPresenter type.
     */
    inner class SettingsPresenterField : PresenterField<SettingsFragment>(
        "presenter",
        null,
        SettingsPresenter::class.java
    ) {
        override fun bind(target: SettingsFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if Moxy supplies any presenter other than SettingsPresenter.
            target.presenter = presenter as SettingsPresenter
        }

        override fun providePresenter(target: SettingsFragment): MvpPresenter<*>? {
            // Delegates to the fragment, so the instance comes from its injected Provider.
            return target.providePresenter()
        }
    }
}
