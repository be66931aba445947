/*
 * Builds a MenuDeliveryInteractor from three dependencies: the user repository, the restaurant
 * repository and the menu manager. The constructor only stores their providers. Each get()
 * resolves all three and calls BasketModule.provideMenuDeliveryInteractor, so the module method
 * runs once per get() call.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.domain.interactor.MenuDeliveryInteractor;

public final class BasketModule_ProvideMenuDeliveryInteractorFactory implements Factory<MenuDeliveryInteractor> {
    private final BasketModule module;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;
    private final Provider<NewMenuManager> newMenuManagerProvider;

    /**
     * No dependency is resolved here, so creating the factory does not touch any repository. A
     * failing or null provider shows up only when get() is first called.
     */
    public BasketModule_ProvideMenuDeliveryInteractorFactory(BasketModule module, Provider<UserRepository> userRepositoryProvider, Provider<NewRestaurantRepository> newRestaurantRepositoryProvider, Provider<NewMenuManager> newMenuManagerProvider) {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
        this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
        this.newMenuManagerProvider = newMenuManagerProvider;
    }

    public static Factory<MenuDeliveryInteractor> create(BasketModule module, Provider<UserRepository> userRepositoryProvider, Provider<NewRestaurantRepository> newRestaurantRepositoryProvider, Provider<NewMenuManager> newMenuManagerProvider) {
        return new BasketModule_ProvideMenuDeliveryInteractorFactory(module, userRepositoryProvider, newRestaurantRepositoryProvider, newMenuManagerProvider);
    }

    @Override
    public MenuDeliveryInteractor get() {
        // Providers are called in argument order: user repository, then restaurant repository,
        // then menu manager. checkNotNull rejects a null interactor with a NullPointerException.
        return (MenuDeliveryInteractor) Preconditions.checkNotNull(module.provideMenuDeliveryInteractor(userRepositoryProvider.get(), newRestaurantRepositoryProvider.get(), newMenuManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
