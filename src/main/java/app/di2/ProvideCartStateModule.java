package app.di2;

import app.analytics3.SourceTagHistory;

public abstract class ProvideCartStateModule implements u3.b_2 {
    /**
     * SourceTagHistory comes from provideAnalyticsDefaults, which takes no arguments.
     */
    public static SourceTagHistory provideCartState(AnalyticsModule analyticsModule) {
        return (SourceTagHistory) u3.e_2.d(analyticsModule.provideAnalyticsDefaults());
    }
}
