package app.di2;

import eventsource.EventSourceCache;
import eventsource.EventSourceManager;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class CurrencyFormatterProvider implements InstanceProvider {
    /**
     * Needs the EventSourceCache from CurrentUserProvider, so that provider runs first.
     */
    public static EventSourceManager provide(AnalyticsModule module, EventSourceCache cache) {
        return (EventSourceManager) Preconditions.checkProvidesResult(module.provideEventSource(cache));
    }
}
