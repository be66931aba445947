/*
 * Sets the user model and analytics fields of an existing MainKingClubUnauthorizedPresenter from
 * two providers. The providers are stored unchecked and are only called inside injectMembers.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.UserModel;

public final class MainKingClubUnauthorizedPresenter_MembersInjector implements MembersInjector<MainKingClubUnauthorizedPresenter> {
  private final Provider<UserModel> userModelProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  public MainKingClubUnauthorizedPresenter_MembersInjector(Provider<UserModel> userModelProvider,
      Provider<IAnalyticsCommander> analyticsProvider) {
    this.userModelProvider = userModelProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<MainKingClubUnauthorizedPresenter> create(
      Provider<UserModel> userModelProvider, Provider<IAnalyticsCommander> analyticsProvider) {
    return new MainKingClubUnauthorizedPresenter_MembersInjector(userModelProvider, analyticsProvider);
  }

  /**
   * Assigns the field directly. It must stay accessible from this package for this to compile.
   */
  public static void injectAnalytics(MainKingClubUnauthorizedPresenter instance,
      IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserModel(MainKingClubUnauthorizedPresenter instance,
      UserModel userModel) {
    instance.userModel = userModel;
  }

  /**
   * Gets the user model before analytics, a new get() for each call.
   */
  @Override
  public void injectMembers(MainKingClubUnauthorizedPresenter instance) {
    injectUserModel(instance, userModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
