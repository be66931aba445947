package ru.welnonix.ui.view.map

/**
 * Told when a finger touches or leaves the map of [MapFragmentWithSwipeIntercept].
 */
interface MapSwipeListener {
    fun onMapSwiped()
}
