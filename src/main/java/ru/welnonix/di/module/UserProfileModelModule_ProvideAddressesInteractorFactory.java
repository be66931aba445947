/*
 * Supplies a DeliveryAddressInteractor by calling
 * UserProfileModelModule.provideAddressesInteractor with a user repository, a geocoding service
 * and a BasketRepository2. The three values are pulled from their providers only inside get(), in
 * that order, and a null interactor is rejected with NullPointerException.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor;
import ru.welnonix.model.api.api_interface.IGeocodeService;
import ru.welnonix.refactor.tmp.repository.BasketRepository2;

public final class UserProfileModelModule_ProvideAddressesInteractorFactory implements Factory<DeliveryAddressInteractor> {
    private final UserProfileModelModule module;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<IGeocodeService> iGeocodeServiceProvider;
    /**
     * Provider for the basket repository, the third argument to the module method.
     */
    private final Provider<BasketRepository2> basketRepositoryProvider;

    public UserProfileModelModule_ProvideAddressesInteractorFactory(
            UserProfileModelModule module,
            Provider<UserRepository> userRepositoryProvider,
            Provider<IGeocodeService> iGeocodeServiceProvider,
            Provider<BasketRepository2> basketRepositoryProvider) {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
        this.iGeocodeServiceProvider = iGeocodeServiceProvider;
        this.basketRepositoryProvider = basketRepositoryProvider;
    }

    @Override
    public DeliveryAddressInteractor get() {
        // Every call fetches all three dependencies again and asks the module for a new
        // interactor. Any sharing comes from the providers' or component's scoping, not from this
        // class.
        DeliveryAddressInteractor result =
                module.provideAddressesInteractor(
                        userRepositoryProvider.get(),
                        iGeocodeServiceProvider.get(),
                        basketRepositoryProvider.get());
        // Guards the non-null contract of the binding so consumers can use the interactor without
        // checking it.
        if (result == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    /**
     * Same as the constructor. The module given here is the one whose provideAddressesInteractor
     * builds every interactor returned.
     */
    public static Factory<DeliveryAddressInteractor> create(
            UserProfileModelModule module,
            Provider<UserRepository> userRepositoryProvider,
            Provider<IGeocodeService> iGeocodeServiceProvider,
            Provider<BasketRepository2> basketRepositoryProvider) {
        return new UserProfileModelModule_ProvideAddressesInteractorFactory(module, userRepositoryProvider, iGeocodeServiceProvider, basketRepositoryProvider);
    }
}
