/*
 * Creates a GetPromoCouponsInteractor via PromoModule.providePromoCouponsInteractor from three
 * provided dependencies: a PromoRepository, a BasketInteractor and a CouponRepository. The
 * providers are stored at construction and read on each get() in that order, and a null interactor
 * from the module is rejected.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.CouponRepository;
import ru.welnonix.data.repository.repository_interface.PromoRepository;
import ru.welnonix.domain.interactor.GetPromoCouponsInteractor;
import ru.welnonix.refactor.interactor.BasketInteractor;

public final class PromoModule_GetPromoCouponsInteractorFactory implements Factory<GetPromoCouponsInteractor> {
    private final PromoModule module;
    private final Provider<PromoRepository> promoRepositoryProvider;
    /**
     * Supplies a BasketInteractor, which the module receives as its second argument.
     */
    private final Provider<BasketInteractor> basketRepositoryProvider;
    private final Provider<CouponRepository> couponRepositoryProvider;

    public PromoModule_GetPromoCouponsInteractorFactory(
            PromoModule module,
            Provider<PromoRepository> promoRepositoryProvider,
            Provider<BasketInteractor> basketRepositoryProvider,
            Provider<CouponRepository> couponRepositoryProvider
    ) {
        this.module = module;
        this.promoRepositoryProvider = promoRepositoryProvider;
        this.basketRepositoryProvider = basketRepositoryProvider;
        this.couponRepositoryProvider = couponRepositoryProvider;
    }

    public static Factory<GetPromoCouponsInteractor> create(
            PromoModule module,
            Provider<PromoRepository> promoRepositoryProvider,
            Provider<BasketInteractor> basketRepositoryProvider,
            Provider<CouponRepository> couponRepositoryProvider
    ) {
        // Wraps the constructor with arguments in the same order. Each argument has a distinct
        // type, so swapping two would not compile.
        return new PromoModule_GetPromoCouponsInteractorFactory(
                module,
                promoRepositoryProvider,
                basketRepositoryProvider,
                couponRepositoryProvider
        );
    }

    @Override
    public GetPromoCouponsInteractor get() {
        // All three providers are resolved before the module call. An exception from one stops the
        // later providers and the module.
        GetPromoCouponsInteractor interactor = module.providePromoCouponsInteractor(
                promoRepositoryProvider.get(),
                basketRepositoryProvider.get(),
                couponRepositoryProvider.get()
        );
        Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
