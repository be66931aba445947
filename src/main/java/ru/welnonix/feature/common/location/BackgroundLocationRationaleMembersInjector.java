/*
 * Static setter that stores the given provider in the dialog's presenterProvider field,
 * overwriting any earlier one.
 */
package ru.welnonix.feature.common.location;

import javax.inject.Provider;

public abstract class BackgroundLocationRationaleMembersInjector {
  public static void injectPresenterProvider(
      BackgroundLocationRationaleSlideDownDialog instance, Provider presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
