/*
 * Supplies CouponModel instances by fetching an ApiService, UserRepository, CouponRepository,
 * NewMenuManager and PromoRepository from their providers and passing them to
 * CouponModule.getCouponModelInstance. Construction only stores references. Each get() call
 * fetches all five dependencies again, calls the module method and refuses a null result.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_interface.CouponRepository;
import ru.welnonix.data.repository.repository_interface.PromoRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.mvp.model.model_interface.CouponModel;

/**
 * Caches nothing, so every get() runs the module method again; any reuse of a single CouponModel
 * has to come from outside this class.
 */
public final class CouponModule_GetCouponModelInstanceFactory implements Factory<CouponModel> {
    private final CouponModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<CouponRepository> couponRepositoryProvider;
    private final Provider<NewMenuManager> newMenuManagerProvider;
    private final Provider<PromoRepository> promoRepositoryProvider;

    public CouponModule_GetCouponModelInstanceFactory(CouponModule module, Provider<ApiService> apiServiceProvider, Provider<UserRepository> userRepositoryProvider, Provider<CouponRepository> couponRepositoryProvider, Provider<NewMenuManager> newMenuManagerProvider, Provider<PromoRepository> promoRepositoryProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.couponRepositoryProvider = couponRepositoryProvider;
        this.newMenuManagerProvider = newMenuManagerProvider;
        this.promoRepositoryProvider = promoRepositoryProvider;
    }

    /**
     * Same as calling the constructor, but typed as Factory<CouponModel>.
     */
    public static Factory<CouponModel> create(CouponModule module, Provider<ApiService> apiServiceProvider, Provider<UserRepository> userRepositoryProvider, Provider<CouponRepository> couponRepositoryProvider, Provider<NewMenuManager> newMenuManagerProvider, Provider<PromoRepository> promoRepositoryProvider) {
        return new CouponModule_GetCouponModelInstanceFactory(module, apiServiceProvider, userRepositoryProvider, couponRepositoryProvider, newMenuManagerProvider, promoRepositoryProvider);
    }

    /**
     * Dependencies are fetched left to right, in the module method's parameter order; a provider
     * that throws stops the call before getCouponModelInstance runs.
     */
    @Override
    public CouponModel get() {
        CouponModel couponModel = this.module.getCouponModelInstance(this.apiServiceProvider.get(), this.userRepositoryProvider.get(), this.couponRepositoryProvider.get(), this.newMenuManagerProvider.get(), this.promoRepositoryProvider.get());
        // A null from getCouponModelInstance becomes a NullPointerException carrying this message
        // instead of being returned.
        Preconditions.checkNotNull(couponModel, "Cannot return null from a non-@Nullable @Provides method");
        return couponModel;
    }
}
