/*
 * Exposes the observer set it is constructed with as the store's observers.
 */
package app.analytics

class ObserverCollection(
    override val observers: Set<GlobalEventObserver>
) : GlobalEventObserverStore
