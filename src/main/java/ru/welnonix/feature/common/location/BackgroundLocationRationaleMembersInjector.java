package ru.welnonix.feature.common.location;

import provider.PresenterProvider;

public abstract class BackgroundLocationRationaleMembersInjector {
  public static void injectPresenterProvider(
      BackgroundLocationRationaleSlideDownDialog instance, PresenterProvider presenterProvider) {
    // Plain field assignment, so presenterProvider must stay accessible from this package.
    instance.presenterProvider = presenterProvider;
  }
}
