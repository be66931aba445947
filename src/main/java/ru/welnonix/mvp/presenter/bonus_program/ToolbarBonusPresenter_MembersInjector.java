/*
 * Sets the user model and loyalty interactor fields of a ToolbarBonusPresenter from two Dagger
 * providers, fetching each value only when injectMembers runs and assigning it through a static
 * setter.
 */
package ru.welnonix.mvp.presenter.bonus_program;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor;
import ru.welnonix.mvp.model.model_impl.UserModel;

public final class ToolbarBonusPresenter_MembersInjector implements MembersInjector<ToolbarBonusPresenter> {
  private final Provider<UserModel> userModelProvider;

  private final Provider<LoyalityBonusInteractor> loyaltyInteractorProvider;

  public ToolbarBonusPresenter_MembersInjector(Provider<UserModel> userModelProvider,
      Provider<LoyalityBonusInteractor> loyaltyInteractorProvider) {
    this.userModelProvider = userModelProvider;
    this.loyaltyInteractorProvider = loyaltyInteractorProvider;
  }

  public static MembersInjector<ToolbarBonusPresenter> create(
      Provider<UserModel> userModelProvider,
      Provider<LoyalityBonusInteractor> loyaltyInteractorProvider) {
    return new ToolbarBonusPresenter_MembersInjector(userModelProvider, loyaltyInteractorProvider);
  }

  @Override
  public void injectMembers(ToolbarBonusPresenter instance) {
    // The user model is fetched and set before the loyalty interactor; if the first get() throws,
    // the second field is not touched.
    injectUserModel(instance, userModelProvider.get());
    injectLoyaltyInteractor(instance, loyaltyInteractorProvider.get());
  }

  public static void injectUserModel(ToolbarBonusPresenter instance, UserModel userModel) {
    // Plain field assignment with no null check, which needs the field to be reachable from this
    // package.
    instance.userModel = userModel;
  }

  public static void injectLoyaltyInteractor(ToolbarBonusPresenter instance,
      LoyalityBonusInteractor loyaltyInteractor) {
    instance.loyaltyInteractor = loyaltyInteractor;
  }
}
