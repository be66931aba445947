/*
 * Builds an IAnalyticsCommander from four dependencies (user repository, analytics repository,
 * Android Context and preferences repository) by resolving each provider and passing the results
 * to the module's getAnalyticsCommander. Construction only stores references; nothing is resolved
 * until get(). The commander it yields is itself an input of the API-service factories in this
 * package, which take a Provider<IAnalyticsCommander>.
 */
package ru.welnonix.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import repository.AnalyticsRepository;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;

public final class AnalyticsModule_GetAnalyticsCommanderFactory implements Factory<IAnalyticsCommander>
{
    private final AnalyticsModule module;

    /**
     * The four providers follow the order in which the module method takes its parameters, and
     * get() forwards them positionally in that order.
     */
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<AnalyticsRepository> analyticsRepositoryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<PrefsRepository> prefsRepositoryProvider;

    public AnalyticsModule_GetAnalyticsCommanderFactory(
            AnalyticsModule module,
            Provider<UserRepository> userRepositoryProvider,
            Provider<AnalyticsRepository> analyticsRepositoryProvider,
            Provider<Context> contextProvider,
            Provider<PrefsRepository> prefsRepositoryProvider)
    {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
        this.contextProvider = contextProvider;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
    }

    @Override
    public IAnalyticsCommander get()
    {
        // Arguments are resolved left to right, so a failure in an earlier provider stops the
        // later ones from being asked; a null commander raises a NullPointerException.
        return Preconditions.checkNotNull(
                module.getAnalyticsCommander(
                        userRepositoryProvider.get(),
                        analyticsRepositoryProvider.get(),
                        contextProvider.get(),
                        prefsRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IAnalyticsCommander> create(
            AnalyticsModule module,
            Provider<UserRepository> userRepositoryProvider,
            Provider<AnalyticsRepository> analyticsRepositoryProvider,
            Provider<Context> contextProvider,
            Provider<PrefsRepository> prefsRepositoryProvider)
    {
        return new AnalyticsModule_GetAnalyticsCommanderFactory(
                module,
                userRepositoryProvider,
                analyticsRepositoryProvider,
                contextProvider,
                prefsRepositoryProvider);
    }
}
