/*
 * Wraps AnalyticsModule's factory so that an AnalyticsRepository, such as the one
 * AppPrefsUserDataProvider supplies, becomes an AnalyticsStorageInteractor.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import repository.AnalyticsRepository;
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor;

public abstract class AnalyticsStorageInteractorProvider implements InstanceProvider {
    /**
     * Static and stateless: each call asks the module again, so any reuse of instances is up to
     * the module and its caller.
     */
    public static AnalyticsStorageInteractor provide(AnalyticsModule module, AnalyticsRepository repository) {
        return (AnalyticsStorageInteractor) Preconditions.checkProvidesResult(
                module.provideAnalyticsStorageInteractor(repository));
    }
}
