/*
 * Sets the five dependencies of a ProfilePresenter by implementing Dagger's MembersInjector. One
 * Provider per dependency is kept from the constructor or from create. injectMembers pulls a value
 * from each Provider and routes it through a static inject method that assigns the presenter's
 * package-visible field. The user model is stored in a field named userProfileModel even though
 * its type is UserModel, so the names of the Provider and the inject method follow that field
 * name.
 */
package ru.welnonix.mvp.presenter.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.domain.interactor.payment.PaymentInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {
  /**
   * Supplies the UserModel that ends up in the presenter's userProfileModel field.
   */
  private final Provider<UserModel> userProfileModelProvider;

  private final Provider<PaymentInteractor> paymentInteractorProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  public ProfilePresenter_MembersInjector(Provider<UserModel> userProfileModelProvider, Provider<PaymentInteractor> paymentInteractorProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AppErrorHandler> errorHandlerProvider) {
    this.userProfileModelProvider = userProfileModelProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Static factory equivalent to the constructor, with the parameters taken in the same order.
   */
  public static MembersInjector<ProfilePresenter> create(
      Provider<UserModel> userProfileModelProvider, Provider<PaymentInteractor> paymentInteractorProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AppErrorHandler> errorHandlerProvider) {
    return new ProfilePresenter_MembersInjector(userProfileModelProvider, paymentInteractorProvider, analyticsProvider, resourceManagerProvider, errorHandlerProvider);
  }

  public static void injectAnalytics(ProfilePresenter instance, IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectErrorHandler(ProfilePresenter instance, AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectPaymentInteractor(ProfilePresenter instance,
      PaymentInteractor paymentInteractor) {
    instance.paymentInteractor = paymentInteractor;
  }

  public static void injectResourceManager(ProfilePresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  /**
   * Direct field write with no validation, usable without a Provider when a single dependency
   * needs replacing.
   */
  public static void injectUserProfileModel(ProfilePresenter instance, UserModel userProfileModel) {
    instance.userProfileModel = userProfileModel;
  }

  @Override
  public void injectMembers(ProfilePresenter instance) {
    // One get() per Provider, in this fixed order, starting with the user model. An exception from
    // any get() stops the sequence, leaving earlier fields assigned and later ones unchanged.
    injectUserProfileModel(instance, userProfileModelProvider.get());
    injectPaymentInteractor(instance, paymentInteractorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
