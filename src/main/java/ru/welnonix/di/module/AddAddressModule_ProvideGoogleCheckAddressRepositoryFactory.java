/*
 * Produces a CheckAddressRepository by passing the IGeocodeService from geocodeServiceProvider to
 * the module's provideGoogleCheckAddressRepository. Its output type matches what
 * AddAddressModule_ProvideAddAddressInteractorFactory takes, so an instance can serve as that
 * factory's checkAddressRepositoryProvider.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.delivery.CheckAddressRepository;
import ru.welnonix.model.api.api_interface.IGeocodeService;

public final class AddAddressModule_ProvideGoogleCheckAddressRepositoryFactory implements Factory<CheckAddressRepository>
{
    private final AddAddressModule module;

    private final Provider<IGeocodeService> geocodeServiceProvider;

    public AddAddressModule_ProvideGoogleCheckAddressRepositoryFactory(AddAddressModule module, Provider<IGeocodeService> geocodeServiceProvider)
    {
        this.module = module;
        this.geocodeServiceProvider = geocodeServiceProvider;
    }

    @Override
    public CheckAddressRepository get()
    {
        // The geocode service is resolved before the module is called, and a null repository is
        // turned into a NullPointerException with the given message.
        return Preconditions.checkNotNull(
                module.provideGoogleCheckAddressRepository(geocodeServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CheckAddressRepository> create(AddAddressModule module, Provider<IGeocodeService> geocodeServiceProvider)
    {
        return new AddAddressModule_ProvideGoogleCheckAddressRepositoryFactory(module, geocodeServiceProvider);
    }
}
