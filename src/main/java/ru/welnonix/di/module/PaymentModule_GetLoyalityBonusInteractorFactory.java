/*
 * Creates a LoyalityBonusInteractor through PaymentModule.provideLoyalityBonusInteractor, feeding
 * it a UserRepository, a LoyaltyBonusRepository, a BasketRepository2 and an ApiService drawn from
 * providers. The four providers are held from construction and resolved only inside get(), in that
 * fixed order. The module's result is then checked for null before it is handed back. The
 * PaymentInteractor factory in this package takes a provider of this same interactor type.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.LoyaltyBonusRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.refactor.tmp.repository.BasketRepository2;

public final class PaymentModule_GetLoyalityBonusInteractorFactory implements Factory<LoyalityBonusInteractor> {
    private final PaymentModule module;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<LoyaltyBonusRepository> loyalityBonusRepositoryProvider;
    /**
     * The basket dependency is requested as BasketRepository2 and reaches the module as its third
     * argument.
     */
    private final Provider<BasketRepository2> basketRepositoryProvider;
    private final Provider<ApiService> apiServiceProvider;

    public PaymentModule_GetLoyalityBonusInteractorFactory(
            PaymentModule module,
            Provider<UserRepository> userRepositoryProvider,
            Provider<LoyaltyBonusRepository> loyalityBonusRepositoryProvider,
            Provider<BasketRepository2> basketRepositoryProvider,
            Provider<ApiService> apiServiceProvider
    ) {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
        this.loyalityBonusRepositoryProvider = loyalityBonusRepositoryProvider;
        this.basketRepositoryProvider = basketRepositoryProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    /**
     * Static creator that takes its arguments in constructor order and performs no validation of
     * its own.
     */
    public static Factory<LoyalityBonusInteractor> create(
            PaymentModule module,
            Provider<UserRepository> userRepositoryProvider,
            Provider<LoyaltyBonusRepository> loyalityBonusRepositoryProvider,
            Provider<BasketRepository2> basketRepositoryProvider,
            Provider<ApiService> apiServiceProvider
    ) {
        return new PaymentModule_GetLoyalityBonusInteractorFactory(
                module,
                userRepositoryProvider,
                loyalityBonusRepositoryProvider,
                basketRepositoryProvider,
                apiServiceProvider
        );
    }

    @Override
    public LoyalityBonusInteractor get() {
        // Each call resolves all four dependencies again from their providers, so sharing depends
        // on how those providers are scoped. The first provider to throw stops the rest.
        LoyalityBonusInteractor loyalityBonusInteractor =
                module.provideLoyalityBonusInteractor(
                        userRepositoryProvider.get(),
                        loyalityBonusRepositoryProvider.get(),
                        basketRepositoryProvider.get(),
                        apiServiceProvider.get()
                );
        Preconditions.checkNotNull(loyalityBonusInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return loyalityBonusInteractor;
    }
}
