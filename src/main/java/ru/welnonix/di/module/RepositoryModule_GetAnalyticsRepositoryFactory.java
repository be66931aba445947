/*
 * Supplies AnalyticsRepository by fetching an UpSaleAnalyticsDao from its provider and passing it
 * to RepositoryModule.getAnalyticsRepository.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import repository.AnalyticsRepository;
import ru.welnonix.data.room_db.db_access.dao.UpSaleAnalyticsDao;

public final class RepositoryModule_GetAnalyticsRepositoryFactory implements Factory<AnalyticsRepository> {
    private final RepositoryModule module;
    private final Provider<UpSaleAnalyticsDao> upSaleAnalyticsDaoProvider;

    public RepositoryModule_GetAnalyticsRepositoryFactory(RepositoryModule repositoryModule, Provider<UpSaleAnalyticsDao> provider) {
        this.module = repositoryModule;
        this.upSaleAnalyticsDaoProvider = provider;
    }

    @Override // javax.inject.Provider
    public AnalyticsRepository get() {
        // The DAO provider is queried on every call, before the module method runs. An exception
        // from it stops the call early. A null repository from the module fails with
        // NullPointerException carrying the message rather than returning null.
        return (AnalyticsRepository) Preconditions.checkNotNull(this.module.getAnalyticsRepository(this.upSaleAnalyticsDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Forwards both arguments unchanged to the constructor.
     */
    public static Factory<AnalyticsRepository> create(RepositoryModule repositoryModule, Provider<UpSaleAnalyticsDao> provider) {
        return new RepositoryModule_GetAnalyticsRepositoryFactory(repositoryModule, provider);
    }
}
