/*
 * Produces a MainScreenInteractor by combining a PromoRepository, a NewMenuManager, a UserModel
 * and an ApiService in MainScreenModule.mainScreenInteractor(). The four providers are captured
 * when the factory is built and resolved only inside get(), once per call. Every request therefore
 * runs the module method again and returns whatever it yields, after a null check.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_interface.PromoRepository;
import ru.welnonix.domain.interactor.MainScreenInteractor;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.mvp.model.model_impl.UserModel;

public final class MainScreenModule_GetMainScreenInteractorFactory implements Factory<MainScreenInteractor> {
    private final MainScreenModule module;
    private final Provider<PromoRepository> promoRepositoryProvider;
    private final Provider<NewMenuManager> newMenuManagerProvider;
    private final Provider<UserModel> userModelProvider;
    private final Provider<ApiService> apiServiceProvider;

    /**
     * Stores references only; no provider is invoked, so building this factory has no effect on
     * the dependencies.
     */
    public MainScreenModule_GetMainScreenInteractorFactory(MainScreenModule module,
                                                           Provider<PromoRepository> promoRepositoryProvider,
                                                           Provider<NewMenuManager> newMenuManagerProvider,
                                                           Provider<UserModel> userModelProvider,
                                                           Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.promoRepositoryProvider = promoRepositoryProvider;
        this.newMenuManagerProvider = newMenuManagerProvider;
        this.userModelProvider = userModelProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public MainScreenInteractor get() {
        // Providers are resolved left to right in the order the module method declares its
        // parameters. An exception in one leaves the later ones unqueried, and a null interactor
        // throws NullPointerException.
        return Preconditions.checkNotNull(module.mainScreenInteractor(promoRepositoryProvider.get(), newMenuManagerProvider.get(), userModelProvider.get(), apiServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as calling the constructor, but typed to the Factory interface.
     */
    public static Factory<MainScreenInteractor> create(MainScreenModule module,
                                                       Provider<PromoRepository> promoRepositoryProvider,
                                                       Provider<NewMenuManager> newMenuManagerProvider,
                                                       Provider<UserModel> userModelProvider,
                                                       Provider<ApiService> apiServiceProvider) {
        return new MainScreenModule_GetMainScreenInteractorFactory(module, promoRepositoryProvider, newMenuManagerProvider, userModelProvider, apiServiceProvider);
    }
}
