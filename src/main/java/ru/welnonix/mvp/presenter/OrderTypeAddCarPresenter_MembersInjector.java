/*
 * Dagger members injector that sets OrderTypeAddCarPresenter's three injected fields: basket
 * interactor, resource manager and user car model. The constructor and create only keep the
 * providers. injectMembers asks each provider once, in that order, and hands the result to the
 * matching static setter, which assigns the field directly.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.model.api.api_interface.IUserCarModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.refactor.interactor.BasketInteractor;

public final class OrderTypeAddCarPresenter_MembersInjector
    implements MembersInjector<OrderTypeAddCarPresenter> {
  private final Provider<BasketInteractor> basketInteractorProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<IUserCarModel> userCarModelProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved while the injector is
   * built.
   */
  public OrderTypeAddCarPresenter_MembersInjector(
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IUserCarModel> userCarModelProvider) {
    this.basketInteractorProvider = basketInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.userCarModelProvider = userCarModelProvider;
  }

  public static MembersInjector<OrderTypeAddCarPresenter> create(
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IUserCarModel> userCarModelProvider) {
    return new OrderTypeAddCarPresenter_MembersInjector(
        basketInteractorProvider, resourceManagerProvider, userCarModelProvider);
  }

  @Override
  public void injectMembers(OrderTypeAddCarPresenter instance) {
    // Each get() is a separate request, so the presenter receives whatever the binding returns at
    // that moment; the setters do no null check.
    injectBasketInteractor(instance, basketInteractorProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectUserCarModel(instance, userCarModelProvider.get());
  }

  public static void injectBasketInteractor(OrderTypeAddCarPresenter instance,
      BasketInteractor basketInteractor) {
    instance.basketInteractor = basketInteractor;
  }

  public static void injectResourceManager(OrderTypeAddCarPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectUserCarModel(OrderTypeAddCarPresenter instance,
      IUserCarModel userCarModel) {
    instance.userCarModel = userCarModel;
  }
}
