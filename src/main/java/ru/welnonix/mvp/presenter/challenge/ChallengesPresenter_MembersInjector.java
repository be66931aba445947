/*
 * Sets four fields of a ChallengesPresenter through Dagger's MembersInjector: error handler,
 * challenge model, profile model and resource. The providers are only stored at construction.
 * injectMembers resolves each one and assigns the value through a static setter.
 */
package ru.welnonix.mvp.presenter.challenge;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_interface.ChallengeModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class ChallengesPresenter_MembersInjector implements MembersInjector<ChallengesPresenter> {
  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<ChallengeModel> challengeModelProvider;

  /**
   * Supplies a UserModel, which the presenter receives in its profileModel field.
   */
  private final Provider<UserModel> profileModelProvider;

  /**
   * Supplies the ResourceManager that is written to the presenter's resource field.
   */
  private final Provider<ResourceManager> resourceProvider;

  /**
   * Only keeps the providers; no value is fetched until injectMembers runs.
   */
  public ChallengesPresenter_MembersInjector(Provider<AppErrorHandler> errorHandlerProvider,
      Provider<ChallengeModel> challengeModelProvider, Provider<UserModel> profileModelProvider,
      Provider<ResourceManager> resourceProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.challengeModelProvider = challengeModelProvider;
    this.profileModelProvider = profileModelProvider;
    this.resourceProvider = resourceProvider;
  }

  public static MembersInjector<ChallengesPresenter> create(
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<ChallengeModel> challengeModelProvider, Provider<UserModel> profileModelProvider,
      Provider<ResourceManager> resourceProvider) {
    return new ChallengesPresenter_MembersInjector(errorHandlerProvider, challengeModelProvider, profileModelProvider, resourceProvider);
  }

  @Override
  public void injectMembers(ChallengesPresenter instance) {
    // Each get() runs on every call of injectMembers, in this order; an exception from one
    // provider leaves the later fields unset by this call.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectChallengeModel(instance, challengeModelProvider.get());
    injectProfileModel(instance, profileModelProvider.get());
    injectResource(instance, resourceProvider.get());
  }

  public static void injectErrorHandler(ChallengesPresenter instance,
      AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectChallengeModel(ChallengesPresenter instance,
      ChallengeModel challengeModel) {
    instance.challengeModel = challengeModel;
  }

  public static void injectProfileModel(ChallengesPresenter instance, UserModel profileModel) {
    instance.profileModel = profileModel;
  }

  public static void injectResource(ChallengesPresenter instance, ResourceManager resource) {
    // Plain assignment with no check, so the field must be non-private and a null argument is
    // stored.
    instance.resource = resource;
  }
}
