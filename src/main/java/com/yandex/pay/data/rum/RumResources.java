/*
 * Holds no members, and the private constructor stops any instance being made.
 */
package com.yandex.pay.data.rum;

public final class RumResources {
  private RumResources() {

  }

}
