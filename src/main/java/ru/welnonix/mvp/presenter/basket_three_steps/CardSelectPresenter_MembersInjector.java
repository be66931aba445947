/*
 * Sets the payment interactor, payment settings and resource manager fields of a
 * CardSelectPresenter through Dagger's MembersInjector. Providers are kept from construction and
 * asked for values only in injectMembers. injectMembers passes each value to a static setter that
 * writes the field directly.
 */
package ru.welnonix.mvp.presenter.basket_three_steps;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.domain.interactor.payment.PaymentInteractor;
import samsungpay.PaymentSettings;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class CardSelectPresenter_MembersInjector implements MembersInjector<CardSelectPresenter> {
  private final Provider<PaymentInteractor> paymentInteractorProvider;

  /**
   * Supplies the PaymentSettings object that lands in the presenter's paymentStatusInteractor
   * field.
   */
  private final Provider<PaymentSettings> paymentStatusInteractorProvider;

  private final Provider<ResourceManager> resourcesMangerProvider;

  public CardSelectPresenter_MembersInjector(
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<PaymentSettings> paymentStatusInteractorProvider,
      Provider<ResourceManager> resourcesMangerProvider) {
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.paymentStatusInteractorProvider = paymentStatusInteractorProvider;
    this.resourcesMangerProvider = resourcesMangerProvider;
  }

  public static MembersInjector<CardSelectPresenter> create(
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<PaymentSettings> paymentStatusInteractorProvider,
      Provider<ResourceManager> resourcesMangerProvider) {
    return new CardSelectPresenter_MembersInjector(paymentInteractorProvider, paymentStatusInteractorProvider, resourcesMangerProvider);
  }

  @Override
  public void injectMembers(CardSelectPresenter instance) {
    // Values are fetched and set one at a time in this order, so if a get() throws, the fields
    // before it are already written and those after it are not.
    injectPaymentInteractor(instance, paymentInteractorProvider.get());
    injectPaymentStatusInteractor(instance, paymentStatusInteractorProvider.get());
    injectResourcesManger(instance, resourcesMangerProvider.get());
  }

  public static void injectPaymentInteractor(CardSelectPresenter instance,
      PaymentInteractor paymentInteractor) {
    // Writes the field directly, so it must stay visible from this package; a null argument is
    // stored as is.
    instance.paymentInteractor = paymentInteractor;
  }

  public static void injectPaymentStatusInteractor(CardSelectPresenter instance,
      PaymentSettings paymentStatusInteractor) {
    instance.paymentStatusInteractor = paymentStatusInteractor;
  }

  public static void injectResourcesManger(CardSelectPresenter instance,
      ResourceManager resourcesManger) {
    instance.resourcesManger = resourcesManger;
  }
}
