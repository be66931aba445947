package app.di2;

import app.analytics.SessionEventHub;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class TimeSlotProvider implements InstanceProvider {
    /**
     * Every call yields the module's one SessionEventHub, because createClock always returns it.
     */
    public static SessionEventHub provide(ClockProvider clockProvider) {
        return (SessionEventHub) Preconditions.checkProvidesResult(clockProvider.createClock());
    }
}
