/*
 * Sets the analytics, user model and loyalty bonus interactor fields of an existing
 * MainKingClubPresenter from three stored providers. The providers are kept at construction and
 * are read only when injectMembers runs, once per call.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.UserModel;

public final class MainKingClubPresenter_MembersInjector implements MembersInjector<MainKingClubPresenter> {
  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<LoyalityBonusInteractor> loyalityBonusInteractorProvider;

  /**
   * Stores the providers without calling them or checking them for null.
   */
  public MainKingClubPresenter_MembersInjector(Provider<IAnalyticsCommander> analyticsProvider,
      Provider<UserModel> userModelProvider,
      Provider<LoyalityBonusInteractor> loyalityBonusInteractorProvider) {
    this.analyticsProvider = analyticsProvider;
    this.userModelProvider = userModelProvider;
    this.loyalityBonusInteractorProvider = loyalityBonusInteractorProvider;
  }

  public static MembersInjector<MainKingClubPresenter> create(
      Provider<IAnalyticsCommander> analyticsProvider, Provider<UserModel> userModelProvider,
      Provider<LoyalityBonusInteractor> loyalityBonusInteractorProvider) {
    return new MainKingClubPresenter_MembersInjector(analyticsProvider, userModelProvider, loyalityBonusInteractorProvider);
  }

  /**
   * Writes the field directly, so the field must stay visible to this package. A null value is
   * stored as is.
   */
  public static void injectAnalytics(MainKingClubPresenter instance,
      IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectLoyalityBonusInteractor(MainKingClubPresenter instance,
      LoyalityBonusInteractor loyalityBonusInteractor) {
    instance.loyalityBonusInteractor = loyalityBonusInteractor;
  }

  public static void injectUserModel(MainKingClubPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  /**
   * Asks each provider once, in the order analytics, user model, loyalty interactor. If a get()
   * throws, the fields set before it stay set.
   */
  @Override
  public void injectMembers(MainKingClubPresenter instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectUserModel(instance, userModelProvider.get());
    injectLoyalityBonusInteractor(instance, loyalityBonusInteractorProvider.get());
  }
}
