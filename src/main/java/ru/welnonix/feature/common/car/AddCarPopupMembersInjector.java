package ru.welnonix.feature.common.car;

import provider.PresenterProvider;

public abstract class AddCarPopupMembersInjector {
  public static void injectPresenterProvider(AddCarPopupSlideDownDialog instance,
      PresenterProvider presenterProvider) {
    // Plain field assignment, so presenterProvider must stay accessible from this package.
    instance.presenterProvider = presenterProvider;
  }
}
