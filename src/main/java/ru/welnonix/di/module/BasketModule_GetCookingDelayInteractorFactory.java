/*
 * Supplies a CookingDelayInteractor by passing the NewRestaurantRepository from its provider to
 * BasketModule.getCookingDelayInteractor on every get() call, and keeps nothing between calls.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.mvp.model.model_impl.CookingDelayInteractor;

public final class BasketModule_GetCookingDelayInteractorFactory implements Factory<CookingDelayInteractor> {
    private final BasketModule module;
    private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;

    public BasketModule_GetCookingDelayInteractorFactory(BasketModule module, Provider<NewRestaurantRepository> newRestaurantRepositoryProvider) {
        this.module = module;
        this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
    }

    public static Factory<CookingDelayInteractor> create(BasketModule module, Provider<NewRestaurantRepository> newRestaurantRepositoryProvider) {
        return new BasketModule_GetCookingDelayInteractorFactory(module, newRestaurantRepositoryProvider);
    }

    @Override
    public CookingDelayInteractor get() {
        // The repository is fetched before the module method runs. A null result from
        // getCookingDelayInteractor becomes a NullPointerException carrying the stated message
        // instead of a null return.
        return (CookingDelayInteractor) Preconditions.checkNotNull(module.getCookingDelayInteractor(newRestaurantRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
