/*
 * Constructs an IGeocodeService from a YandexNetworkClientImpl and a UserAddressMapper by
 * resolving both providers and passing them to the module's geocodeService. Its output is the
 * input that the check-address repository factory in this package consumes.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.model.api.api_impl.api_network.YandexNetworkClientImpl;
import ru.welnonix.model.api.api_interface.IGeocodeService;
import ru.welnonix.presentation.mapper.UserAddressMapper;

public final class ApiModule_GeocodeServiceFactory implements Factory<IGeocodeService>
{
    private final ApiModule module;

    /**
     * Typed to the concrete client class, not an interface, so that exact class must be bound for
     * this factory to be wired.
     */
    private final Provider<YandexNetworkClientImpl> networkClientProvider;
    private final Provider<UserAddressMapper> userAddressMapperProvider;

    public ApiModule_GeocodeServiceFactory(
            ApiModule module,
            Provider<YandexNetworkClientImpl> networkClientProvider,
            Provider<UserAddressMapper> userAddressMapperProvider)
    {
        this.module = module;
        this.networkClientProvider = networkClientProvider;
        this.userAddressMapperProvider = userAddressMapperProvider;
    }

    @Override
    public IGeocodeService get()
    {
        // The network client is obtained before the mapper; a null service from the module ends in
        // a NullPointerException.
        return Preconditions.checkNotNull(
                module.geocodeService(networkClientProvider.get(), userAddressMapperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IGeocodeService> create(
            ApiModule module,
            Provider<YandexNetworkClientImpl> networkClientProvider,
            Provider<UserAddressMapper> userAddressMapperProvider)
    {
        return new ApiModule_GeocodeServiceFactory(module, networkClientProvider, userAddressMapperProvider);
    }
}
