/*
 * Combines an upsale analytics store and the current user's prefs source into the
 * AnalyticsRepository that AnalyticsStorageInteractorProvider and CartCalculatorProvider use.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import local.UpsaleAnalyticsStore;
import repository.AnalyticsRepository;
import ru.welnonix.data.prefs.source.AppPrefsForCurrentUserDataSource;

public abstract class AppPrefsUserDataProvider implements InstanceProvider {
    public static AnalyticsRepository provide(AnalyticsModule module, UpsaleAnalyticsStore store,
            AppPrefsForCurrentUserDataSource source) {
        // Arguments keep the module's order, with the store first and then the source.
        return (AnalyticsRepository) Preconditions.checkProvidesResult(module.provideAnalyticsRepository(store, source));
    }
}
