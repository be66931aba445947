/*
 * Connects the fragment's two presenter properties to Moxy. Each nested field names a property and
 * its presenter class, creates a fresh presenter on request and writes the instance Moxy hands
 * back into the fragment, and getPresenterFields lists both fields for Moxy to process.
 */
package ru.welnonix.feature.loyalty.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.welnonix.feature.order.active_orders.ActiveOrdersBlockPresenter

class MainScreenFragmentPresentersBinder : PresenterBinder<MainScreenFragment>() {
    /**
     * bind casts the presenter it receives, so an instance of any other class would throw
     * ClassCastException.
     */
    class MainScreenPresenterField : PresenterField<MainScreenFragment>("mainScreenPresenter", null, MainScreenPresenter::class.java) {
        override fun bind(target: MainScreenFragment, presenter: MvpPresenter<*>) {
            target.mainScreenPresenter = presenter as MainScreenPresenter
        }

        override fun providePresenter(delegateTag: MainScreenFragment): MvpPresenter<*>? {
            // Builds a new presenter with no arguments; the fragment passed in is not used.
            return MainScreenPresenter()
        }
    }

    class ActiveOrdersBlockPresenterField : PresenterField<MainScreenFragment>("activeOrdersBlockPresenter", null, ActiveOrdersBlockPresenter::class.java) {
        override fun bind(target: MainScreenFragment, presenter: MvpPresenter<*>) {
            target.activeOrdersBlockPresenter = presenter as ActiveOrdersBlockPresenter
        }

        override fun providePresenter(delegateTag: MainScreenFragment): MvpPresenter<*>? {
            return ActiveOrdersBlockPresenter()
        }
    }

    /**
     * A new list is built on every call, holding one field for each presenter property.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in MainScreenFragment>> {
        return mutableListOf(
                MainScreenPresenterField(),
                ActiveOrdersBlockPresenterField()
        )
    }
}
