/*
 * Fills analytics, resourceManager, userModel and basketInteractor on a
 * RestartAuthorizationPresenter. Providers are stored at construction. injectMembers takes one
 * value from each and assigns it through the matching static inject method. Here userModel is
 * typed UserModel, unlike the UserRepository-typed field of the same name in the QR code auth
 * injector.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.refactor.interactor.BasketInteractor;

public final class RestartAuthorizationPresenter_MembersInjector implements MembersInjector<RestartAuthorizationPresenter> {
  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<BasketInteractor> basketInteractorProvider;

  /**
   * Only stores the four providers; nothing is fetched until injectMembers runs.
   */
  public RestartAuthorizationPresenter_MembersInjector(
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<UserModel> userModelProvider,
      Provider<BasketInteractor> basketInteractorProvider) {
    this.analyticsProvider = analyticsProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.userModelProvider = userModelProvider;
    this.basketInteractorProvider = basketInteractorProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returned as the MembersInjector
   * interface type.
   */
  public static MembersInjector<RestartAuthorizationPresenter> create(
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<UserModel> userModelProvider,
      Provider<BasketInteractor> basketInteractorProvider) {
    return new RestartAuthorizationPresenter_MembersInjector(analyticsProvider, resourceManagerProvider, userModelProvider, basketInteractorProvider);
  }

  public static void injectAnalytics(RestartAuthorizationPresenter instance,
      IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectBasketInteractor(RestartAuthorizationPresenter instance,
      BasketInteractor basketInteractor) {
    instance.basketInteractor = basketInteractor;
  }

  public static void injectResourceManager(RestartAuthorizationPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectUserModel(RestartAuthorizationPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  /**
   * Analytics is set first and the basket interactor last. A provider that throws leaves the later
   * fields unchanged for that call, while the earlier ones keep their new values.
   */
  @Override
  public void injectMembers(RestartAuthorizationPresenter instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectUserModel(instance, userModelProvider.get());
    injectBasketInteractor(instance, basketInteractorProvider.get());
  }
}
