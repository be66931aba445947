/*
 * Contract for attempting to open the cart from a given EventSource.
 */
package ru.welnonix.feature.cart;

import analytics.screen.EventSource;

public interface CartOpener {
  void tryOpenCart(EventSource source);
}
