/*
 * Exposes the SourceTagHistory returned by AnalyticsModule.provideAnalyticsDefaults. It needs no
 * other input and throws NullPointerException on a null result.
 */
package app.di2;

import app.analytics3.SourceTagHistory;

public abstract class ProvideCartStateModule implements dagger.internal.Factory {
    public static SourceTagHistory provideCartState(AnalyticsModule analyticsModule) {
        return (SourceTagHistory) dagger.internal.Preconditions.checkNotNullFromProvides(analyticsModule.provideAnalyticsDefaults());
    }
}
