package ru.welnonix.feature.loyalty.challenge.complete;

import M3.a_2;

/**
 * Only the presenter provider is injected into this dialog.
 */
public abstract class ChallengeCompleteSlideDownDialogMembersInjector {
  public static void injectPresenterProvider(ChallengeCompleteSlideDownDialog instance,
      a_2 presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
