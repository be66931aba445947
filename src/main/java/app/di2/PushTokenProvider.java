/*
 * Hands a Set to ObserversModule's provideObserverSet and returns the result as a
 * GlobalEventObserverStore.
 */
package app.di2;

import java.util.Set;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.analytics.GlobalEventObserverStore;

public abstract class PushTokenProvider implements InstanceProvider {
    public static GlobalEventObserverStore provide(ObserversModule module, Set set) {
        // The set is passed as is, and an empty set still reaches the module.
        return (GlobalEventObserverStore) Preconditions.checkProvidesResult(module.provideObserverSet(set));
    }
}
