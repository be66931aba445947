/*
 * Fills the dependency fields of a MainActivityPresenter that already exists, taking each value
 * from a javax.inject Provider held by this injector. The constructor and the static create
 * factory only store nineteen providers, and nothing is fetched from them until injectMembers
 * runs. injectMembers first passes five values to the static setters of
 * BasketStatusPresenter_MembersInjector, then sets the presenter's own fields through the static
 * inject methods of this class, each of which writes one field directly. Those static methods can
 * also be called on their own to set a single field without going through any provider.
 */
package ru.welnonix.mvp.presenter;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.data.room_db.update_service.update_impl.MenuRelevanceWorker;
import ru.welnonix.domain.interactor.BannerInteractor;
import ru.welnonix.domain.interactor.ChatInteractor;
import ru.welnonix.domain.interactor.MenuDeliveryInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.configuration.configuration_interface.IAlriNoModel;
import ru.welnonix.mvp.model.model_interface.ChallengeModel;
import ru.welnonix.mvp.core.model.MainMenuModel;
import ru.welnonix.mvp.model.model_interface.OrdersModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.presentation.error.handler.ErrorArgsConverter;
import ru.welnonix.refactor.interactor.BasketInteractor;

/**
 * The only state is the final provider references, so one injector can be reused for any number of
 * presenters, and each injectMembers call asks every provider again.
 */
public final class MainActivityPresenter_MembersInjector implements MembersInjector<MainActivityPresenter> {
  /**
   * Read twice per injection: once for the BasketStatusPresenter_MembersInjector setter and once
   * for this class's own injectBasketInteractor.
   */
  private final Provider<BasketInteractor> basketInteractorProvider;

  /**
   * Like basketInteractorProvider, this provider and the next three feed both a
   * BasketStatusPresenter_MembersInjector setter and a same-named setter in this class.
   */
  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider;

  private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;

  private final Provider<NewMenuManager> newMenuManagerProvider;

  /**
   * Supplies a UserModel, but the field it fills is named profileModel, through
   * injectProfileModel.
   */
  private final Provider<UserModel> profileModelProvider;

  private final Provider<OrdersModel> ordersModelProvider;

  private final Provider<MainMenuModel> mainMenuModelProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<IAlriNoModel> alriNoModelProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ErrorArgsConverter> errorArgsConverterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PrefsRepository> prefsRepositoryProvider;

  private final Provider<MenuRelevanceWorker> menuRelevanceWorkerProvider;

  private final Provider<BannerInteractor> bannerInteractorProvider;

  /**
   * Supplies a ChallengeModel for the field named challengeInteractor.
   */
  private final Provider<ChallengeModel> challengeInteractorProvider;

  /**
   * The Context is stored exactly as the provider returns it. Nothing here inspects or wraps it.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies a ChatInteractor for the field named chatUrlInteractor.
   */
  private final Provider<ChatInteractor> chatUrlInteractorProvider;

  /**
   * Only stores the providers. None is called and none is checked for null, so a null provider
   * fails only later, when injectMembers calls get() on it.
   */
  public MainActivityPresenter_MembersInjector(
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<NewMenuManager> newMenuManagerProvider,
      Provider<UserModel> profileModelProvider,
      Provider<OrdersModel> ordersModelProvider,
      Provider<MainMenuModel> mainMenuModelProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<IAlriNoModel> alriNoModelProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ErrorArgsConverter> errorArgsConverterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrefsRepository> prefsRepositoryProvider,
      Provider<MenuRelevanceWorker> menuRelevanceWorkerProvider,
      Provider<BannerInteractor> bannerInteractorProvider,
      Provider<ChallengeModel> challengeInteractorProvider,
      Provider<Context> contextProvider,
      Provider<ChatInteractor> chatUrlInteractorProvider) {
    this.basketInteractorProvider = basketInteractorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.menuDeliveryInteractorProvider = menuDeliveryInteractorProvider;
    this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
    this.newMenuManagerProvider = newMenuManagerProvider;
    this.profileModelProvider = profileModelProvider;
    this.ordersModelProvider = ordersModelProvider;
    this.mainMenuModelProvider = mainMenuModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.alriNoModelProvider = alriNoModelProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.errorArgsConverterProvider = errorArgsConverterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.prefsRepositoryProvider = prefsRepositoryProvider;
    this.menuRelevanceWorkerProvider = menuRelevanceWorkerProvider;
    this.bannerInteractorProvider = bannerInteractorProvider;
    this.challengeInteractorProvider = challengeInteractorProvider;
    this.contextProvider = contextProvider;
    this.chatUrlInteractorProvider = chatUrlInteractorProvider;
  }

  /**
   * Static factory that returns the same object the constructor builds. All nineteen provider
   * types differ, so a parameter passed in the wrong position fails to compile rather than wiring
   * the wrong value.
   */
  public static MembersInjector<MainActivityPresenter> create(
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<NewMenuManager> newMenuManagerProvider,
      Provider<UserModel> profileModelProvider,
      Provider<OrdersModel> ordersModelProvider,
      Provider<MainMenuModel> mainMenuModelProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<IAlriNoModel> alriNoModelProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ErrorArgsConverter> errorArgsConverterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrefsRepository> prefsRepositoryProvider,
      Provider<MenuRelevanceWorker> menuRelevanceWorkerProvider,
      Provider<BannerInteractor> bannerInteractorProvider,
      Provider<ChallengeModel> challengeInteractorProvider,
      Provider<Context> contextProvider,
      Provider<ChatInteractor> chatUrlInteractorProvider) {
    return new MainActivityPresenter_MembersInjector(basketInteractorProvider, errorHandlerProvider, menuDeliveryInteractorProvider, newRestaurantRepositoryProvider, newMenuManagerProvider, profileModelProvider, ordersModelProvider, mainMenuModelProvider, analyticsProvider, alriNoModelProvider, resourceManagerProvider, errorArgsConverterProvider, userRepositoryProvider, prefsRepositoryProvider, menuRelevanceWorkerProvider, bannerInteractorProvider, challengeInteractorProvider, contextProvider, chatUrlInteractorProvider);
  }

  /**
   * Each static inject method assigns one field of the instance directly. The target field must
   * stay reachable from this package, so making it private or renaming it breaks compilation here.
   * The value is stored as passed, null included.
   */
  public static void injectAnalytics(MainActivityPresenter instance,
      IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectBannerInteractor(MainActivityPresenter instance,
      BannerInteractor bannerInteractor) {
    instance.bannerInteractor = bannerInteractor;
  }

  public static void injectBasketInteractor(MainActivityPresenter instance,
      BasketInteractor basketInteractor) {
    instance.basketInteractor = basketInteractor;
  }

  public static void injectChallengeInteractor(MainActivityPresenter instance,
      ChallengeModel challengeInteractor) {
    instance.challengeInteractor = challengeInteractor;
  }

  public static void injectChatUrlInteractor(MainActivityPresenter instance,
      ChatInteractor chatUrlInteractor) {
    instance.chatUrlInteractor = chatUrlInteractor;
  }

  public static void injectContext(MainActivityPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectErrorArgsConverter(MainActivityPresenter instance,
      ErrorArgsConverter errorArgsConverter) {
    instance.errorArgsConverter = errorArgsConverter;
  }

  public static void injectErrorHandler(MainActivityPresenter instance,
      AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectMainMenuModel(MainActivityPresenter instance,
      MainMenuModel mainMenuModel) {
    instance.mainMenuModel = mainMenuModel;
  }

  public static void injectMenuDeliveryInteractor(MainActivityPresenter instance,
      MenuDeliveryInteractor menuDeliveryInteractor) {
    instance.menuDeliveryInteractor = menuDeliveryInteractor;
  }

  public static void injectMenuRelevanceWorker(MainActivityPresenter instance,
      MenuRelevanceWorker menuRelevanceWorker) {
    instance.menuRelevanceWorker = menuRelevanceWorker;
  }

  public static void injectNewMenuManager(MainActivityPresenter instance,
      NewMenuManager newMenuManager) {
    instance.newMenuManager = newMenuManager;
  }

  public static void injectNewRestaurantRepository(MainActivityPresenter instance,
      NewRestaurantRepository newRestaurantRepository) {
    instance.newRestaurantRepository = newRestaurantRepository;
  }

  public static void injectOrdersModel(MainActivityPresenter instance, OrdersModel ordersModel) {
    instance.ordersModel = ordersModel;
  }

  public static void injectPrefsRepository(MainActivityPresenter instance,
      PrefsRepository prefsRepository) {
    instance.prefsRepository = prefsRepository;
  }

  /**
   * The parameter is a UserModel, yet it lands in the field profileModel. Keep that pairing if
   * either name changes.
   */
  public static void injectProfileModel(MainActivityPresenter instance, UserModel profileModel) {
    instance.profileModel = profileModel;
  }

  public static void injectResourceManager(MainActivityPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectAlriNoModel(MainActivityPresenter instance,
      IAlriNoModel alriNoModel) {
    instance.alriNoModel = alriNoModel;
  }

  public static void injectUserRepository(MainActivityPresenter instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * Injects in two phases: five values through BasketStatusPresenter_MembersInjector, then
   * nineteen through this class. Every line calls get() anew, so whether the values given to both
   * phases are the same object depends on the provider's scope. Providers are called strictly in
   * this order. An exception from any get() leaves the presenter partly filled, holding only the
   * fields set before that line.
   */
  @Override
  public void injectMembers(MainActivityPresenter instance) {
    // These five setters belong to BasketStatusPresenter_MembersInjector and act on this same
    // instance. They run before any of the presenter's own fields are set.
    BasketStatusPresenter_MembersInjector.injectBasketInteractor(instance, basketInteractorProvider.get());
    BasketStatusPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BasketStatusPresenter_MembersInjector.injectMenuDeliveryInteractor(instance, menuDeliveryInteractorProvider.get());
    BasketStatusPresenter_MembersInjector.injectNewRestaurantRepository(instance, newRestaurantRepositoryProvider.get());
    BasketStatusPresenter_MembersInjector.injectNewMenuManager(instance, newMenuManagerProvider.get());
    injectProfileModel(instance, profileModelProvider.get());
    // basketInteractorProvider is asked a second time. The result goes through this class's
    // injectBasketInteractor, which writes instance.basketInteractor as seen from
    // MainActivityPresenter.
    injectBasketInteractor(instance, basketInteractorProvider.get());
    injectOrdersModel(instance, ordersModelProvider.get());
    injectMainMenuModel(instance, mainMenuModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectAlriNoModel(instance, alriNoModelProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    // Second request to errorHandlerProvider. The same double request happens below for
    // menuDeliveryInteractor, newMenuManager and newRestaurantRepository.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectErrorArgsConverter(instance, errorArgsConverterProvider.get());
    injectMenuDeliveryInteractor(instance, menuDeliveryInteractorProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPrefsRepository(instance, prefsRepositoryProvider.get());
    injectMenuRelevanceWorker(instance, menuRelevanceWorkerProvider.get());
    injectBannerInteractor(instance, bannerInteractorProvider.get());
    injectChallengeInteractor(instance, challengeInteractorProvider.get());
    injectNewMenuManager(instance, newMenuManagerProvider.get());
    injectNewRestaurantRepository(instance, newRestaurantRepositoryProvider.get());
    injectContext(instance, contextProvider.get());
    // Last assignment; once injectMembers returns, every field named in this class has been
    // assigned from its provider.
    injectChatUrlInteractor(instance, chatUrlInteractorProvider.get());
  }
}
