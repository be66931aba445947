/*
 * Produces a BannerInteractor for injection from four inputs: a BannerCounterDao, a
 * BannerRepository, a PromoRepository and a UserModel. It hands them to
 * MainMenuModelModule.bannerInteractor(). Providers are captured at construction and only resolved
 * inside get(), so each request triggers fresh provider lookups and a fresh module call. A null
 * result from the module is rejected.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.BannerRepository;
import ru.welnonix.data.repository.repository_interface.PromoRepository;
import ru.welnonix.data.room_db.db_access.dao.v3.BannerCounterDao;
import ru.welnonix.domain.interactor.BannerInteractor;
import ru.welnonix.mvp.model.model_impl.UserModel;

public final class MainMenuModelModule_ProvideBannerInteractorFactory implements Factory<BannerInteractor> {
    private final MainMenuModelModule module;
    private final Provider<BannerCounterDao> bannerCounterDaoProvider;
    private final Provider<BannerRepository> bannerRepositoryProvider;
    private final Provider<PromoRepository> promoRepositoryProvider;
    private final Provider<UserModel> userModelProvider;

    /**
     * Only assigns fields and resolves nothing yet, so constructing the factory cannot fail on a
     * dependency that is not ready.
     */
    public MainMenuModelModule_ProvideBannerInteractorFactory(MainMenuModelModule module,
                                                               Provider<BannerCounterDao> bannerCounterDaoProvider, 
                                                               Provider<BannerRepository> bannerRepositoryProvider,
                                                               Provider<PromoRepository> promoRepositoryProvider,
                                                               Provider<UserModel> userModelProvider) {

        this.module = module;
        this.bannerCounterDaoProvider = bannerCounterDaoProvider;
        this.bannerRepositoryProvider = bannerRepositoryProvider;
        this.promoRepositoryProvider = promoRepositoryProvider;
        this.userModelProvider = userModelProvider;
    }

    @Override
    public BannerInteractor get() {
        // Providers are queried left to right in parameter order before bannerInteractor() runs.
        // An exception from any of them stops the chain there, and a null return throws
        // NullPointerException with the given message.
        return Preconditions.checkNotNull(module.bannerInteractor(bannerCounterDaoProvider.get(), bannerRepositoryProvider.get(), promoRepositoryProvider.get(), userModelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Convenience creator returning the interface type; it adds no checks beyond those of the
     * constructor.
     */
    public static Factory<BannerInteractor> create(MainMenuModelModule module, 
                                                   Provider<BannerCounterDao> bannerCounterDaoProvider,
                                                   Provider<BannerRepository> bannerRepositoryProvider,
                                                   Provider<PromoRepository> promoRepositoryProvider,
                                                   Provider<UserModel> userModelProvider) {
        return new MainMenuModelModule_ProvideBannerInteractorFactory(module, bannerCounterDaoProvider, bannerRepositoryProvider, promoRepositoryProvider, userModelProvider);
    }
}
