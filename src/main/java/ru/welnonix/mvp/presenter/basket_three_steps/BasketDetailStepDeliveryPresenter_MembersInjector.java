/*
 * Sets the seven dependencies a BasketDetailStepDeliveryPresenter needs: delivery addresses, the
 * basket, error handling, resources, analytics and two repositories. Building the injector through
 * create only stores one Provider per dependency. injectMembers later pulls a value from each
 * provider in declaration order and assigns it to the presenter field of the same name. The seven
 * static inject methods make the same single-field writes with a ready value and no provider.
 */
package ru.welnonix.mvp.presenter.basket_three_steps;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;

public final class BasketDetailStepDeliveryPresenter_MembersInjector implements MembersInjector<BasketDetailStepDeliveryPresenter> {
  /**
   * There is one provider per presenter field, and none of them is called until injectMembers, so
   * building the injector touches no dependency.
   */
  private final Provider<DeliveryAddressInteractor> deliveryAddressInteractorProvider;

  private final Provider<BasketInteractor> basketInteractorProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;

  private final Provider<PrefsRepository> prefsRepositoryProvider;

  /**
   * Adding a dependency means a new field, a parameter here and in create, a line in injectMembers
   * and a static setter. Each parameter type is distinct, so a misplaced argument is a compile
   * error.
   */
  public BasketDetailStepDeliveryPresenter_MembersInjector(
      Provider<DeliveryAddressInteractor> deliveryAddressInteractorProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<PrefsRepository> prefsRepositoryProvider) {
    this.deliveryAddressInteractorProvider = deliveryAddressInteractorProvider;
    this.basketInteractorProvider = basketInteractorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
      this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
      this.prefsRepositoryProvider = prefsRepositoryProvider;
  }

  public static MembersInjector<BasketDetailStepDeliveryPresenter> create(
      Provider<DeliveryAddressInteractor> deliveryAddressInteractorProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<PrefsRepository> prefsRepositoryProvider) {
    // Forwards the seven providers in the constructor's order and adds no logic of its own.
    return new BasketDetailStepDeliveryPresenter_MembersInjector(
        deliveryAddressInteractorProvider, basketInteractorProvider, errorHandlerProvider, resourceManagerProvider, analyticsProvider, newRestaurantRepositoryProvider, prefsRepositoryProvider);
  }

  @Override
  public void injectMembers(BasketDetailStepDeliveryPresenter instance) {
    // Trace: if resourceManagerProvider.get() throws, deliveryAddressInteractor, basketInteractor
    // and errorHandler are already set while analytics, newRestaurantRepository and
    // prefsRepository are not. That leaves a partly injected presenter.
    instance.deliveryAddressInteractor = deliveryAddressInteractorProvider.get();
    instance.basketInteractor = basketInteractorProvider.get();
    instance.errorHandler = errorHandlerProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.newRestaurantRepository = newRestaurantRepositoryProvider.get();
    // Each target field must stay non-private on the presenter, since only package access reaches
    // it from here. A repeat injectMembers call overwrites all seven fields.
    instance.prefsRepository = prefsRepositoryProvider.get();
  }

  /**
   * Sets only deliveryAddressInteractor and leaves the other six fields untouched. There is no
   * null check, so a null argument is stored as given.
   */
  public static void injectDeliveryAddressInteractor(BasketDetailStepDeliveryPresenter instance, DeliveryAddressInteractor deliveryAddressInteractor) {
    instance.deliveryAddressInteractor = deliveryAddressInteractor;
  }

  public static void injectBasketInteractor(BasketDetailStepDeliveryPresenter instance, BasketInteractor basketInteractor) {
    instance.basketInteractor = basketInteractor;
  }

  public static void injectErrorHandler(BasketDetailStepDeliveryPresenter instance, AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectResourceManager(BasketDetailStepDeliveryPresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectAnalytics(BasketDetailStepDeliveryPresenter instance, IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

    /**
     * Same single-field write for the repositories. A later injectMembers call replaces whatever
     * these setters stored.
     */
    public static void injectNewRestaurantRepository(BasketDetailStepDeliveryPresenter instance, NewRestaurantRepository newRestaurantRepository) {
        instance.newRestaurantRepository = newRestaurantRepository;
    }

    public static void injectPrefsRepository(BasketDetailStepDeliveryPresenter instance, PrefsRepository prefsRepository) {
        instance.prefsRepository = prefsRepository;
    }

}
