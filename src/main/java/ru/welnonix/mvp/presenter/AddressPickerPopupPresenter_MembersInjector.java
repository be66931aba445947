/*
 * Fills five dependency fields of an AddressPickerPopupPresenter that already exists: the user
 * repository, the delivery menu interactor, the basket interactor, the resource manager and
 * analytics. The constructor and create only keep the providers. injectMembers asks each provider
 * for a value and passes it to the matching static inject method, which assigns the non-private
 * field.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.domain.interactor.MenuDeliveryInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.refactor.interactor.BasketInteractor;

public final class AddressPickerPopupPresenter_MembersInjector implements MembersInjector<AddressPickerPopupPresenter> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider;

  private final Provider<BasketInteractor> basketInteractorProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  public AddressPickerPopupPresenter_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IAnalyticsCommander> analyticsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.menuDeliveryInteractorProvider = menuDeliveryInteractorProvider;
    this.basketInteractorProvider = basketInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static entry point equal to calling the constructor with the same five providers in the same
   * order.
   */
  public static MembersInjector<AddressPickerPopupPresenter> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IAnalyticsCommander> analyticsProvider) {
    return new AddressPickerPopupPresenter_MembersInjector(userRepositoryProvider, menuDeliveryInteractorProvider, basketInteractorProvider, resourceManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(AddressPickerPopupPresenter instance) {
    // Fields are set one by one in declaration order; if a provider throws, the fields after it
    // keep what they held, while the earlier ones already have their new values.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectMenuDeliveryInteractor(instance, menuDeliveryInteractorProvider.get());
    injectBasketInteractor(instance, basketInteractorProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Each static inject method writes one field with no checks, so a null argument leaves that
   * field null.
   */
  public static void injectUserRepository(AddressPickerPopupPresenter instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectMenuDeliveryInteractor(AddressPickerPopupPresenter instance,
      MenuDeliveryInteractor menuDeliveryInteractor) {
    instance.menuDeliveryInteractor = menuDeliveryInteractor;
  }

  public static void injectBasketInteractor(AddressPickerPopupPresenter instance,
      BasketInteractor basketInteractor) {
    instance.basketInteractor = basketInteractor;
  }

  public static void injectResourceManager(AddressPickerPopupPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectAnalytics(AddressPickerPopupPresenter instance,
      IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }
}
