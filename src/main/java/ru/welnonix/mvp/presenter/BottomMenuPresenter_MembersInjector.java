/*
 * Fills the four injected fields of a BottomMenuPresenter from Dagger providers, in the order
 * analytics, user model, menu manager, restaurant repository. Providers are stored at construction
 * and only read when injectMembers runs; each static setter writes one field and can be called on
 * its own.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.UserModel;

public final class BottomMenuPresenter_MembersInjector
    implements MembersInjector<BottomMenuPresenter> {
  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<UserModel> profileModelProvider;

  private final Provider<NewMenuManager> newMenuManagerProvider;

  private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until a presenter is
   * injected.
   */
  public BottomMenuPresenter_MembersInjector(Provider<IAnalyticsCommander> analyticsProvider,
      Provider<UserModel> profileModelProvider,
      Provider<NewMenuManager> newMenuManagerProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.profileModelProvider = profileModelProvider;
    this.newMenuManagerProvider = newMenuManagerProvider;
    this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
  }

  /**
   * Returns the same injector the constructor would build.
   */
  public static MembersInjector<BottomMenuPresenter> create(
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<UserModel> profileModelProvider,
      Provider<NewMenuManager> newMenuManagerProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider) {
    return new BottomMenuPresenter_MembersInjector(analyticsProvider, profileModelProvider, newMenuManagerProvider, newRestaurantRepositoryProvider);
  }

  /**
   * Each call pulls a fresh value from every provider, so injecting two presenters gives shared
   * instances only where the binding itself is scoped.
   */
  @Override
  public void injectMembers(BottomMenuPresenter instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectProfileModel(instance, profileModelProvider.get());
    injectNewMenuManager(instance, newMenuManagerProvider.get());
    injectNewRestaurantRepository(instance, newRestaurantRepositoryProvider.get());
  }

  /**
   * Plain field assignment with no null check; the target field must stay visible to this package
   * for this to compile.
   */
  public static void injectAnalytics(BottomMenuPresenter instance,
      IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectProfileModel(BottomMenuPresenter instance, UserModel profileModel) {
    instance.profileModel = profileModel;
  }

  public static void injectNewMenuManager(BottomMenuPresenter instance,
      NewMenuManager newMenuManager) {
    instance.newMenuManager = newMenuManager;
  }

  public static void injectNewRestaurantRepository(BottomMenuPresenter instance,
      NewRestaurantRepository newRestaurantRepository) {
    instance.newRestaurantRepository = newRestaurantRepository;
  }
}
