package state

/**
 * The app's state that the restaurant alerts read.
 */
interface StateSource
