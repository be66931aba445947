/*
 * Builds the map screen's view binding from the fragment's existing root view, so it can run only
 * after that fragment has created its view.
 */
package ru.welnonix.feature.restaurants.map

import app.ui.binding.MapScreenBinding

import kotlin.jvm.internal.Lambda

class MapScreenBindingFactory : Lambda<MapScreenBinding>(1), Function1<RestaurantsMapFragment, MapScreenBinding> {
    override fun invoke(fragment: RestaurantsMapFragment): MapScreenBinding {
        return MapScreenBinding.bind(fragment.requireView())
    }
}
