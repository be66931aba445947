package app.di2;

import app.analytics.SessionEventHub;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public final class ClockProvider {
    private final SessionEventHub hub = new SessionEventHub();

    /**
     * Every call returns the one SessionEventHub this module holds, so all tabs share it.
     */
    @Provides
    public final SessionEventHub createClock() {
        return hub;
    }
}
