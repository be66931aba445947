/*
 * Creates the EventSourceCache from AnalyticsModule alone, and CurrencyFormatterProvider builds on
 * it.
 */
package app.di2;

import app.analytics.source.EventSourceCache;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class CurrentUserProvider implements InstanceProvider {
    public static EventSourceCache provide(AnalyticsModule module) {
        // Each call asks the module again.
        return (EventSourceCache) Preconditions.checkProvidesResult(module.provideEventSourceCache());
    }
}
