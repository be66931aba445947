/*
 * A Hilt module in the singleton component that supplies SessionEventHub; TimeSlotProvider calls
 * createClock on it directly.
 */
package app.di2;

import app.analytics.SessionEventHub;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public final class ClockProvider {
    @Provides
    @Singleton
    public final SessionEventHub createClock() {
        return new SessionEventHub();
    }
}
