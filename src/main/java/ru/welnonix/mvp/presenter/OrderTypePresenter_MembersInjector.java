/*
 * Fills three fields of an OrderTypePresenter: analytics, newMenuManager and
 * newRestaurantRepository. The constructor and create only store one provider per field.
 * injectMembers later takes a value from each provider and passes it to the matching static inject
 * method, which writes the presenter field directly. The static inject methods can also set one
 * field from a value the caller already holds, with no provider involved.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;

public final class OrderTypePresenter_MembersInjector implements MembersInjector<OrderTypePresenter> {
  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<NewMenuManager> newMenuManagerProvider;

  private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;

  public OrderTypePresenter_MembersInjector(
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<NewMenuManager> newMenuManagerProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.newMenuManagerProvider = newMenuManagerProvider;
    this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
  }

  public static MembersInjector<OrderTypePresenter> create(
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<NewMenuManager> newMenuManagerProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider) {
    // create does the same as the constructor but returns the result as the MembersInjector
    // interface type.
    return new OrderTypePresenter_MembersInjector(analyticsProvider, newMenuManagerProvider, newRestaurantRepositoryProvider);
  }

  public static void injectAnalytics(OrderTypePresenter instance, IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectNewMenuManager(OrderTypePresenter instance,
      NewMenuManager newMenuManager) {
    instance.newMenuManager = newMenuManager;
  }

  public static void injectNewRestaurantRepository(OrderTypePresenter instance,
      NewRestaurantRepository newRestaurantRepository) {
    instance.newRestaurantRepository = newRestaurantRepository;
  }

  /**
   * get() is called on each provider on every injectMembers call, so whether presenters share an
   * instance depends on how each provider is scoped. Fields are set in this order: analytics, menu
   * manager, restaurant repository.
   */
  @Override
  public void injectMembers(OrderTypePresenter instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectNewMenuManager(instance, newMenuManagerProvider.get());
    injectNewRestaurantRepository(instance, newRestaurantRepositoryProvider.get());
  }
}
