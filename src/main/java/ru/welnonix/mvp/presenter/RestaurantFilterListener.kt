package ru.welnonix.mvp.presenter

/**
 * Gets the restaurant filters the user applies on the main screen, so the restaurants map can
 * show only the matching restaurants.
 */
interface RestaurantFilterListener {

    /**
     * The order type changed, so the restaurant preselected on the map no longer applies.
     */
    fun onClearSelection()

    fun onFiltersChanged(
        nearest: Boolean,
        openNow: Boolean,
        wifi: Boolean,
        app: Boolean,
        delivery: Boolean,
        kingDrive: Boolean,
        childrenParty: Boolean,
        breakfast: Boolean,
        parking: Boolean,
        table: Boolean
    )
}
