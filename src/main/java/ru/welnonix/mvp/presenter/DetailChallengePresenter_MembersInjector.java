/*
 * Fills ten injectable fields of a DetailChallengePresenter from Dagger providers. The constructor
 * or create stores one provider per field. injectMembers reads each provider once with get() and
 * hands the value to a matching static setter, which assigns the presenter's field directly. The
 * setters can also be called on their own to set a single field. The presenter fields they write
 * must therefore stay non-private and keep the names used here.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.domain.interactor.MenuDeliveryInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_interface.ChallengeModel;
import ru.welnonix.mvp.model.model_interface.MenuModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class DetailChallengePresenter_MembersInjector implements MembersInjector<DetailChallengePresenter> {
    /**
     * One provider per field to fill. Nothing reads them except injectMembers, and each is read
     * afresh on every call.
     */
    private final Provider<AppErrorHandler> errorHandlerProvider;
    private final Provider<IAnalyticsCommander> analyticsProvider;
    private final Provider<ChallengeModel> challengeModelProvider;
    private final Provider<PrefsRepository> prefsRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<MenuModel> menuModelProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider;
    private final Provider<NewMenuManager> newMenuManagerProvider;
    private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;

    /**
     * All ten parameter types differ, so passing providers in the wrong order fails to compile
     * instead of silently crossing fields. Any new field needs a parameter here, a provider field,
     * a line in injectMembers and a setter, all kept in step.
     */
    public DetailChallengePresenter_MembersInjector(Provider<AppErrorHandler> errorHandlerProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<ChallengeModel> challengeModelProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<MenuModel> menuModelProvider, Provider<ResourceManager> resourceManagerProvider, Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider, Provider<NewMenuManager> newMenuManagerProvider, Provider<NewRestaurantRepository> newRestaurantRepositoryProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.analyticsProvider = analyticsProvider;
        this.challengeModelProvider = challengeModelProvider;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.menuModelProvider = menuModelProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.menuDeliveryInteractorProvider = menuDeliveryInteractorProvider;
        this.newMenuManagerProvider = newMenuManagerProvider;
        this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
    }

    /**
     * Static factory with the same parameter list as the constructor. It only wraps the
     * constructor, so the two signatures must change together.
     */
    public static MembersInjector<DetailChallengePresenter> create(Provider<AppErrorHandler> errorHandlerProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<ChallengeModel> challengeModelProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<MenuModel> menuModelProvider, Provider<ResourceManager> resourceManagerProvider, Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider, Provider<NewMenuManager> newMenuManagerProvider, Provider<NewRestaurantRepository> newRestaurantRepositoryProvider) {
        return new DetailChallengePresenter_MembersInjector(errorHandlerProvider, analyticsProvider, challengeModelProvider, prefsRepositoryProvider, userRepositoryProvider, menuModelProvider, resourceManagerProvider, menuDeliveryInteractorProvider, newMenuManagerProvider, newRestaurantRepositoryProvider);
    }

    @Override
    public void injectMembers(DetailChallengePresenter detailChallengePresenter) {
        // Fields are filled in this fixed order, error handler first and new restaurant repository
        // last. If a get() throws, the calls after it never run and their fields keep their
        // previous values, which are null on a fresh presenter.
        injectErrorHandler(detailChallengePresenter, this.errorHandlerProvider.get());
        injectAnalytics(detailChallengePresenter, this.analyticsProvider.get());
        injectChallengeModel(detailChallengePresenter, this.challengeModelProvider.get());
        injectPrefsRepository(detailChallengePresenter, this.prefsRepositoryProvider.get());
        injectUserRepository(detailChallengePresenter, this.userRepositoryProvider.get());
        injectMenuModel(detailChallengePresenter, this.menuModelProvider.get());
        injectResourceManager(detailChallengePresenter, this.resourceManagerProvider.get());
        injectMenuDeliveryInteractor(detailChallengePresenter, this.menuDeliveryInteractorProvider.get());
        injectNewMenuManager(detailChallengePresenter, this.newMenuManagerProvider.get());
        injectNewRestaurantRepository(detailChallengePresenter, this.newRestaurantRepositoryProvider.get());
    }

    /**
     * Each static setter only assigns, with no null check. Passing null clears the field. Calling
     * a setter twice keeps the last value.
     */
    public static void injectErrorHandler(DetailChallengePresenter detailChallengePresenter, AppErrorHandler appErrorHandler) {
        detailChallengePresenter.errorHandler = appErrorHandler;
    }

    public static void injectAnalytics(DetailChallengePresenter detailChallengePresenter, IAnalyticsCommander iAnalyticsCommander) {
        // The field is typed by the IAnalyticsCommander interface, so whatever implementation the
        // provider is bound to is what the presenter logs through.
        detailChallengePresenter.analytics = iAnalyticsCommander;
    }

    public static void injectChallengeModel(DetailChallengePresenter detailChallengePresenter, ChallengeModel challengeModel) {
        detailChallengePresenter.challengeModel = challengeModel;
    }

    public static void injectPrefsRepository(DetailChallengePresenter detailChallengePresenter, PrefsRepository prefsRepository) {
        detailChallengePresenter.prefsRepository = prefsRepository;
    }

    public static void injectUserRepository(DetailChallengePresenter detailChallengePresenter, UserRepository userRepository) {
        detailChallengePresenter.userRepository = userRepository;
    }

    /**
     * MenuModel is the interface type, the same as the provider's, so any bound implementation is
     * accepted here.
     */
    public static void injectMenuModel(DetailChallengePresenter detailChallengePresenter, MenuModel menuModel) {
        detailChallengePresenter.menuModel = menuModel;
    }

    public static void injectResourceManager(DetailChallengePresenter detailChallengePresenter, ResourceManager resourceManager) {
        detailChallengePresenter.resourceManager = resourceManager;
    }

    public static void injectMenuDeliveryInteractor(DetailChallengePresenter detailChallengePresenter, MenuDeliveryInteractor menuDeliveryInteractor) {
        detailChallengePresenter.menuDeliveryInteractor = menuDeliveryInteractor;
    }

    public static void injectNewMenuManager(DetailChallengePresenter detailChallengePresenter, NewMenuManager newMenuManager) {
        // NewMenuManager and NewRestaurantRepository are concrete classes rather than interfaces,
        // so their providers must yield those exact classes or subclasses.
        detailChallengePresenter.newMenuManager = newMenuManager;
    }

    public static void injectNewRestaurantRepository(DetailChallengePresenter detailChallengePresenter, NewRestaurantRepository newRestaurantRepository) {
        detailChallengePresenter.newRestaurantRepository = newRestaurantRepository;
    }
}
