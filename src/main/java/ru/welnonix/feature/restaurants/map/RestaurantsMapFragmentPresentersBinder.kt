/*
 * Connects the map fragment to its presenter for the Moxy framework. getPresenterFields returns
 * one field descriptor with the tag "presenter". Moxy calls providePresenter on it, which asks the
 * fragment to build the presenter, and then calls bind, which stores the presenter back into the
 * fragment.
 */
package ru.welnonix.feature.restaurants.map

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class RestaurantsMapFragmentPresentersBinder : PresenterBinder<RestaurantsMapFragment>() {

    inner class PresenterFieldBinding : PresenterField<RestaurantsMapFragment>(
        "presenter",
        null,
        RestaurantsMapPresenter::class.java
    ) {

        override fun bind(fragment: RestaurantsMapFragment, presenter: MvpPresenter<*>) {
            setPresenter(fragment, presenter)
        }

        fun setPresenter(fragment: RestaurantsMapFragment, presenter: MvpPresenter<*>) {
            // The unchecked cast holds because the only presenter Moxy hands back for this field
            // is the one built by createPresenter.
            fragment.presenter = presenter as RestaurantsMapPresenter
        }

        override fun providePresenter(fragment: RestaurantsMapFragment): MvpPresenter<*> {
            return createPresenter(fragment)
        }

        fun createPresenter(fragment: RestaurantsMapFragment): MvpPresenter<*> {
            // The fragment builds the presenter itself, so whatever that presenter needs comes
            // from the fragment.
            return fragment.createRestaurantsMapPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in RestaurantsMapFragment>> {
        // A new descriptor is built on every call; it holds no state of its own.
        return mutableListOf(PresenterFieldBinding())
    }
}
