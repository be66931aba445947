/*
 * Dagger members injector that fills five dependency fields of a ProfileCardsPresenter. The
 * constructor and create only capture the providers. Each injectMembers call pulls a value from
 * every provider and assigns it through one static setter per field. The setters write the
 * presenter's fields directly, so those fields must be visible from this package, and the setters
 * can also be called on their own with prepared values.
 */
package ru.welnonix.ui.activity.profile.cards;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.domain.interactor.payment.PaymentCardInteractor;
import ru.welnonix.domain.interactor.payment.PaymentInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class ProfileCardsPresenter_MembersInjector implements MembersInjector<ProfileCardsPresenter> {
  /**
   * Each provider is resolved only at injection time, so building the injector creates none of the
   * dependencies.
   */
  private final Provider<PaymentInteractor> paymentInteractorProvider;

  private final Provider<PaymentCardInteractor> paymentCardInteractorProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public ProfileCardsPresenter_MembersInjector(Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<PaymentCardInteractor> paymentCardInteractorProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.paymentCardInteractorProvider = paymentCardInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<ProfileCardsPresenter> create(
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<PaymentCardInteractor> paymentCardInteractorProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new ProfileCardsPresenter_MembersInjector(paymentInteractorProvider, paymentCardInteractorProvider, analyticsProvider, errorHandlerProvider, resourceManagerProvider);
  }

  @Override
  public void injectMembers(ProfileCardsPresenter instance) {
    // The five assignments are independent; order matters only if a provider throws. In that case
    // the fields before it are already set and the rest keep their previous values.
    injectPaymentInteractor(instance, paymentInteractorProvider.get());
    injectPaymentCardInteractor(instance, paymentCardInteractorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  public static void injectPaymentInteractor(ProfileCardsPresenter instance,
      PaymentInteractor paymentInteractor) {
    instance.paymentInteractor = paymentInteractor;
  }

  public static void injectPaymentCardInteractor(ProfileCardsPresenter instance,
      PaymentCardInteractor paymentCardInteractor) {
    instance.paymentCardInteractor = paymentCardInteractor;
  }

  public static void injectAnalytics(ProfileCardsPresenter instance, IAnalyticsCommander analytics) {
    // Stores the given value as is, without a null check; injecting twice overwrites the earlier
    // value.
    instance.analytics = analytics;
  }

  public static void injectErrorHandler(ProfileCardsPresenter instance,
      AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectResourceManager(ProfileCardsPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
