package app.analytics

/**
 * Holds every [GlobalEventObserver] for the lifetime of the application, so that they are created
 * at start and never collected.
 */
interface GlobalEventObserverStore {
    val observers: Set<GlobalEventObserver>
}
