/*
 * Static setter that assigns the raw presenter provider straight into the QR table fragment's
 * field.
 */
package ru.welnonix.feature.cart.details.take_out;

import javax.inject.Provider;

public abstract class QRCodeTableFragmentMembersInjector {
  public static void injectPresenterProvider(QRCodeTableFragment instance,
      Provider presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
