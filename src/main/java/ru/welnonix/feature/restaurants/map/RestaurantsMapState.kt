/*
 * A closed set of two map screen states, each a stateless singleton, so `when` checks can be
 * exhaustive.
 */
package ru.welnonix.feature.restaurants.map

sealed class RestaurantsMapState {
    object MapStateVariantA: RestaurantsMapState()
    object MapStateVariantB: RestaurantsMapState()
}
