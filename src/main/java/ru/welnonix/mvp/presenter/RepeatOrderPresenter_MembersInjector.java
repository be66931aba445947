/*
 * Fills seven fields of a RepeatOrderPresenter: user repository, menu manager, restaurant
 * repository, basket interactor, menu delivery interactor, resource manager and error handler. The
 * constructor and create only store the providers. injectMembers calls get() on each once and
 * passes the result to the matching static inject method, which writes the presenter field
 * directly. Those writes compile only while the fields are visible from this package, so the
 * fields must stay non-private and the injector must stay beside the presenter.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.domain.interactor.MenuDeliveryInteractor;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;

public final class RepeatOrderPresenter_MembersInjector implements MembersInjector<RepeatOrderPresenter> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NewMenuManager> newMenuManagerProvider;

  private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;

  private final Provider<BasketInteractor> basketInteractorProvider;

  private final Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  /**
   * create passes its arguments straight through in this same order. Every provider has a
   * different type parameter, so swapping two arguments fails to compile rather than assigning the
   * wrong dependency.
   */
  public RepeatOrderPresenter_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<NewMenuManager> newMenuManagerProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.newMenuManagerProvider = newMenuManagerProvider;
    this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
    this.basketInteractorProvider = basketInteractorProvider;
    this.menuDeliveryInteractorProvider = menuDeliveryInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type.
   */
  public static MembersInjector<RepeatOrderPresenter> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<NewMenuManager> newMenuManagerProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider) {
    return new RepeatOrderPresenter_MembersInjector(userRepositoryProvider, newMenuManagerProvider, newRestaurantRepositoryProvider, basketInteractorProvider, menuDeliveryInteractorProvider, resourceManagerProvider, errorHandlerProvider);
  }

  /**
   * The static inject methods appear in alphabetical order, which is separate from the order
   * injectMembers applies them. Each one overwrites its field with the given value, including
   * null.
   */
  public static void injectBasketInteractor(RepeatOrderPresenter instance,
      BasketInteractor basketInteractor) {
    instance.basketInteractor = basketInteractor;
  }

  public static void injectErrorHandler(RepeatOrderPresenter instance,
      AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectMenuDeliveryInteractor(RepeatOrderPresenter instance,
      MenuDeliveryInteractor menuDeliveryInteractor) {
    instance.menuDeliveryInteractor = menuDeliveryInteractor;
  }

  public static void injectNewMenuManager(RepeatOrderPresenter instance,
      NewMenuManager newMenuManager) {
    instance.newMenuManager = newMenuManager;
  }

  public static void injectNewRestaurantRepository(RepeatOrderPresenter instance,
      NewRestaurantRepository newRestaurantRepository) {
    instance.newRestaurantRepository = newRestaurantRepository;
  }

  public static void injectResourceManager(RepeatOrderPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectUserRepository(RepeatOrderPresenter instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * Fields are set in this order: user repository, menu manager, restaurant repository, basket,
   * menu delivery, resource manager, error handler. If a provider throws, the earlier fields
   * already hold new values and the later ones are left unchanged.
   */
  @Override
  public void injectMembers(RepeatOrderPresenter instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectNewMenuManager(instance, newMenuManagerProvider.get());
    injectNewRestaurantRepository(instance, newRestaurantRepositoryProvider.get());
    injectBasketInteractor(instance, basketInteractorProvider.get());
    injectMenuDeliveryInteractor(instance, menuDeliveryInteractorProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
