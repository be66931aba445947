/*
 * Sets the single challengeModel field of a ChallengeCompletePresenter from one Dagger provider,
 * resolving the value only when injectMembers is called and assigning it through the static
 * setter.
 */
package ru.welnonix.mvp.presenter.challenge;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_interface.ChallengeModel;

public final class ChallengeCompletePresenter_MembersInjector implements MembersInjector<ChallengeCompletePresenter> {
  private final Provider<ChallengeModel> challengeModelProvider;

  public ChallengeCompletePresenter_MembersInjector(
      Provider<ChallengeModel> challengeModelProvider) {
    this.challengeModelProvider = challengeModelProvider;
  }

  public static MembersInjector<ChallengeCompletePresenter> create(
      Provider<ChallengeModel> challengeModelProvider) {
    return new ChallengeCompletePresenter_MembersInjector(challengeModelProvider);
  }

  @Override
  public void injectMembers(ChallengeCompletePresenter instance) {
    // get() is called on every injection rather than once at construction.
    injectChallengeModel(instance, challengeModelProvider.get());
  }

  public static void injectChallengeModel(ChallengeCompletePresenter instance,
      ChallengeModel challengeModel) {
    // Direct write, so the field must stay non-private; a null argument is stored unchecked.
    instance.challengeModel = challengeModel;
  }
}
