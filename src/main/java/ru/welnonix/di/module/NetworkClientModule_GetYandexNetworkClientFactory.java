/*
 * Supplies a YandexNetworkClientImpl from NetworkClientModule.provideYandexNetworkClient, a
 * no-argument module method, and returns the concrete class rather than an interface.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.welnonix.model.api.api_impl.api_network.YandexNetworkClientImpl;

public final class NetworkClientModule_GetYandexNetworkClientFactory implements Factory<YandexNetworkClientImpl> {
    private final NetworkClientModule module;

    public NetworkClientModule_GetYandexNetworkClientFactory(NetworkClientModule module) {
        this.module = module;
    }

    public static Factory<YandexNetworkClientImpl> create(NetworkClientModule module) {
        return new NetworkClientModule_GetYandexNetworkClientFactory(module);
    }

    @Override public YandexNetworkClientImpl get() {
        YandexNetworkClientImpl yandexNetworkClientImpl = module.provideYandexNetworkClient();
        // checkNotNull throws NullPointerException with the given message when the module returns
        // null. Otherwise the same reference is passed straight through.
        Preconditions.checkNotNull(yandexNetworkClientImpl, "Cannot return null from a non-@Nullable @Provides method");
        return yandexNetworkClientImpl;
    }
}
