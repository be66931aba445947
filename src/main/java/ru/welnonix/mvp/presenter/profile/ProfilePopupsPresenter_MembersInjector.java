/*
 * Fills the five dependency fields of a ProfilePopupsPresenter through Dagger's MembersInjector
 * interface. The constructor, or the static create factory, stores one javax.inject Provider per
 * dependency. injectMembers asks each Provider for a value and passes it to the matching static
 * inject method, which writes the presenter's package-visible field directly. The static methods
 * can also be called on their own to set a single field, for example in a test.
 */
package ru.welnonix.mvp.presenter.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.domain.interactor.payment.PaymentInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class ProfilePopupsPresenter_MembersInjector implements MembersInjector<ProfilePopupsPresenter> {
  /**
   * Providers are held rather than their values, so each injectMembers call fetches again. Whether
   * that yields a fresh object or a shared one depends on how the binding is scoped.
   */
  private final Provider<PaymentInteractor> paymentInteractorProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  public ProfilePopupsPresenter_MembersInjector(Provider<PaymentInteractor> paymentInteractorProvider, Provider<UserModel> userModelProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AppErrorHandler> errorHandlerProvider) {
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.userModelProvider = userModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Builds the same injector as the constructor, but returns it typed as MembersInjector for
   * callers that only need that interface.
   */
  public static MembersInjector<ProfilePopupsPresenter> create(
      Provider<PaymentInteractor> paymentInteractorProvider, Provider<UserModel> userModelProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AppErrorHandler> errorHandlerProvider) {
    return new ProfilePopupsPresenter_MembersInjector(paymentInteractorProvider, userModelProvider, analyticsProvider, resourceManagerProvider, errorHandlerProvider);
  }

  public static void injectAnalytics(ProfilePopupsPresenter instance, IAnalyticsCommander analytics) {
    // Plain assignment with no check, so whatever value is passed, null included, becomes the
    // presenter's field.
    instance.analytics = analytics;
  }

  public static void injectErrorHandler(ProfilePopupsPresenter instance, AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectPaymentInteractor(ProfilePopupsPresenter instance,
      PaymentInteractor paymentInteractor) {
    instance.paymentInteractor = paymentInteractor;
  }

  public static void injectResourceManager(ProfilePopupsPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectUserModel(ProfilePopupsPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  @Override
  public void injectMembers(ProfilePopupsPresenter instance) {
    // Fields are set in this order, with one get() call per Provider. If a get() throws, the
    // fields assigned before it keep their new values and the later ones stay untouched.
    injectPaymentInteractor(instance, paymentInteractorProvider.get());
    injectUserModel(instance, userModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
