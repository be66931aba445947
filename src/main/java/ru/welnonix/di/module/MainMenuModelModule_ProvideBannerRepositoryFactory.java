/*
 * Supplies a BannerRepository built by MainMenuModelModule.bannerRepository() from an
 * ApiV3Service. The service is obtained through its provider on every get() call, and nothing is
 * cached between calls.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.BannerRepository;
import ru.welnonix.model.api.api_interface.ApiV3Service;

public final class MainMenuModelModule_ProvideBannerRepositoryFactory implements Factory<BannerRepository> {
    private final MainMenuModelModule module;
    private final Provider<ApiV3Service> apiProvider;

    public MainMenuModelModule_ProvideBannerRepositoryFactory(MainMenuModelModule module, Provider<ApiV3Service> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public BannerRepository get() {
        // The API service is fetched first, then passed to the module. The module's result must be
        // non-null, or a NullPointerException is thrown.
        return Preconditions.checkNotNull(module.bannerRepository(apiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BannerRepository> create(MainMenuModelModule module, Provider<ApiV3Service> apiProvider) {
        return new MainMenuModelModule_ProvideBannerRepositoryFactory(module, apiProvider);
    }
}
