/*
 * Supplies PromoModel instances to the injection graph by taking one value from each of four
 * dependency providers and passing them to PromoModule.getPromoModel. The module and the four
 * providers are fixed at construction and never change. Each get() call resolves every provider
 * again and rejects a null result instead of returning it.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.data.repository.repository_interface.PromoRepository;
import ru.welnonix.mvp.model.common.PromoModel;

public final class PromoModule_GetPromoModelInstanceFactory implements Factory<PromoModel> {
    private final Provider<NewMenuManager> newMenuManagerProvider;
    private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;
    private final Provider<PersistenceManager> persistenceManagerProvider;
    private final PromoModule promoModule;
    private final Provider<PromoRepository> promoRepositoryProvider;

    /**
     * The parameter order is persistence manager, promo repository, restaurant repository, menu
     * manager. get() passes values to the module in this same order, so callers of this
     * constructor or of create must keep it.
     */
    public PromoModule_GetPromoModelInstanceFactory(PromoModule promoModuleModule, Provider<PersistenceManager> provider, Provider<PromoRepository> provider2, Provider<NewRestaurantRepository> provider3, Provider<NewMenuManager> provider4) {
        this.promoModule = promoModuleModule;
        this.persistenceManagerProvider = provider;
        this.promoRepositoryProvider = provider2;
        this.newRestaurantRepositoryProvider = provider3;
        this.newMenuManagerProvider = provider4;
    }

    @Override // javax.inject.Provider
    public PromoModel get() {
        // Java evaluates the four provider calls left to right before getPromoModel runs. If one
        // of them throws, the later providers and the module method are skipped. A null from
        // getPromoModel makes checkNotNull throw NullPointerException with the given message.
        return (PromoModel) Preconditions.checkNotNull(this.promoModule.getPromoModel(this.persistenceManagerProvider.get(), this.promoRepositoryProvider.get(), this.newRestaurantRepositoryProvider.get(), this.newMenuManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that only forwards its five arguments, in the same order, to the
     * constructor.
     */
    public static Factory<PromoModel> create(PromoModule promoModuleModule, Provider<PersistenceManager> provider, Provider<PromoRepository> provider2, Provider<NewRestaurantRepository> provider3, Provider<NewMenuManager> provider4) {
        return new PromoModule_GetPromoModelInstanceFactory(promoModuleModule, provider, provider2, provider3, provider4);
    }
}
