/*
 * Static setter that writes an injected raw Provider into a LifeLinePayActivity's
 * presenterProvider field.
 */
package ru.welnonix.feature.lifeline.pay;

public abstract class LifeLinePayMembersInjector {
  public static void injectPresenterProvider(LifeLinePayActivity instance,
      javax.inject.Provider presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
