/*
 * Builds a new DeliveryAddressInteractor on every get(). It fetches a UserRepository, an
 * IGeocodeService and a BasketRepository2 from its three providers and passes them to the
 * constructor in that order.
 */
package ru.welnonix.domain.interactor.address;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.model.api.api_interface.IGeocodeService;
import ru.welnonix.refactor.tmp.repository.BasketRepository2;

public final class DeliveryAddressInteractor_Factory implements Factory<DeliveryAddressInteractor> {
    private final Provider<BasketRepository2> basketRepositoryProvider;
    private final Provider<IGeocodeService> iGeocodeServiceProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * Parameters come in the order user repository, geocode service, basket repository, which
     * differs from the field declaration order. create() and get() both follow this constructor
     * order, so callers must supply the providers in this sequence.
     */
    public DeliveryAddressInteractor_Factory(Provider<UserRepository> provider, Provider<IGeocodeService> provider2, Provider<BasketRepository2> provider3) {
        this.userRepositoryProvider = provider;
        this.iGeocodeServiceProvider = provider2;
        this.basketRepositoryProvider = provider3;
    }

    public static Factory<DeliveryAddressInteractor> create(Provider<UserRepository> provider, Provider<IGeocodeService> provider2, Provider<BasketRepository2> provider3) {
        return new DeliveryAddressInteractor_Factory(provider, provider2, provider3);
    }

    @Override
    public DeliveryAddressInteractor get() {
        return new DeliveryAddressInteractor(this.userRepositoryProvider.get(), this.iGeocodeServiceProvider.get(), this.basketRepositoryProvider.get());
    }
}
