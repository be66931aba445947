package ru.welnonix.feature.cart.details.take_out;

import M3.a_2;

public abstract class QRCodeTableFragmentMembersInjector {
  public static void injectPresenterProvider(QRCodeTableFragment instance,
      a_2 presenterProvider) {
    // Plain field assignment, so the field must not become private.
    instance.presenterProvider = presenterProvider;
  }
}
