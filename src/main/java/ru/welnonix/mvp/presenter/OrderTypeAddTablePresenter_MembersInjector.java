/*
 * Dagger members injector for OrderTypeAddTablePresenter. It holds providers for a basket
 * interactor and a resource manager, and in injectMembers asks each once and writes the results
 * into the presenter's fields through its static setters.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.refactor.interactor.BasketInteractor;

public final class OrderTypeAddTablePresenter_MembersInjector
    implements MembersInjector<OrderTypeAddTablePresenter> {
  private final Provider<BasketInteractor> basketInteractorProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  /**
   * Only stores the two providers; resolution waits until injectMembers.
   */
  public OrderTypeAddTablePresenter_MembersInjector(
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.basketInteractorProvider = basketInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<OrderTypeAddTablePresenter> create(
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new OrderTypeAddTablePresenter_MembersInjector(
        basketInteractorProvider, resourceManagerProvider);
  }

  public static void injectBasketInteractor(OrderTypeAddTablePresenter instance,
      BasketInteractor basketInteractor) {
    instance.basketInteractor = basketInteractor;
  }

  public static void injectResourceManager(OrderTypeAddTablePresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  @Override
  public void injectMembers(OrderTypeAddTablePresenter instance) {
    // The basket interactor is set before the resource manager; each setter assigns directly,
    // without a null check.
    injectBasketInteractor(instance, basketInteractorProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }
}
