package app.analytics

/**
 * An observer of app-wide events that starts observing when it is created and lives as long as
 * the process. The set of them is kept by [GlobalEventObserverStore].
 */
interface GlobalEventObserver
