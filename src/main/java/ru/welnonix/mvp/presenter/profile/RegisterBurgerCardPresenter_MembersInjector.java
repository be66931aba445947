/*
 * Assigns the four dependencies of a RegisterBurgerCardPresenter through Dagger's MembersInjector
 * contract. The constructor or create keeps one Provider each for the loyalty bonus interactor,
 * the user model, the resource manager and the error handler. injectMembers draws a value from
 * each Provider and hands it to a static inject method that writes the matching package-visible
 * field. Because the presenter also calls the application component in its own constructor, these
 * assignments are what fill its fields before any view attaches.
 */
package ru.welnonix.mvp.presenter.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class RegisterBurgerCardPresenter_MembersInjector implements MembersInjector<RegisterBurgerCardPresenter> {
  /**
   * Each Provider is queried anew on every injectMembers call, not once at construction.
   */
  private final Provider<LoyalityBonusInteractor> loyalityBonusInteractorProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  public RegisterBurgerCardPresenter_MembersInjector(Provider<LoyalityBonusInteractor> loyalityBonusInteractorProvider, Provider<UserModel> userModelProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AppErrorHandler> errorHandlerProvider) {
    this.loyalityBonusInteractorProvider = loyalityBonusInteractorProvider;
    this.userModelProvider = userModelProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Convenience factory returning the same injector as the constructor, typed as MembersInjector.
   */
  public static MembersInjector<RegisterBurgerCardPresenter> create(
      Provider<LoyalityBonusInteractor> loyalityBonusInteractorProvider, Provider<UserModel> userModelProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AppErrorHandler> errorHandlerProvider) {
    return new RegisterBurgerCardPresenter_MembersInjector(loyalityBonusInteractorProvider, userModelProvider, resourceManagerProvider, errorHandlerProvider);
  }

  public static void injectErrorHandler(RegisterBurgerCardPresenter instance,
      AppErrorHandler errorHandler) {
    // Overwrites the field unconditionally; calling it after injection replaces the handler the
    // presenter attaches to its views.
    instance.errorHandler = errorHandler;
  }

  public static void injectLoyalityBonusInteractor(RegisterBurgerCardPresenter instance,
      LoyalityBonusInteractor loyalityBonusInteractor) {
    instance.loyalityBonusInteractor = loyalityBonusInteractor;
  }

  public static void injectResourceManager(RegisterBurgerCardPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectUserModel(RegisterBurgerCardPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  @Override
  public void injectMembers(RegisterBurgerCardPresenter instance) {
    // Values are fetched and assigned in this order. If a get() throws, the fields already set
    // keep their new values and the rest are left as they were.
    injectLoyalityBonusInteractor(instance, loyalityBonusInteractorProvider.get());
    injectUserModel(instance, userModelProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
