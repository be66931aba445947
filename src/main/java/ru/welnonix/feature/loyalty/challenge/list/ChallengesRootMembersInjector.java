/*
 * Static setter that writes the presenter provider straight into the root fragment's field,
 * reachable because they share a package.
 */
package ru.welnonix.feature.loyalty.challenge.list;

import javax.inject.Provider;

public abstract class ChallengesRootMembersInjector {
  public static void injectPresenterProvider(ChallengesRootFragment instance,
      Provider presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
