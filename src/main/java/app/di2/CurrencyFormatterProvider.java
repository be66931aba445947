/*
 * Builds an EventSourceManager over the EventSourceCache that CurrentUserProvider supplies,
 * through AnalyticsModule.
 */
package app.di2;

import app.analytics.source.EventSourceCache;
import app.analytics.source.EventSourceManager;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class CurrencyFormatterProvider implements InstanceProvider {
    public static EventSourceManager provide(AnalyticsModule module, EventSourceCache cache) {
        // The cache reference is forwarded unchanged, and a null module first throws
        // NullPointerException.
        return (EventSourceManager) Preconditions.checkProvidesResult(module.provideEventSource(cache));
    }
}
