/*
 * Supplies a YandexKassaPaymentInteractor by calling
 * PaymentModule.provideYandexKassaBonusInteractor with an IApiRest service, an INetworkApiClient
 * for IYandexKassaApiV2, a YandexKassaRepository and a UserRepository. The network client comes
 * through a provider of exactly the type returned by the Yandex money client factory in this
 * package. All four providers are fixed at construction and resolved in order on each get(), and
 * the result is null-checked before it is returned.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.data.repository.repository_interface.YandexKassaRepository;
import ru.welnonix.domain.interactor.payment.YandexKassaPaymentInteractor;
import ru.welnonix.domain.network.client.INetworkApiClient;
import ru.welnonix.model.api.api_interface.rest_schema.IApiRest;
import ru.welnonix.network.payment.api.IYandexKassaApiV2;

public final class PaymentModule_GetYandexKassaBonusInteractorFactory implements Factory<YandexKassaPaymentInteractor> {
    private final PaymentModule module;
    private final Provider<IApiRest> bkApiV1Provider;
    /**
     * Holds a provider of the client rather than the client itself, so the client is obtained from
     * it again on every get().
     */
    private final Provider<INetworkApiClient<IYandexKassaApiV2>> yandexApiClientProvider;
    private final Provider<YandexKassaRepository> yandexKassaRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public PaymentModule_GetYandexKassaBonusInteractorFactory(
            PaymentModule module,
            Provider<IApiRest> bkApiV1Provider,
            Provider<INetworkApiClient<IYandexKassaApiV2>> yandexApiClientProvider,
            Provider<YandexKassaRepository> yandexKassaRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider) {
        this.module = module;
        this.bkApiV1Provider = bkApiV1Provider;
        this.yandexApiClientProvider = yandexApiClientProvider;
        this.yandexKassaRepositoryProvider = yandexKassaRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * Static counterpart of the constructor, with the same parameter order and no checks.
     */
    public static Factory<YandexKassaPaymentInteractor> create(
            PaymentModule module,
            Provider<IApiRest> bkApiV1Provider,
            Provider<INetworkApiClient<IYandexKassaApiV2>> yandexApiClientProvider,
            Provider<YandexKassaRepository> yandexKassaRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider
    ) {
        return new PaymentModule_GetYandexKassaBonusInteractorFactory(
                module,
                bkApiV1Provider,
                yandexApiClientProvider,
                yandexKassaRepositoryProvider,
                userRepositoryProvider);
    }

    @Override public YandexKassaPaymentInteractor get() {
        // Calls the four providers left to right and hands their results to the module. A throwing
        // provider aborts the call before the module runs.
        YandexKassaPaymentInteractor yandexKassaPaymentInteractor =
                module.provideYandexKassaBonusInteractor(
                        bkApiV1Provider.get(),
                        yandexApiClientProvider.get(),
                        yandexKassaRepositoryProvider.get(),
                        userRepositoryProvider.get()
                );
        Preconditions.checkNotNull(yandexKassaPaymentInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return yandexKassaPaymentInteractor;
    }
}
