/*
 * Fills the fields of a coupon constructor presenter after it is created: an interactor, resource
 * manager, error handler, analytics commander and preferences repository. Each dependency comes
 * from its own provider, is fetched at injection time, and is written straight into the
 * presenter's fields. Those fields must therefore be visible from this package. The static inject
 * methods let other code set a single field the same way.
 */
package ru.welnonix.state_machine;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class CouponConstructorPresenter_MembersInjector implements MembersInjector<CouponConstructorPresenter> {
  private final Provider<CouponConstructorInteractor2> interactorProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<PrefsRepository> prefsRepositoryProvider;

  /**
   * Keeps only providers; no dependency is fetched until injectMembers runs.
   */
  public CouponConstructorPresenter_MembersInjector(
      Provider<CouponConstructorInteractor2> interactorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<PrefsRepository> prefsRepositoryProvider) {
    this.interactorProvider = interactorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsRepositoryProvider = prefsRepositoryProvider;
  }

  /**
   * Same as the constructor, offered as a static entry point.
   */
  public static MembersInjector<CouponConstructorPresenter> create(
      Provider<CouponConstructorInteractor2> interactorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<PrefsRepository> prefsRepositoryProvider) {
    return new CouponConstructorPresenter_MembersInjector(
        interactorProvider,
        resourceManagerProvider,
        errorHandlerProvider,
        analyticsProvider,
        prefsRepositoryProvider);
  }

  @Override
  public void injectMembers(CouponConstructorPresenter instance) {
    // Writes the five fields in a fixed order, calling get on each provider once per injection, so
    // injecting twice may hand the presenter different instances if a provider is not scoped.
    injectInteractor(instance, interactorProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefsRepository(instance, prefsRepositoryProvider.get());
  }

  public static void injectInteractor(
      CouponConstructorPresenter instance, CouponConstructorInteractor2 interactor) {
    // Plain field assignment with no null check; a null argument leaves the field null.
    instance.interactor = interactor;
  }

  public static void injectResourceManager(
      CouponConstructorPresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectErrorHandler(
      CouponConstructorPresenter instance, AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAnalytics(
      CouponConstructorPresenter instance, IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefsRepository(
      CouponConstructorPresenter instance, PrefsRepository prefsRepository) {
    // Like the other setters, it replaces whatever the field held before.
    instance.prefsRepository = prefsRepository;
  }
}
