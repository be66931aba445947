/*
 * Gets a SessionEventHub by calling ClockProvider.createClock, which constructs a new one on each
 * call.
 */
package app.di2;

import app.analytics.SessionEventHub;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class TimeSlotProvider implements InstanceProvider {
    public static SessionEventHub provide(ClockProvider clockProvider) {
        // A null ClockProvider throws NullPointerException.
        return (SessionEventHub) Preconditions.checkProvidesResult(clockProvider.createClock());
    }
}
