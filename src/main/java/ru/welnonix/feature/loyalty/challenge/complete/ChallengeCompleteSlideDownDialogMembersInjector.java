/*
 * Static setter that writes the presenter provider straight into a
 * ChallengeCompleteSlideDownDialog field visible in this package.
 */
package ru.welnonix.feature.loyalty.challenge.complete;

import javax.inject.Provider;

public abstract class ChallengeCompleteSlideDownDialogMembersInjector {
  public static void injectPresenterProvider(ChallengeCompleteSlideDownDialog instance,
      Provider presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
