/*
 * Supplies dependencies to the main-menu presenters, related presenters, a splash activity and a
 * story viewer, with Dagger. Nearly every value comes from a parent AppComponent, which the
 * Builder must be given. initialize wraps AppComponent methods in Provider adapters and feeds them
 * into four module factories. DoubleCheck memoizes each of those four, so one component instance
 * hands out a single main menu model, menu relevance worker, banner repository and banner
 * interactor. Each public inject method delegates to a private injectX helper, which null-checks
 * each value before passing it to that type's members injectors. AppComponent methods are called
 * again on every injection, because this component caches only the four module-provided objects.
 */
package ru.welnonix.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_interface.BannerRepository;
import ru.welnonix.data.repository.repository_interface.CouponRepository;
import ru.welnonix.data.repository.repository_interface.LocationModel;
import ru.welnonix.data.repository.repository_interface.MainMenuRepository;
import ru.welnonix.data.repository.repository_impl.MenuPromosRepository;
import ru.welnonix.data.repository.repository_interface.PromoRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao;
import ru.welnonix.data.room_db.db_access.dao.v3.BannerCounterDao;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.data.room_db.update_service.update_impl.MenuRelevanceWorker;
import ru.welnonix.di.module.MainMenuModelModule_GetMainMenuModelInstanceFactory;
import ru.welnonix.di.module.MainMenuModelModule_ProvideBannerInteractorFactory;
import ru.welnonix.di.module.MainMenuModelModule_ProvideBannerRepositoryFactory;
import ru.welnonix.di.module.MainMenuModelModule_ProvideMenuRelevanceWorkerFactory;
import ru.welnonix.di.module.MainMenuModelModule;
import ru.welnonix.di.module.ChallengeModule;
import ru.welnonix.domain.interactor.BannerInteractor;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.model.api.api_interface.ApiV3Service;
import ru.welnonix.mvp.contract.model.CouponModel;
import ru.welnonix.mvp.contract.model.MainMenuModel;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.mvp.presenter.ActiveOrdersBlockPresenter;
import ru.welnonix.mvp.presenter.ActiveOrdersBlockPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.AddressPickerPopupPresenter;
import ru.welnonix.mvp.presenter.AddressPickerPopupPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.BannerPresenter;
import ru.welnonix.mvp.presenter.BannerPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.BasketStatusPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.CategoryItemsPresenter;
import ru.welnonix.mvp.presenter.CategoryItemsPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.MainActivityPresenter;
import ru.welnonix.mvp.presenter.MainActivityPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.MyOrdersPresenter;
import ru.welnonix.mvp.presenter.MyOrdersPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.NewMenuPresenter;
import ru.welnonix.mvp.presenter.NewMenuPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.OrderDetailsActivityPresenter;
import ru.welnonix.mvp.presenter.OrderDetailsActivityPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.RepeatOrderPresenter;
import ru.welnonix.mvp.presenter.RepeatOrderPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.SplashScreenPresenter;
import ru.welnonix.mvp.presenter.SplashScreenPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.WebView3dsPaymentPresenter;
import ru.welnonix.mvp.presenter.WebView3dsPaymentPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.bonus_program.ToolbarBonusPresenter;
import ru.welnonix.mvp.presenter.bonus_program.ToolbarBonusPresenter_MembersInjector;
import ru.welnonix.refactor.interactor.BasketInteractor;
import ru.welnonix.feature.splash.SplashScreenActivity;
import ru.welnonix.ui.activity.SplashScreenActivity_MembersInjector;
import ru.welnonix.ui.view.menu.StoryViewer;
import ru.welnonix.ui.view.menu.StoryViewer_MembersInjector;

/**
 * Instances are created only through builder() and Builder.build(), because the constructor is
 * private and takes the Builder. Every component has therefore passed build()'s check that an
 * AppComponent was supplied.
 */
public final class DaggerMainMenuModelComponent implements MainMenuModelComponent {
  /**
   * Read only by injectMainActivityPresenter, which calls provideChallengeModel on it for each
   * MainActivityPresenter injection. build() guarantees it is non-null, either the Builder's
   * instance or a freshly created one.
   */
  private ChallengeModule challengeModule;

  /**
   * The injectX helpers read this field directly. The Provider adapters hold their own reference,
   * taken from the Builder during initialize.
   */
  private AppComponent appComponent;

  /**
   * Adapter over appComponent.userProfileModel(), consumed only by the banner interactor factory.
   * Presenters that need the user profile model call the parent directly instead.
   */
  private Provider<UserModel> userProfileModelProvider;

  /**
   * Together with the RelevanceDao adapter below, it feeds only the menu relevance worker factory.
   */
  private Provider<ApiService> apiServiceProvider;

  private Provider<RelevanceDao> relevanceDaoProvider;

  /**
   * This adapter and the ones down to the NewMenuManager adapter are the inputs to the main-menu
   * model factory. The PersistenceManager and NewMenuManager adapters also feed the relevance
   * worker factory.
   */
  private Provider<MainMenuRepository> mainMenuRepositoryProvider;

  private Provider<LocationModel> locationModelProvider;

  private Provider<BasketInteractor> basketInteractorProvider;

  private Provider<PersistenceManager> persistenceManagerProvider;

  private Provider<CouponRepository> couponRepositoryProvider;

  private Provider<MenuPromosRepository> menuPromosRepositoryProvider;

  private Provider<NewMenuManager> newMenuManagerProvider;

  /**
   * Memoized by DoubleCheck: the first get() runs the module factory with its seven upstream
   * providers, and later get() calls in this component return that same MainMenuModel.
   * CategoryItems, MainActivity and NewMenu presenters injected through one component therefore
   * share it.
   */
  private Provider<MainMenuModel> getMainMenuModelInstanceProvider;

  private Provider<CouponModel> couponModelProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Memoized as well. Only MainActivityPresenter injection asks for it, so the worker is built
   * during the first such injection and reused for any later one in this component.
   */
  private Provider<MenuRelevanceWorker> provideMenuRelevanceWorkerProvider;

  private Provider<BannerCounterDao> bannerCounterDaoProvider;

  private Provider<ApiV3Service> apiV3ServiceProvider;

  /**
   * Memoized repository built from the ApiV3Service adapter. Its only consumer here is the banner
   * interactor factory, so wherever a banner repository is needed in this component it is the same
   * object.
   */
  private Provider<BannerRepository> provideBannerRepositoryProvider;

  private Provider<PromoRepository> promoRepositoryProvider;

  /**
   * Memoized banner interactor, shared by BannerPresenter and MainActivityPresenter injections of
   * this component. The first of either injection triggers its creation.
   */
  private Provider<BannerInteractor> provideBannerInteractorProvider;

  /**
   * Returns a fresh Builder on every call, so builder state is never shared between separate
   * callers.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory create call receives the provider objects held in the fields
   * at that moment, so an adapter must be assigned before any factory that lists it. Moving the
   * main-menu model wiring above the NewMenuManager adapter, for example, would hand that factory
   * a null provider. The adapters only store the parent reference, and DoubleCheck defers the
   * factories until a first get().
   */
  private void initialize(final Builder builder) {
    // builder.appComponent is non-null at this point because build() throws before calling the
    // constructor when it is unset.
    this.userProfileModelProvider = new UserProfileModelProvider(builder.appComponent);
    this.mainMenuRepositoryProvider = new MainMenuRepositoryProvider(builder.appComponent);
    this.locationModelProvider = new LocationModelProvider(builder.appComponent);
    this.basketInteractorProvider = new BasketInteractorProvider(builder.appComponent);
    this.persistenceManagerProvider = new PersistenceManagerProvider(builder.appComponent);
    this.couponRepositoryProvider = new CouponRepositoryProvider(builder.appComponent);
    this.menuPromosRepositoryProvider = new MenuPromosRepositoryProvider(builder.appComponent);
    this.newMenuManagerProvider = new NewMenuManagerProvider(builder.appComponent);
    // DoubleCheck.provider creates the value once, on the first get(), using double-checked
    // locking, and returns the cached object on later calls. Example: injecting a
    // CategoryItemsPresenter and then a NewMenuPresenter runs the factory only during the first;
    // the second receives the same MainMenuModel.
    this.getMainMenuModelInstanceProvider = DoubleCheck.provider(MainMenuModelModule_GetMainMenuModelInstanceFactory.create(builder.mainMenuModelModule, mainMenuRepositoryProvider, locationModelProvider, basketInteractorProvider, persistenceManagerProvider, couponRepositoryProvider, menuPromosRepositoryProvider, newMenuManagerProvider));
    // Assigned mid-way because only the injectX helpers read this field. The adapters above were
    // already given builder.appComponent, so the position of this assignment changes nothing in
    // initialize.
    this.appComponent = builder.appComponent;
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.relevanceDaoProvider = new RelevanceDaoProvider(builder.appComponent);
    this.userRepositoryProvider = new UserRepositoryProvider(builder.appComponent);
    this.couponModelProvider = new CouponModelProvider(builder.appComponent);
    // The PersistenceManager and NewMenuManager adapters are reused from the main-menu model
    // wiring. Because they are plain adapters, each get() forwards to AppComponent again rather
    // than sharing a cached value between the two factories.
    this.provideMenuRelevanceWorkerProvider = DoubleCheck.provider(MainMenuModelModule_ProvideMenuRelevanceWorkerFactory.create(builder.mainMenuModelModule, apiServiceProvider, relevanceDaoProvider, persistenceManagerProvider, userRepositoryProvider, couponModelProvider, newMenuManagerProvider));
    this.bannerCounterDaoProvider = new BannerCounterDaoProvider(builder.appComponent);
    this.apiV3ServiceProvider = new ApiV3ServiceProvider(builder.appComponent);
    // The banner repository factory needs only ApiV3Service. Wrapping it means the banner
    // interactor factory receives a memoized repository provider.
    this.provideBannerRepositoryProvider = DoubleCheck.provider(MainMenuModelModule_ProvideBannerRepositoryFactory.create(builder.mainMenuModelModule, apiV3ServiceProvider));
    this.promoRepositoryProvider = new PromoRepositoryProvider(builder.appComponent);
    // Must come after the banner repository provider it consumes. The user profile adapter,
    // assigned first in this method, is used only here.
    this.provideBannerInteractorProvider = DoubleCheck.provider(MainMenuModelModule_ProvideBannerInteractorFactory.create(builder.mainMenuModelModule, bannerCounterDaoProvider, provideBannerRepositoryProvider, promoRepositoryProvider, userProfileModelProvider));
    // Stored last; only injectMainActivityPresenter reads it.
    this.challengeModule = builder.challengeModule;
  }

  /**
   * Pattern shared by every injectX helper: each value is requested from appComponent at call time
   * and passed through Preconditions.checkNotNull before reaching the injector. A null throws
   * NullPointerException carrying the given message. The instance is returned unchanged, though
   * the public inject methods discard it.
   */
  private ActiveOrdersBlockPresenter injectActiveOrdersBlockPresenter(
      ActiveOrdersBlockPresenter instance) {
    ActiveOrdersBlockPresenter_MembersInjector.injectOrdersModel(instance, Preconditions.checkNotNull(appComponent.ordersModel(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Checks run in order, so a failure part way leaves the presenter partly injected. For example,
   * a null from menuDeliveryInteractor() throws after the user repository has already been
   * injected, and the remaining three values are never set.
   */
  private AddressPickerPopupPresenter injectAddressPickerPopupPresenter(
      AddressPickerPopupPresenter instance) {
    AddressPickerPopupPresenter_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    AddressPickerPopupPresenter_MembersInjector.injectMenuDeliveryInteractor(instance, Preconditions.checkNotNull(appComponent.menuDeliveryInteractor(), "Cannot return null from a non-@Nullable component method"));
    AddressPickerPopupPresenter_MembersInjector.injectBasketInteractor(instance, Preconditions.checkNotNull(appComponent.basketInteractor(), "Cannot return null from a non-@Nullable component method"));
    AddressPickerPopupPresenter_MembersInjector.injectResourceManager(instance, Preconditions.checkNotNull(appComponent.resourceManager(), "Cannot return null from a non-@Nullable component method"));
    AddressPickerPopupPresenter_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.analyticsCommander(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Takes the memoized banner interactor rather than an AppComponent method. Every BannerPresenter
   * injected by this component receives the same interactor as MainActivityPresenter.
   */
  private BannerPresenter injectBannerPresenter(BannerPresenter instance) {
    BannerPresenter_MembersInjector.injectBannerInteractor(instance, provideBannerInteractorProvider.get());
    return instance;
  }

  /**
   * The main menu model comes from this component's cache. The new menu manager comes straight
   * from appComponent.provideNewMenuManger(), the same method the main-menu factory's adapter
   * forwards to.
   */
  private CategoryItemsPresenter injectCategoryItemsPresenter(CategoryItemsPresenter instance) {
    CategoryItemsPresenter_MembersInjector.injectMainMenuModel(instance, getMainMenuModelInstanceProvider.get());
    CategoryItemsPresenter_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.analyticsCommander(), "Cannot return null from a non-@Nullable component method"));
    CategoryItemsPresenter_MembersInjector.injectResourceManager(instance, Preconditions.checkNotNull(appComponent.resourceManager(), "Cannot return null from a non-@Nullable component method"));
    CategoryItemsPresenter_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
    CategoryItemsPresenter_MembersInjector.injectNewMenuManager(instance, Preconditions.checkNotNull(appComponent.provideNewMenuManger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The BasketStatusPresenter injector's five injections run first, then MainActivityPresenter's
   * own. Basket interactor, error handler, menu delivery interactor, restaurant repository and
   * provideNewMenuManger() are therefore each requested from appComponent twice for one presenter.
   */
  private MainActivityPresenter injectMainActivityPresenter(MainActivityPresenter instance) {
    BasketStatusPresenter_MembersInjector.injectBasketInteractor(instance, Preconditions.checkNotNull(appComponent.basketInteractor(), "Cannot return null from a non-@Nullable component method"));
    BasketStatusPresenter_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
    BasketStatusPresenter_MembersInjector.injectMenuDeliveryInteractor(instance, Preconditions.checkNotNull(appComponent.menuDeliveryInteractor(), "Cannot return null from a non-@Nullable component method"));
    BasketStatusPresenter_MembersInjector.injectNewRestaurantRepository(instance, Preconditions.checkNotNull(appComponent.restaurantRepository(), "Cannot return null from a non-@Nullable component method"));
    BasketStatusPresenter_MembersInjector.injectNewMenuManager(instance, Preconditions.checkNotNull(appComponent.provideNewMenuManger(), "Cannot return null from a non-@Nullable component method"));
    MainActivityPresenter_MembersInjector.injectProfileModel(instance, Preconditions.checkNotNull(appComponent.userProfileModel(), "Cannot return null from a non-@Nullable component method"));
    MainActivityPresenter_MembersInjector.injectBasketInteractor(instance, Preconditions.checkNotNull(appComponent.basketInteractor(), "Cannot return null from a non-@Nullable component method"));
    MainActivityPresenter_MembersInjector.injectOrdersModel(instance, Preconditions.checkNotNull(appComponent.ordersModel(), "Cannot return null from a non-@Nullable component method"));
    // Three memoized objects reach this presenter: the main-menu model here, and the relevance
    // worker and banner interactor further down. The first injection in a component creates any of
    // them not yet built.
    MainActivityPresenter_MembersInjector.injectMainMenuModel(instance, getMainMenuModelInstanceProvider.get());
    MainActivityPresenter_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.analyticsCommander(), "Cannot return null from a non-@Nullable component method"));
    MainActivityPresenter_MembersInjector.injectAlriNoModel(instance, Preconditions.checkNotNull(appComponent.alriNoModel(), "Cannot return null from a non-@Nullable component method"));
    MainActivityPresenter_MembersInjector.injectResourceManager(instance, Preconditions.checkNotNull(appComponent.resourceManager(), "Cannot return null from a non-@Nullable component method"));
    MainActivityPresenter_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
    MainActivityPresenter_MembersInjector.injectErrorArgsConverter(instance, Preconditions.checkNotNull(appComponent.errorArgsConverter(), "Cannot return null from a non-@Nullable component method"));
    MainActivityPresenter_MembersInjector.injectMenuDeliveryInteractor(instance, Preconditions.checkNotNull(appComponent.menuDeliveryInteractor(), "Cannot return null from a non-@Nullable component method"));
    MainActivityPresenter_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    MainActivityPresenter_MembersInjector.injectPrefsRepository(instance, Preconditions.checkNotNull(appComponent.prefsRepository(), "Cannot return null from a non-@Nullable component method"));
    MainActivityPresenter_MembersInjector.injectMenuRelevanceWorker(instance, provideMenuRelevanceWorkerProvider.get());
    MainActivityPresenter_MembersInjector.injectBannerInteractor(instance, provideBannerInteractorProvider.get());
    // Not cached: provideChallengeModel is called on the stored module for each injection. Its
    // four AppComponent arguments are null-checked left to right before the call. A null result
    // fails with the @Provides message rather than the component-method one.
    MainActivityPresenter_MembersInjector.injectChallengeInteractor(instance, Preconditions.checkNotNull(challengeModule.provideChallengeModel(Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resourceManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.promoRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userProfileModel(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"));
    MainActivityPresenter_MembersInjector.injectNewMenuManager(instance, Preconditions.checkNotNull(appComponent.provideNewMenuManger(), "Cannot return null from a non-@Nullable component method"));
    MainActivityPresenter_MembersInjector.injectNewRestaurantRepository(instance, Preconditions.checkNotNull(appComponent.restaurantRepository(), "Cannot return null from a non-@Nullable component method"));
    MainActivityPresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MainActivityPresenter_MembersInjector.injectChatUrlInteractor(instance, Preconditions.checkNotNull(appComponent.chatInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Uses only AppComponent values, with no memoized provider, so injecting it never runs a module
   * factory. ordersModel() is what fills the field injected as myOrdersModel.
   */
  private MyOrdersPresenter injectMyOrdersPresenter(MyOrdersPresenter instance) {
    MyOrdersPresenter_MembersInjector.injectMyOrdersModel(instance, Preconditions.checkNotNull(appComponent.ordersModel(), "Cannot return null from a non-@Nullable component method"));
    MyOrdersPresenter_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    MyOrdersPresenter_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
    MyOrdersPresenter_MembersInjector.injectBasketInteractor(instance, Preconditions.checkNotNull(appComponent.basketInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shares the memoized main-menu model with the other menu presenters. The remaining fourteen
   * values are fetched from appComponent one by one, each null-checked, including facebookLogger()
   * and loyalityBonusInteractor().
   */
  private NewMenuPresenter injectNewMenuPresenter(NewMenuPresenter instance) {
    NewMenuPresenter_MembersInjector.injectMainMenuModel(instance, getMainMenuModelInstanceProvider.get());
    NewMenuPresenter_MembersInjector.injectBasketInteractor(instance, Preconditions.checkNotNull(appComponent.basketInteractor(), "Cannot return null from a non-@Nullable component method"));
    NewMenuPresenter_MembersInjector.injectOrdersModel(instance, Preconditions.checkNotNull(appComponent.ordersModel(), "Cannot return null from a non-@Nullable component method"));
    NewMenuPresenter_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.analyticsCommander(), "Cannot return null from a non-@Nullable component method"));
    NewMenuPresenter_MembersInjector.injectFacebookAnalytics(instance, Preconditions.checkNotNull(appComponent.facebookLogger(), "Cannot return null from a non-@Nullable component method"));
    NewMenuPresenter_MembersInjector.injectResourceManager(instance, Preconditions.checkNotNull(appComponent.resourceManager(), "Cannot return null from a non-@Nullable component method"));
    NewMenuPresenter_MembersInjector.injectMenuDeliveryInteractor(instance, Preconditions.checkNotNull(appComponent.menuDeliveryInteractor(), "Cannot return null from a non-@Nullable component method"));
    NewMenuPresenter_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
    NewMenuPresenter_MembersInjector.injectCouponRepository(instance, Preconditions.checkNotNull(appComponent.couponRepository(), "Cannot return null from a non-@Nullable component method"));
    NewMenuPresenter_MembersInjector.injectLoyalityBonusInteractor(instance, Preconditions.checkNotNull(appComponent.loyalityBonusInteractor(), "Cannot return null from a non-@Nullable component method"));
    NewMenuPresenter_MembersInjector.injectUserModel(instance, Preconditions.checkNotNull(appComponent.userProfileModel(), "Cannot return null from a non-@Nullable component method"));
    NewMenuPresenter_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    NewMenuPresenter_MembersInjector.injectPrefsRepository(instance, Preconditions.checkNotNull(appComponent.prefsRepository(), "Cannot return null from a non-@Nullable component method"));
    NewMenuPresenter_MembersInjector.injectNewRestaurantRepository(instance, Preconditions.checkNotNull(appComponent.restaurantRepository(), "Cannot return null from a non-@Nullable component method"));
    NewMenuPresenter_MembersInjector.injectNewMenuManager(instance, Preconditions.checkNotNull(appComponent.provideNewMenuManger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Like MainActivityPresenter, starts with the BasketStatusPresenter injector. Its own injector
   * then requests basket interactor, error handler, menu delivery interactor and restaurant
   * repository again, while provideNewMenuManger() is requested only by the first injector.
   */
  private OrderDetailsActivityPresenter injectOrderDetailsActivityPresenter(
      OrderDetailsActivityPresenter instance) {
    BasketStatusPresenter_MembersInjector.injectBasketInteractor(instance, Preconditions.checkNotNull(appComponent.basketInteractor(), "Cannot return null from a non-@Nullable component method"));
    BasketStatusPresenter_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
    BasketStatusPresenter_MembersInjector.injectMenuDeliveryInteractor(instance, Preconditions.checkNotNull(appComponent.menuDeliveryInteractor(), "Cannot return null from a non-@Nullable component method"));
    BasketStatusPresenter_MembersInjector.injectNewRestaurantRepository(instance, Preconditions.checkNotNull(appComponent.restaurantRepository(), "Cannot return null from a non-@Nullable component method"));
    BasketStatusPresenter_MembersInjector.injectNewMenuManager(instance, Preconditions.checkNotNull(appComponent.provideNewMenuManger(), "Cannot return null from a non-@Nullable component method"));
    OrderDetailsActivityPresenter_MembersInjector.injectResourceManager(instance, Preconditions.checkNotNull(appComponent.resourceManager(), "Cannot return null from a non-@Nullable component method"));
    OrderDetailsActivityPresenter_MembersInjector.injectOrdersModel(instance, Preconditions.checkNotNull(appComponent.ordersModel(), "Cannot return null from a non-@Nullable component method"));
    OrderDetailsActivityPresenter_MembersInjector.injectLocationModel(instance, Preconditions.checkNotNull(appComponent.locationModel(), "Cannot return null from a non-@Nullable component method"));
    OrderDetailsActivityPresenter_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    OrderDetailsActivityPresenter_MembersInjector.injectPersistenceManager(instance, Preconditions.checkNotNull(appComponent.persistenceManager(), "Cannot return null from a non-@Nullable component method"));
    OrderDetailsActivityPresenter_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.analyticsCommander(), "Cannot return null from a non-@Nullable component method"));
    OrderDetailsActivityPresenter_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
    OrderDetailsActivityPresenter_MembersInjector.injectMenuDeliveryInteractor(instance, Preconditions.checkNotNull(appComponent.menuDeliveryInteractor(), "Cannot return null from a non-@Nullable component method"));
    OrderDetailsActivityPresenter_MembersInjector.injectBasketInteractor(instance, Preconditions.checkNotNull(appComponent.basketInteractor(), "Cannot return null from a non-@Nullable component method"));
    OrderDetailsActivityPresenter_MembersInjector.injectPrefsRepository(instance, Preconditions.checkNotNull(appComponent.prefsRepository(), "Cannot return null from a non-@Nullable component method"));
    OrderDetailsActivityPresenter_MembersInjector.injectGeofencesModel(instance, Preconditions.checkNotNull(appComponent.geofencesModel(), "Cannot return null from a non-@Nullable component method"));
    OrderDetailsActivityPresenter_MembersInjector.injectNewRestaurantRepository(instance, Preconditions.checkNotNull(appComponent.restaurantRepository(), "Cannot return null from a non-@Nullable component method"));
    OrderDetailsActivityPresenter_MembersInjector.injectRestaurantCatalogRepository(instance, Preconditions.checkNotNull(appComponent.restaurantCatalogRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Seven values, all straight from appComponent. None of the memoized providers is touched.
   */
  private RepeatOrderPresenter injectRepeatOrderPresenter(RepeatOrderPresenter instance) {
    RepeatOrderPresenter_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    RepeatOrderPresenter_MembersInjector.injectNewMenuManager(instance, Preconditions.checkNotNull(appComponent.provideNewMenuManger(), "Cannot return null from a non-@Nullable component method"));
    RepeatOrderPresenter_MembersInjector.injectNewRestaurantRepository(instance, Preconditions.checkNotNull(appComponent.restaurantRepository(), "Cannot return null from a non-@Nullable component method"));
    RepeatOrderPresenter_MembersInjector.injectBasketInteractor(instance, Preconditions.checkNotNull(appComponent.basketInteractor(), "Cannot return null from a non-@Nullable component method"));
    RepeatOrderPresenter_MembersInjector.injectMenuDeliveryInteractor(instance, Preconditions.checkNotNull(appComponent.menuDeliveryInteractor(), "Cannot return null from a non-@Nullable component method"));
    RepeatOrderPresenter_MembersInjector.injectResourceManager(instance, Preconditions.checkNotNull(appComponent.resourceManager(), "Cannot return null from a non-@Nullable component method"));
    RepeatOrderPresenter_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets only the resource manager, taken from appComponent.
   */
  private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
    SplashScreenActivity_MembersInjector.injectResourceManager(instance, Preconditions.checkNotNull(appComponent.resourceManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Thirteen values, all from appComponent. Splash injection therefore creates none of the
   * memoized module objects.
   */
  private SplashScreenPresenter injectSplashScreenPresenter(SplashScreenPresenter instance) {
    SplashScreenPresenter_MembersInjector.injectMPaymentInteractor(instance, Preconditions.checkNotNull(appComponent.paymentInteractor(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenPresenter_MembersInjector.injectProfileModel(instance, Preconditions.checkNotNull(appComponent.userProfileModel(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenPresenter_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.analyticsCommander(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenPresenter_MembersInjector.injectPrefsRepository(instance, Preconditions.checkNotNull(appComponent.prefsRepository(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenPresenter_MembersInjector.injectResourceManager(instance, Preconditions.checkNotNull(appComponent.resourceManager(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenPresenter_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenPresenter_MembersInjector.injectMindboxModel(instance, Preconditions.checkNotNull(appComponent.mindboxModel(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenPresenter_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenPresenter_MembersInjector.injectOrdersModel(instance, Preconditions.checkNotNull(appComponent.ordersModel(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenPresenter_MembersInjector.injectAnimationRepository(instance, Preconditions.checkNotNull(appComponent.splashAnimationRepository(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenPresenter_MembersInjector.injectLocationModel(instance, Preconditions.checkNotNull(appComponent.locationModel(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenPresenter_MembersInjector.injectConfiguration(instance, Preconditions.checkNotNull(appComponent.configuration(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenPresenter_MembersInjector.injectPersistenceManager(instance, Preconditions.checkNotNull(appComponent.persistenceManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the HTTP proxy cache server from appComponent.proxyCacheServer(). A null return fails the
   * check before the injector is called.
   */
  private StoryViewer injectStoryViewer(StoryViewer instance) {
    StoryViewer_MembersInjector.injectHttpProxyCacheServer(instance, Preconditions.checkNotNull(appComponent.proxyCacheServer(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Two values: the user profile model, and loyalityBonusInteractor() passed to the injector as
   * the loyalty interactor.
   */
  private ToolbarBonusPresenter injectToolbarBonusPresenter(ToolbarBonusPresenter instance) {
    ToolbarBonusPresenter_MembersInjector.injectUserModel(instance, Preconditions.checkNotNull(appComponent.userProfileModel(), "Cannot return null from a non-@Nullable component method"));
    ToolbarBonusPresenter_MembersInjector.injectLoyaltyInteractor(instance, Preconditions.checkNotNull(appComponent.loyalityBonusInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Orders model and analytics, both taken from appComponent.
   */
  private WebView3dsPaymentPresenter injectWebView3dsPaymentPresenter(
      WebView3dsPaymentPresenter instance) {
    WebView3dsPaymentPresenter_MembersInjector.injectOrdersModel(instance, Preconditions.checkNotNull(appComponent.ordersModel(), "Cannot return null from a non-@Nullable component method"));
    WebView3dsPaymentPresenter_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.analyticsCommander(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each public inject overload is chosen by the argument's static type, forwards to the matching
   * helper and ignores the returned instance.
   */
  @Override
  public void inject(NewMenuPresenter newMenuPresenter) {
    injectNewMenuPresenter(newMenuPresenter);
  }

  @Override
  public void inject(ActiveOrdersBlockPresenter activeOrdersBlockPresenter) {
    injectActiveOrdersBlockPresenter(activeOrdersBlockPresenter);
  }

  @Override
  public void inject(CategoryItemsPresenter categoryItemsPresenter) {
    injectCategoryItemsPresenter(categoryItemsPresenter);
  }

  /**
   * The heaviest injection and the only one that uses the challenge module and the menu relevance
   * worker.
   */
  @Override
  public void inject(MainActivityPresenter mainActivityPresenter) {
    injectMainActivityPresenter(mainActivityPresenter);
  }

  @Override
  public void inject(SplashScreenPresenter splashScreenPresenter) {
    injectSplashScreenPresenter(splashScreenPresenter);
  }

  @Override
  public void inject(SplashScreenActivity splashScreenActivity) {
    injectSplashScreenActivity(splashScreenActivity);
  }

  @Override
  public void inject(MyOrdersPresenter myOrdersPresenter) {
    injectMyOrdersPresenter(myOrdersPresenter);
  }

  @Override
  public void inject(OrderDetailsActivityPresenter orderDetailsActivityPresenter) {
    injectOrderDetailsActivityPresenter(orderDetailsActivityPresenter);
  }

  @Override
  public void inject(WebView3dsPaymentPresenter webView3dsPaymentPresenter) {
    injectWebView3dsPaymentPresenter(webView3dsPaymentPresenter);
  }

  @Override
  public void inject(StoryViewer storyViewer) {
    injectStoryViewer(storyViewer);
  }

  @Override
  public void inject(ToolbarBonusPresenter toolbarBonusPresenter) {
    injectToolbarBonusPresenter(toolbarBonusPresenter);
  }

  @Override
  public void inject(AddressPickerPopupPresenter addressPickerPopupPresenter) {
    injectAddressPickerPopupPresenter(addressPickerPopupPresenter);
  }

  /**
   * The first BannerPresenter or MainActivityPresenter injection in a component builds the banner
   * interactor, which in turn builds the banner repository.
   */
  @Override
  public void inject(BannerPresenter bannerPresenter) {
    injectBannerPresenter(bannerPresenter);
  }

  @Override
  public void inject(RepeatOrderPresenter repeatOrderPresenter) {
    injectRepeatOrderPresenter(repeatOrderPresenter);
  }

  /**
   * Private, so Builder.build() is the only caller. All wiring happens in initialize before the
   * object is handed out.
   */
  private DaggerMainMenuModelComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Holds the two modules and the parent component until build(). Only appComponent has a setter
   * here, so the modules are always filled in by build().
   */
  public static final class Builder {
    private MainMenuModelModule mainMenuModelModule;

    private ChallengeModule challengeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null immediately through checkNotNull with NullPointerException, so a null parent
     * fails here rather than at build(). Calling it again replaces the earlier value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Unset modules are filled with new instances, while an unset AppComponent throws
     * IllegalStateException naming AppComponent's canonical class. Calling build() twice on one
     * Builder yields two components that share the same module objects and AppComponent but keep
     * separate DoubleCheck caches.
     */
    public MainMenuModelComponent build() {
      if (mainMenuModelModule == null) {
      this.mainMenuModelModule = new MainMenuModelModule();
      }
      if (challengeModule == null) {
      this.challengeModule = new ChallengeModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainMenuModelComponent(this);
    }
  }

  /**
   * Adapts appComponent.userProfileModel() to a Provider for the banner interactor factory. Like
   * every adapter below, get() calls the parent each time without caching and throws
   * NullPointerException on a null return.
   */
  private static class UserProfileModelProvider implements Provider<UserModel> {
    private final AppComponent appComponent;

    UserProfileModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserModel get() {
      return Preconditions.checkNotNull(appComponent.userProfileModel(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves apiService() to the menu relevance worker factory. The challenge path in
   * injectMainActivityPresenter calls apiService() directly instead.
   */
  private static class ApiServiceProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves relevanceDao() to the menu relevance worker factory, its only consumer.
   */
  private static class RelevanceDaoProvider implements Provider<RelevanceDao> {
    private final AppComponent appComponent;

    RelevanceDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RelevanceDao get() {
      return Preconditions.checkNotNull(appComponent.relevanceDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves mainMenuRepository() to the main-menu model factory, its only consumer.
   */
  private static class MainMenuRepositoryProvider implements Provider<MainMenuRepository> {
    private final AppComponent appComponent;

    MainMenuRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MainMenuRepository get() {
      return Preconditions.checkNotNull(appComponent.mainMenuRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves locationModel() to the main-menu model factory. The order-details and splash helpers
   * call locationModel() directly.
   */
  private static class LocationModelProvider implements Provider<LocationModel> {
    private final AppComponent appComponent;

    LocationModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocationModel get() {
      return Preconditions.checkNotNull(appComponent.locationModel(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves basketInteractor() to the main-menu model factory. Presenters receive their basket
   * interactor by direct calls.
   */
  private static class BasketInteractorProvider implements Provider<BasketInteractor> {
    private final AppComponent appComponent;

    BasketInteractorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BasketInteractor get() {
      return Preconditions.checkNotNull(appComponent.basketInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves persistenceManager() to both the main-menu model factory and the relevance worker
   * factory. Each get() is a fresh call to the parent.
   */
  private static class PersistenceManagerProvider implements Provider<PersistenceManager> {
    private final AppComponent appComponent;

    PersistenceManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PersistenceManager get() {
      return Preconditions.checkNotNull(appComponent.persistenceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves couponRepository() to the main-menu model factory. NewMenuPresenter calls
   * couponRepository() directly.
   */
  private static class CouponRepositoryProvider implements Provider<CouponRepository> {
    private final AppComponent appComponent;

    CouponRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CouponRepository get() {
      return Preconditions.checkNotNull(appComponent.couponRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves menuPromosRepository() to the main-menu model factory, its only consumer.
   */
  private static class MenuPromosRepositoryProvider implements Provider<MenuPromosRepository> {
    private final AppComponent appComponent;

    MenuPromosRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MenuPromosRepository get() {
      return Preconditions.checkNotNull(appComponent.menuPromosRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to provideNewMenuManger(), the method name as spelled on AppComponent. Used by both
   * the main-menu model and relevance worker factories.
   */
  private static class NewMenuManagerProvider implements Provider<NewMenuManager> {
    private final AppComponent appComponent;

    NewMenuManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NewMenuManager get() {
      return Preconditions.checkNotNull(appComponent.provideNewMenuManger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves couponModel() to the relevance worker factory, its only consumer.
   */
  private static class CouponModelProvider implements Provider<CouponModel> {
    private final AppComponent appComponent;

    CouponModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CouponModel get() {
      return Preconditions.checkNotNull(appComponent.couponModel(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves userRepository() to the relevance worker factory. Presenter helpers call
   * userRepository() directly.
   */
  private static class UserRepositoryProvider implements Provider<UserRepository> {
    private final AppComponent appComponent;

    UserRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves bannerCounterDao() to the banner interactor factory, its only consumer.
   */
  private static class BannerCounterDaoProvider implements Provider<BannerCounterDao> {
    private final AppComponent appComponent;

    BannerCounterDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BannerCounterDao get() {
      return Preconditions.checkNotNull(appComponent.bannerCounterDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves apiV3Service() only to the banner repository factory, so it is first requested when
   * that repository is first built.
   */
  private static class ApiV3ServiceProvider implements Provider<ApiV3Service> {
    private final AppComponent appComponent;

    ApiV3ServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiV3Service get() {
      return Preconditions.checkNotNull(appComponent.apiV3Service(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves promoRepository() to the banner interactor factory. The challenge path calls
   * promoRepository() directly.
   */
  private static class PromoRepositoryProvider implements Provider<PromoRepository> {
    private final AppComponent appComponent;

    PromoRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PromoRepository get() {
      return Preconditions.checkNotNull(appComponent.promoRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
