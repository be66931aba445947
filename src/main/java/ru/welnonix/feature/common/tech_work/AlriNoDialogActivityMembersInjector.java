/*
 * Stores the raw presenter Provider into AlriNoDialogActivity's presenterProvider field.
 */
package ru.welnonix.feature.common.tech_work;

public abstract class AlriNoDialogActivityMembersInjector {
  public static void injectPresenterProvider(AlriNoDialogActivity instance,
      javax.inject.Provider presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
