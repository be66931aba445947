/*
 * Supplies a YandexKassaRepository by resolving a network API client typed to IYandexKassaApiV2, a
 * PaymentDao and a DbPaymentMapper, then passing them to
 * RepositoryModule.provideYandexKassaRepository. Nothing is cached, so every get() queries all
 * three providers and invokes the module method anew.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.YandexKassaRepository;
import ru.welnonix.data.room_db.db_access.dao.PaymentDao;
import ru.welnonix.data.room_db.mapper.DbPaymentMapper;
import ru.welnonix.domain.network.client.INetworkApiClient;
import ru.welnonix.payment.kassa.api.IYandexKassaApiV2;

public final class RepositoryModule_GetYandexKassaRepositoryFactory implements Factory<YandexKassaRepository> {
    private final RepositoryModule module;
    /**
     * The type argument ties this client to IYandexKassaApiV2; a provider of a client for another
     * API interface would not compile here.
     */
    private final Provider<INetworkApiClient<IYandexKassaApiV2>> clientProvider;
    private final Provider<PaymentDao> paymentDaoProvider;
    private final Provider<DbPaymentMapper> mapperProvider;

    public RepositoryModule_GetYandexKassaRepositoryFactory(
            RepositoryModule repositoryModule,
            Provider<INetworkApiClient<IYandexKassaApiV2>> clientProvider,
            Provider<PaymentDao> paymentDaoProvider,
            Provider<DbPaymentMapper> mapperProvider) {
        this.module = repositoryModule;
        this.clientProvider = clientProvider;
        this.paymentDaoProvider = paymentDaoProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public YandexKassaRepository get() {
        // Arguments are resolved client first, then DAO, then mapper; an exception in one provider
        // stops the rest and skips the module call.
        YandexKassaRepository provideYandexKassaRepository = this.module.provideYandexKassaRepository(
                this.clientProvider.get(),
                this.paymentDaoProvider.get(),
                this.mapperProvider.get());
        if (provideYandexKassaRepository != null) {
            return provideYandexKassaRepository;
        }
        // Null from the module becomes a NullPointerException rather than a null repository.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<YandexKassaRepository> create(
            RepositoryModule repositoryModule,
            Provider<INetworkApiClient<IYandexKassaApiV2>> clientProvider,
            Provider<PaymentDao> paymentDaoProvider,
            Provider<DbPaymentMapper> mapperProvider) {
        return new RepositoryModule_GetYandexKassaRepositoryFactory(
                repositoryModule, clientProvider, paymentDaoProvider, mapperProvider);
    }
}
