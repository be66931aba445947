/*
 * Declares no members, and its private constructor prevents instantiation.
 */
package com.yandex.pay.core.utils;

public final class ResourceIds {
  private ResourceIds() {}
}
