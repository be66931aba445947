/*
 * Fills eight injectable fields of a DishDetailPresenter from Dagger providers, including a
 * Facebook SDK AppEventsLogger next to the app's own analytics commander. The constructor or
 * create stores the providers. injectMembers then calls get() on each in a fixed order and passes
 * the value to a static setter that writes the presenter's field directly. The setters can also be
 * used alone to set one field.
 */
package ru.welnonix.mvp.presenter;

import com.facebook.appevents.AppEventsLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.DishDetailModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;

public final class DishDetailPresenter_MembersInjector implements MembersInjector<DishDetailPresenter> {
    /**
     * DishDetailModel is a concrete class, so its binding must provide that class or a subclass.
     * The other providers are mostly typed by interfaces.
     */
    private final Provider<DishDetailModel> dishDetailModelProvider;
    private final Provider<BasketInteractor> basketInteractorProvider;
    private final Provider<IAnalyticsCommander> analyticsProvider;
    /**
     * Supplies the AppEventsLogger that ends up in the presenter's facebookAnalytics field. It is
     * separate from analyticsProvider, so the presenter can hold both loggers at once.
     */
    private final Provider<AppEventsLogger> facebookAnalyticsProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<AppErrorHandler> errorHandlerProvider;
    private final Provider<PrefsRepository> prefsRepoProvider;

    /**
     * Each parameter type is distinct, so a wrong argument order fails to compile. A new injected
     * field needs a parameter here, a provider field, a line in injectMembers and its own setter.
     */
    public DishDetailPresenter_MembersInjector(Provider<DishDetailModel> dishDetailModelProvider, Provider<BasketInteractor> basketInteractorProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<AppEventsLogger> facebookAnalyticsProvider, Provider<ResourceManager> resourceManagerProvider, Provider<UserRepository> userRepositoryProvider, Provider<AppErrorHandler> errorHandlerProvider, Provider<PrefsRepository> prefsRepoProvider) {
        this.dishDetailModelProvider = dishDetailModelProvider;
        this.basketInteractorProvider = basketInteractorProvider;
        this.analyticsProvider = analyticsProvider;
        this.facebookAnalyticsProvider = facebookAnalyticsProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.prefsRepoProvider = prefsRepoProvider;
    }

    /**
     * Only wraps the constructor. Keep both parameter lists identical.
     */
    public static MembersInjector<DishDetailPresenter> create(Provider<DishDetailModel> dishDetailModelProvider, Provider<BasketInteractor> basketInteractorProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<AppEventsLogger> facebookAnalyticsProvider, Provider<ResourceManager> resourceManagerProvider, Provider<UserRepository> userRepositoryProvider, Provider<AppErrorHandler> errorHandlerProvider, Provider<PrefsRepository> prefsRepoProvider) {
        return new DishDetailPresenter_MembersInjector(dishDetailModelProvider, basketInteractorProvider, analyticsProvider, facebookAnalyticsProvider, resourceManagerProvider, userRepositoryProvider, errorHandlerProvider, prefsRepoProvider);
    }

    @Override
    public void injectMembers(DishDetailPresenter dishDetailPresenter) {
        // Fields are filled in this order. If a provider's get() throws, the assignments after it
        // are skipped and those fields stay null on a new presenter.
        injectDishDetailModel(dishDetailPresenter, this.dishDetailModelProvider.get());
        injectBasketInteractor(dishDetailPresenter, this.basketInteractorProvider.get());
        injectAnalytics(dishDetailPresenter, this.analyticsProvider.get());
        injectFacebookAnalytics(dishDetailPresenter, this.facebookAnalyticsProvider.get());
        injectResourceManager(dishDetailPresenter, this.resourceManagerProvider.get());
        injectUserRepository(dishDetailPresenter, this.userRepositoryProvider.get());
        injectErrorHandler(dishDetailPresenter, this.errorHandlerProvider.get());
        injectPrefsRepo(dishDetailPresenter, this.prefsRepoProvider.get());
    }

    public static void injectDishDetailModel(DishDetailPresenter dishDetailPresenter, DishDetailModel dishDetailModel) {
        dishDetailPresenter.dishDetailModel = dishDetailModel;
    }

    public static void injectBasketInteractor(DishDetailPresenter dishDetailPresenter, BasketInteractor basketInteractor) {
        dishDetailPresenter.basketInteractor = basketInteractor;
    }

    public static void injectAnalytics(DishDetailPresenter dishDetailPresenter, IAnalyticsCommander iAnalyticsCommander) {
        dishDetailPresenter.analytics = iAnalyticsCommander;
    }

    /**
     * Writes facebookAnalytics directly, with no null check. The presenter field must stay
     * non-private for this assignment to compile.
     */
    public static void injectFacebookAnalytics(DishDetailPresenter dishDetailPresenter, AppEventsLogger appEventsLogger) {
        dishDetailPresenter.facebookAnalytics = appEventsLogger;
    }

    public static void injectResourceManager(DishDetailPresenter dishDetailPresenter, ResourceManager resourceManager) {
        dishDetailPresenter.resourceManager = resourceManager;
    }

    public static void injectUserRepository(DishDetailPresenter dishDetailPresenter, UserRepository userRepository) {
        dishDetailPresenter.userRepository = userRepository;
    }

    public static void injectErrorHandler(DishDetailPresenter dishDetailPresenter, AppErrorHandler appErrorHandler) {
        dishDetailPresenter.errorHandler = appErrorHandler;
    }

    /**
     * The presenter field here is named prefsRepo, not prefsRepository as in other presenters in
     * this package. Renaming the field means changing this assignment too.
     */
    public static void injectPrefsRepo(DishDetailPresenter dishDetailPresenter, PrefsRepository prefsRepository) {
        dishDetailPresenter.prefsRepo = prefsRepository;
    }
}
