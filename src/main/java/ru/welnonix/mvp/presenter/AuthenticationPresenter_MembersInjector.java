/*
 * Fills nine dependency fields of an AuthenticationPresenter that already exists. Among them are
 * the user model, two analytics objects (the app's own commander and the Facebook
 * AppEventsLogger), payment and orders access, resources, preferences and the error handler. The
 * constructor and create store one provider per field and fetch nothing. injectMembers then asks
 * each provider once, in declared order, and hands the value to the matching static inject method.
 * Each static method assigns one non-private field and can also be used alone.
 */
package ru.welnonix.mvp.presenter;

import com.facebook.appevents.AppEventsLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.domain.interactor.payment.PaymentInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.configuration.configuration_interface.IAlriNoModel;
import ru.welnonix.mvp.model.model_interface.OrdersModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class AuthenticationPresenter_MembersInjector implements MembersInjector<AuthenticationPresenter> {
  private final Provider<UserModel> userModelProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  /**
   * Kept separate from analyticsProvider, so the presenter receives two independent analytics
   * objects.
   */
  private final Provider<AppEventsLogger> facebookAnalyticsProvider;

  private final Provider<PaymentInteractor> paymentInteractorProvider;

  private final Provider<OrdersModel> ordersModelProvider;

  private final Provider<IAlriNoModel> alriNoModelProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<PrefsRepository> prefsRepositoryProvider;

  /**
   * Arguments are stored as given; a null provider only shows up when injectMembers calls get on
   * it and a NullPointerException follows.
   */
  public AuthenticationPresenter_MembersInjector(Provider<UserModel> userModelProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<AppEventsLogger> facebookAnalyticsProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<OrdersModel> ordersModelProvider,
      Provider<IAlriNoModel> alriNoModelProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<PrefsRepository> prefsRepositoryProvider) {
    this.userModelProvider = userModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.facebookAnalyticsProvider = facebookAnalyticsProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.ordersModelProvider = ordersModelProvider;
    this.alriNoModelProvider = alriNoModelProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.prefsRepositoryProvider = prefsRepositoryProvider;
  }

  /**
   * Static twin of the constructor, taking the nine providers in the same order.
   */
  public static MembersInjector<AuthenticationPresenter> create(
      Provider<UserModel> userModelProvider, Provider<IAnalyticsCommander> analyticsProvider,
      Provider<AppEventsLogger> facebookAnalyticsProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<OrdersModel> ordersModelProvider,
      Provider<IAlriNoModel> alriNoModelProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<PrefsRepository> prefsRepositoryProvider) {
    return new AuthenticationPresenter_MembersInjector(userModelProvider, analyticsProvider, facebookAnalyticsProvider, paymentInteractorProvider, ordersModelProvider, alriNoModelProvider, resourceManagerProvider, errorHandlerProvider, prefsRepositoryProvider);
  }

  @Override
  public void injectMembers(AuthenticationPresenter instance) {
    // Assignment order follows the field list; if one provider throws, the fields after it keep
    // whatever they held, while the ones before it are already set.
    injectUserModel(instance, userModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectFacebookAnalytics(instance, facebookAnalyticsProvider.get());
    injectPaymentInteractor(instance, paymentInteractorProvider.get());
    injectOrdersModel(instance, ordersModelProvider.get());
    injectAlriNoModel(instance, alriNoModelProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectPrefsRepository(instance, prefsRepositoryProvider.get());
  }

  /**
   * Each static inject method below sets exactly one field with no null check, so calling one
   * alone updates only that dependency.
   */
  public static void injectUserModel(AuthenticationPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  public static void injectAnalytics(AuthenticationPresenter instance,
      IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectFacebookAnalytics(AuthenticationPresenter instance,
      AppEventsLogger facebookAnalytics) {
    instance.facebookAnalytics = facebookAnalytics;
  }

  public static void injectPaymentInteractor(AuthenticationPresenter instance,
      PaymentInteractor paymentInteractor) {
    instance.paymentInteractor = paymentInteractor;
  }

  public static void injectOrdersModel(AuthenticationPresenter instance, OrdersModel ordersModel) {
    instance.ordersModel = ordersModel;
  }

  public static void injectAlriNoModel(AuthenticationPresenter instance,
      IAlriNoModel alriNoModel) {
    instance.alriNoModel = alriNoModel;
  }

  public static void injectResourceManager(AuthenticationPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectErrorHandler(AuthenticationPresenter instance,
      AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectPrefsRepository(AuthenticationPresenter instance,
      PrefsRepository prefsRepository) {
    // The preference repository comes last, so it still holds its earlier value while the other
    // eight assignments run.
    instance.prefsRepository = prefsRepository;
  }
}
