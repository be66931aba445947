package state

/**
 * Marker of the states a view model emits and a screen renders.
 */
interface ViewState
