/*
 * Fills the five dependency fields of a BasketStatusPresenter from Dagger providers. The providers
 * are captured once, through the constructor or create, and injectMembers then pulls one value
 * from each provider and hands it to a static setter that writes the matching field of the
 * presenter. The static setters also work alone, so code that already holds a dependency can set a
 * single field without going through a provider. The type parameter View only follows the
 * presenter's own generic view type and does not change what is injected.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.domain.interactor.MenuDeliveryInteractor;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;

public final class BasketStatusPresenter_MembersInjector<View extends BasketStatusPresenter.BasketStatusView>
    implements MembersInjector<BasketStatusPresenter<View>> {
  /**
   * Each provider is stored unchanged and asked for a value only when injectMembers runs, never at
   * construction.
   */
  private final Provider<BasketInteractor> basketInteractorProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider;

  private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;

  private final Provider<NewMenuManager> newMenuManagerProvider;

  public BasketStatusPresenter_MembersInjector(
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<NewMenuManager> newMenuManagerProvider) {
    this.basketInteractorProvider = basketInteractorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.menuDeliveryInteractorProvider = menuDeliveryInteractorProvider;
    this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
    this.newMenuManagerProvider = newMenuManagerProvider;
  }

  /**
   * Builds the same injector the constructor would, letting the caller's context infer the
   * presenter's View type instead of naming it.
   */
  public static <View extends BasketStatusPresenter.BasketStatusView> MembersInjector<BasketStatusPresenter<View>> create(
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<NewMenuManager> newMenuManagerProvider) {
    return new BasketStatusPresenter_MembersInjector<View>(basketInteractorProvider, errorHandlerProvider, menuDeliveryInteractorProvider, newRestaurantRepositoryProvider, newMenuManagerProvider);
  }

  /**
   * Calls get on each provider once per injected presenter, in the field order above, so whether
   * two presenters share an instance depends on how each binding is scoped, not on this class.
   */
  @Override
  public void injectMembers(BasketStatusPresenter<View> instance) {
    injectBasketInteractor(instance, basketInteractorProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMenuDeliveryInteractor(instance, menuDeliveryInteractorProvider.get());
    injectNewRestaurantRepository(instance, newRestaurantRepositoryProvider.get());
    injectNewMenuManager(instance, newMenuManagerProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the presenter's field must stay reachable
   * from this package; the other four setters follow the same rule.
   */
  public static <View extends BasketStatusPresenter.BasketStatusView> void injectBasketInteractor(
      BasketStatusPresenter<View> instance, BasketInteractor basketInteractor) {
    instance.basketInteractor = basketInteractor;
  }

  public static <View extends BasketStatusPresenter.BasketStatusView> void injectErrorHandler(
      BasketStatusPresenter<View> instance, AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static <View extends BasketStatusPresenter.BasketStatusView> void injectMenuDeliveryInteractor(
      BasketStatusPresenter<View> instance,
      MenuDeliveryInteractor menuDeliveryInteractor) {
    instance.menuDeliveryInteractor = menuDeliveryInteractor;
  }

  public static <View extends BasketStatusPresenter.BasketStatusView> void injectNewRestaurantRepository(
      BasketStatusPresenter<View> instance, NewRestaurantRepository newRestaurantRepository) {
    instance.newRestaurantRepository = newRestaurantRepository;
  }

  public static <View extends BasketStatusPresenter.BasketStatusView> void injectNewMenuManager(
      BasketStatusPresenter<View> instance, NewMenuManager newMenuManager) {
    instance.newMenuManager = newMenuManager;
  }
}
