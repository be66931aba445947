/*
 * Builds an AddDeliveryAddressInteractor on each get() by pulling a UserRepository and a
 * CheckAddressRepository from their providers and passing them to the module's
 * provideAddAddressInteractor. The providers are stored unchanged at construction, so the factory
 * follows whatever behaviour those providers carry; create is just a static path to the
 * constructor.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.delivery.CheckAddressRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.domain.interactor.address.AddDeliveryAddressInteractor;

public final class AddAddressModule_ProvideAddAddressInteractorFactory implements Factory<AddDeliveryAddressInteractor>
{
    private final AddAddressModule module;

    /**
     * Kept as providers rather than instances so the dependencies are resolved at each get(), not
     * when the factory is built.
     */
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<CheckAddressRepository> checkAddressRepositoryProvider;

    public AddAddressModule_ProvideAddAddressInteractorFactory(AddAddressModule module,
                                                               Provider<UserRepository> userRepositoryProvider,
                                                               Provider<CheckAddressRepository> checkAddressRepositoryProvider)
    {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
        this.checkAddressRepositoryProvider = checkAddressRepositoryProvider;
    }

    @Override
    public AddDeliveryAddressInteractor get()
    {
        // Java evaluates arguments left to right, so the user repository is requested before the
        // check-address repository, and a failure in the first stops the second from being asked.
        AddDeliveryAddressInteractor result = module.provideAddAddressInteractor(userRepositoryProvider.get(), checkAddressRepositoryProvider.get());
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AddDeliveryAddressInteractor> create(AddAddressModule module,
                                                               Provider<UserRepository> userRepositoryProvider,
                                                               Provider<CheckAddressRepository> checkAddressRepositoryProvider)
    {
        return new AddAddressModule_ProvideAddAddressInteractorFactory(module, userRepositoryProvider, checkAddressRepositoryProvider);
    }
}
