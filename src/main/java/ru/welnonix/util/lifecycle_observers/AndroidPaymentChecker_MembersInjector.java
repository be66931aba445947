/*
 * Sets the two injected fields of an AndroidPaymentChecker from Providers. create wraps the
 * providers in an injector; injectMembers asks each provider for a value on every call, first the
 * payment status interactor, then the resource manager, and writes each through its static helper.
 * The helpers assign the fields directly, so they can also fill a single field with a ready object
 * and no provider.
 */
package ru.welnonix.util.lifecycle_observers;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.domain.interactor.payment.PaymentStatusInteractor;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class AndroidPaymentChecker_MembersInjector implements MembersInjector<AndroidPaymentChecker> {
  private final Provider<PaymentStatusInteractor> paymentStatusInteractorProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public AndroidPaymentChecker_MembersInjector(
      Provider<PaymentStatusInteractor> paymentStatusInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.paymentStatusInteractorProvider = paymentStatusInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<AndroidPaymentChecker> create(
      Provider<PaymentStatusInteractor> paymentStatusInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new AndroidPaymentChecker_MembersInjector(
        paymentStatusInteractorProvider, resourceManagerProvider);
  }

  @Override
  public void injectMembers(AndroidPaymentChecker instance) {
    // Each get() runs when injectMembers is called, so the provider's scope decides whether the
    // checker shares an instance with other consumers.
    injectPaymentStatusInteractor(instance, paymentStatusInteractorProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  public static void injectPaymentStatusInteractor(AndroidPaymentChecker instance,
      PaymentStatusInteractor paymentStatusInteractor) {
    instance.paymentStatusInteractor = paymentStatusInteractor;
  }

  public static void injectResourceManager(AndroidPaymentChecker instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
