/*
 * Fills the four dependency fields of a ProfileAddressesPresenter from providers supplied by
 * Dagger. The constructor or create captures the providers. injectMembers then calls get on each
 * provider at injection time, in a fixed order, and hands each result to a static setter. The
 * static inject methods write one field each and can also be called directly with a ready
 * instance. Because they assign the presenter's fields directly from this package, those fields
 * cannot be private.
 */
package ru.welnonix.ui.activity.profile.addresses;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.presentation.mapper.UserAddressMapper;

public final class ProfileAddressesPresenter_MembersInjector implements MembersInjector<ProfileAddressesPresenter> {
  /**
   * Providers are asked for a value only inside injectMembers, not when this injector is built.
   * Whether each injection gets a fresh object therefore depends on how the binding is scoped.
   */
  private final Provider<DeliveryAddressInteractor> deliveryAddressInteractorProvider;

  private final Provider<UserAddressMapper> userAddressMapperProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public ProfileAddressesPresenter_MembersInjector(
      Provider<DeliveryAddressInteractor> deliveryAddressInteractorProvider,
      Provider<UserAddressMapper> userAddressMapperProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.deliveryAddressInteractorProvider = deliveryAddressInteractorProvider;
    this.userAddressMapperProvider = userAddressMapperProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<ProfileAddressesPresenter> create(
      Provider<DeliveryAddressInteractor> deliveryAddressInteractorProvider,
      Provider<UserAddressMapper> userAddressMapperProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new ProfileAddressesPresenter_MembersInjector(deliveryAddressInteractorProvider, userAddressMapperProvider, errorHandlerProvider, resourceManagerProvider);
  }

  @Override
  public void injectMembers(ProfileAddressesPresenter instance) {
    // Injecting the same presenter twice calls every provider again and overwrites the previous
    // values.
    injectDeliveryAddressInteractor(instance, deliveryAddressInteractorProvider.get());
    injectUserAddressMapper(instance, userAddressMapperProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  public static void injectDeliveryAddressInteractor(ProfileAddressesPresenter instance,
      DeliveryAddressInteractor deliveryAddressInteractor) {
    // Stores the argument as given, with no null check.
    instance.deliveryAddressInteractor = deliveryAddressInteractor;
  }

  public static void injectUserAddressMapper(ProfileAddressesPresenter instance,
      UserAddressMapper userAddressMapper) {
    instance.userAddressMapper = userAddressMapper;
  }

  public static void injectErrorHandler(ProfileAddressesPresenter instance,
      AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectResourceManager(ProfileAddressesPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
