/*
 * Supplies a PingService that RetrofitModule builds from the RxJava and error-converting call
 * adapter factories, failing fast on a null result.
 */
package app.di2;

import app.network.calladapter.ErrorConvertingCallAdapterFactory;
import app.network.ping.PingService;
import app.network.rx.RxJavaCallAdapterFactory;

public abstract class AnalyticsEventsProvider implements dagger.internal.Factory {
    public static PingService provideAnalyticsEvents(RxJavaCallAdapterFactory rxJavaCallAdapterFactory, ErrorConvertingCallAdapterFactory errorConvertingCallAdapterFactory) {
        // RetrofitModule is reached through its static INSTANCE field, not a module parameter, and
        // the two adapter factories are passed in the order received.
        return (PingService) dagger.internal.Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideApiService(rxJavaCallAdapterFactory, errorConvertingCallAdapterFactory));
    }
}
