/*
 * Supplies a RestaurantFilterPresenter with its preferences repository and analytics commander
 * through Dagger's MembersInjector. Two Providers are kept from the constructor or create.
 * injectMembers pulls one value from each and assigns the presenter's package-visible fields via
 * the static inject methods, which also work on their own.
 */
package ru.welnonix.mvp.presenter.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;

public final class RestaurantFilterPresenter_MembersInjector implements MembersInjector<RestaurantFilterPresenter> {
  private final Provider<PrefsRepository> prefsRepositoryProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  public RestaurantFilterPresenter_MembersInjector(Provider<PrefsRepository> prefsRepositoryProvider, Provider<IAnalyticsCommander> analyticsProvider) {
    this.prefsRepositoryProvider = prefsRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<RestaurantFilterPresenter> create(
      Provider<PrefsRepository> prefsRepositoryProvider, Provider<IAnalyticsCommander> analyticsProvider) {
    return new RestaurantFilterPresenter_MembersInjector(prefsRepositoryProvider, analyticsProvider);
  }

  public static void injectAnalytics(RestaurantFilterPresenter instance,
      IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefsRepository(RestaurantFilterPresenter instance,
      PrefsRepository prefsRepository) {
    instance.prefsRepository = prefsRepository;
  }

  @Override
  public void injectMembers(RestaurantFilterPresenter instance) {
    // The repository is assigned before analytics. If its get() throws, analytics is never set.
    injectPrefsRepository(instance, prefsRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
