package app.di2;

import app.analytics.SessionEventHub;

public final class ClockProvider {
    /**
     * Every call constructs a new SessionEventHub, and nothing is stored.
     */
    public final SessionEventHub createClock() {
        return new SessionEventHub();
    }
}
