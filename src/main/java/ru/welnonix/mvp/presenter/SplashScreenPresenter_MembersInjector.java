/*
 * Fills SplashScreenPresenter's @Inject fields. It holds one Provider per dependency, and
 * injectMembers takes a value from each and assigns it through a static helper per field. The
 * helpers write the presenter's package-private fields directly, which compiles only because this
 * class is in the same package.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.LocationModel;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.SplashAnimationRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.domain.interactor.payment.PaymentInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.configuration.configuration_interface.IConfiguration;
import ru.welnonix.mvp.core.model.MindboxModel;
import ru.welnonix.mvp.model.model_interface.OrdersModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class SplashScreenPresenter_MembersInjector implements MembersInjector<SplashScreenPresenter> {
  /**
   * Providers are stored rather than values, so get() is called only when injectMembers runs;
   * whether it returns a fresh or shared instance depends on how each provider was built.
   */
  private final Provider<PaymentInteractor> mPaymentInteractorProvider;

  private final Provider<UserModel> profileModelProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<PrefsRepository> prefsRepositoryProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<MindboxModel> mindboxModelProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OrdersModel> ordersModelProvider;

  private final Provider<SplashAnimationRepository> animationRepositoryProvider;

  private final Provider<LocationModel> locationModelProvider;

  private final Provider<IConfiguration> configurationProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public SplashScreenPresenter_MembersInjector(Provider<PaymentInteractor> mPaymentInteractorProvider,
      Provider<UserModel> profileModelProvider, Provider<IAnalyticsCommander> analyticsProvider,
      Provider<PrefsRepository> prefsRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider, Provider<MindboxModel> mindboxModelProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<OrdersModel> ordersModelProvider,
      Provider<SplashAnimationRepository> animationRepositoryProvider,
      Provider<LocationModel> locationModelProvider, Provider<IConfiguration> configurationProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.mPaymentInteractorProvider = mPaymentInteractorProvider;
    this.profileModelProvider = profileModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsRepositoryProvider = prefsRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.mindboxModelProvider = mindboxModelProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.ordersModelProvider = ordersModelProvider;
    this.animationRepositoryProvider = animationRepositoryProvider;
    this.locationModelProvider = locationModelProvider;
    this.configurationProvider = configurationProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  /**
   * Static factory that only forwards its arguments, in the same order, to the constructor.
   */
  public static MembersInjector<SplashScreenPresenter> create(
      Provider<PaymentInteractor> mPaymentInteractorProvider,
      Provider<UserModel> profileModelProvider, Provider<IAnalyticsCommander> analyticsProvider,
      Provider<PrefsRepository> prefsRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider, Provider<MindboxModel> mindboxModelProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<OrdersModel> ordersModelProvider,
      Provider<SplashAnimationRepository> animationRepositoryProvider,
      Provider<LocationModel> locationModelProvider, Provider<IConfiguration> configurationProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new SplashScreenPresenter_MembersInjector(mPaymentInteractorProvider, profileModelProvider, analyticsProvider, prefsRepositoryProvider, resourceManagerProvider, errorHandlerProvider, mindboxModelProvider, userRepositoryProvider, ordersModelProvider, animationRepositoryProvider, locationModelProvider, configurationProvider, persistenceManagerProvider);
  }

  @Override
  public void injectMembers(SplashScreenPresenter instance) {
    injectMPaymentInteractor(instance, mPaymentInteractorProvider.get());
    injectProfileModel(instance, profileModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefsRepository(instance, prefsRepositoryProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMindboxModel(instance, mindboxModelProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectOrdersModel(instance, ordersModelProvider.get());
    injectAnimationRepository(instance, animationRepositoryProvider.get());
    injectLocationModel(instance, locationModelProvider.get());
    injectConfiguration(instance, configurationProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
  }

  /**
   * Each static helper assigns one field with no checks, so passing null leaves that presenter
   * field null.
   */
  public static void injectMPaymentInteractor(SplashScreenPresenter instance,
      PaymentInteractor mPaymentInteractor) {
    instance.mPaymentInteractor = mPaymentInteractor;
  }

  /**
   * The presenter uses this for authorization checks, token registration and the full user-info
   * load.
   */
  public static void injectProfileModel(SplashScreenPresenter instance, UserModel profileModel) {
    instance.profileModel = profileModel;
  }

  public static void injectAnalytics(SplashScreenPresenter instance, IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  /**
   * Preferences hold the push token, first-run state, app version and new-version flag that drive
   * the presenter's navigation.
   */
  public static void injectPrefsRepository(SplashScreenPresenter instance,
      PrefsRepository prefsRepository) {
    instance.prefsRepository = prefsRepository;
  }

  public static void injectResourceManager(SplashScreenPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectErrorHandler(SplashScreenPresenter instance,
      AppErrorHandler errorHandler) {
    // The presenter also attaches and detaches its view on this handler.
    instance.errorHandler = errorHandler;
  }

  public static void injectMindboxModel(SplashScreenPresenter instance,
      MindboxModel mindboxModel) {
    instance.mindboxModel = mindboxModel;
  }

  public static void injectUserRepository(SplashScreenPresenter instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectOrdersModel(SplashScreenPresenter instance, OrdersModel ordersModel) {
    instance.ordersModel = ordersModel;
  }

  public static void injectAnimationRepository(SplashScreenPresenter instance,
      SplashAnimationRepository animationRepository) {
    // Supplies the splash animation info loaded on the first view attach.
    instance.animationRepository = animationRepository;
  }

  public static void injectLocationModel(SplashScreenPresenter instance,
      LocationModel locationModel) {
    instance.locationModel = locationModel;
  }

  public static void injectConfiguration(SplashScreenPresenter instance,
      IConfiguration configuration) {
    instance.configuration = configuration;
  }

  /**
   * Assigns the PersistenceManager that the presenter pauses, starts and resumes during
   * preparation.
   */
  public static void injectPersistenceManager(SplashScreenPresenter instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }
}
