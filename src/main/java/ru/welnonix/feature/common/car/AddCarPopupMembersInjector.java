/*
 * Writes the given provider into the dialog's presenterProvider field, replacing any value already
 * there.
 */
package ru.welnonix.feature.common.car;

import javax.inject.Provider;

public abstract class AddCarPopupMembersInjector {
  public static void injectPresenterProvider(AddCarPopupSlideDownDialog instance,
      Provider presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
