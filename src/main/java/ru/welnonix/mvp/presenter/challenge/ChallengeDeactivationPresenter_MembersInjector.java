/*
 * Sets the challenge model and error handler fields of a ChallengeDeactivationPresenter using
 * Dagger's MembersInjector, holding both providers from construction and calling get() on them
 * only inside injectMembers.
 */
package ru.welnonix.mvp.presenter.challenge;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_interface.ChallengeModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class ChallengeDeactivationPresenter_MembersInjector implements MembersInjector<ChallengeDeactivationPresenter> {
  private final Provider<ChallengeModel> challengeModelProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  public ChallengeDeactivationPresenter_MembersInjector(
      Provider<ChallengeModel> challengeModelProvider,
      Provider<AppErrorHandler> errorHandlerProvider) {
    this.challengeModelProvider = challengeModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<ChallengeDeactivationPresenter> create(
      Provider<ChallengeModel> challengeModelProvider,
      Provider<AppErrorHandler> errorHandlerProvider) {
    return new ChallengeDeactivationPresenter_MembersInjector(challengeModelProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(ChallengeDeactivationPresenter instance) {
    // The challenge model is fetched and set first; if its provider throws, the error handler
    // field is never set.
    injectChallengeModel(instance, challengeModelProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectChallengeModel(ChallengeDeactivationPresenter instance,
      ChallengeModel challengeModel) {
    instance.challengeModel = challengeModel;
  }

  public static void injectErrorHandler(ChallengeDeactivationPresenter instance,
      AppErrorHandler errorHandler) {
    // Each static setter only assigns the field, so it can fill one dependency by hand; the field
    // must be visible from this package.
    instance.errorHandler = errorHandler;
  }
}
