package ru.welnonix.feature.loyalty.challenge.list;

import M3.a_2;

/**
 * Writes the injected presenter provider straight into the fragment field.
 */
public abstract class ChallengesRootMembersInjector {
  public static void injectPresenterProvider(ChallengesRootFragment instance,
      a_2 presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
