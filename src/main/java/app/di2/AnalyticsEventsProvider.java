package app.di2;

import app.network.calladapter.ErrorConvertingCallAdapterFactory;
import app.network.ping.PingService;
import app.network.rx.RxJavaCallAdapterFactory;

public abstract class AnalyticsEventsProvider implements u3.b_2 {
    /**
     * Both call adapter factories go to the shared RetrofitModule.INSTANCE, not to an injected
     * module.
     */
    public static PingService provideAnalyticsEvents(RxJavaCallAdapterFactory rxJavaCallAdapterFactory, ErrorConvertingCallAdapterFactory errorConvertingCallAdapterFactory) {
        return (PingService) u3.e_2.d(RetrofitModule.INSTANCE.provideApiService(rxJavaCallAdapterFactory, errorConvertingCallAdapterFactory));
    }
}
