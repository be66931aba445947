/*
 * Supplies the repository bound to SberbankRepository by passing three inputs to
 * RepositoryModule.getPaymentCardRepository. The inputs are a network API client, a
 * DbPaymentMapper and a PaymentDao, each taken from its own provider.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.SberbankRepository;
import ru.welnonix.data.room_db.db_access.dao.PaymentDao;
import ru.welnonix.data.room_db.mapper.DbPaymentMapper;
import ru.welnonix.domain.network.client.INetworkApiClient;
import ru.welnonix.gateway.client.api.ISberbankApi;

public final class RepositoryModule_GetPaymentCardRepositoryFactory implements Factory<SberbankRepository> {
    private final Provider<INetworkApiClient<ISberbankApi>> clientProvider;
    private final Provider<PaymentDao> daoProvider;
    private final Provider<DbPaymentMapper> mapperProvider;
    private final RepositoryModule module;

    /**
     * The constructor order is client, mapper, DAO, which differs from the field declaration
     * order. This order matches the arguments get() passes to the module, so create and direct
     * callers must follow it.
     */
    public RepositoryModule_GetPaymentCardRepositoryFactory(RepositoryModule repositoryModule, Provider<INetworkApiClient<ISberbankApi>> provider, Provider<DbPaymentMapper> provider2, Provider<PaymentDao> provider3) {
        this.module = repositoryModule;
        this.clientProvider = provider;
        this.mapperProvider = provider2;
        this.daoProvider = provider3;
    }

    @Override // javax.inject.Provider
    public SberbankRepository get() {
        // The client, mapper and DAO providers are queried left to right on every call, before the
        // module method runs. An exception in any of them skips the rest. A null result makes
        // checkNotNull throw NullPointerException with the message.
        return (SberbankRepository) Preconditions.checkNotNull(this.module.getPaymentCardRepository(this.clientProvider.get(), this.mapperProvider.get(), this.daoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that forwards all four arguments, in the same order, to the constructor.
     */
    public static Factory<SberbankRepository> create(RepositoryModule repositoryModule, Provider<INetworkApiClient<ISberbankApi>> provider, Provider<DbPaymentMapper> provider2, Provider<PaymentDao> provider3) {
        return new RepositoryModule_GetPaymentCardRepositoryFactory(repositoryModule, provider, provider2, provider3);
    }
}
