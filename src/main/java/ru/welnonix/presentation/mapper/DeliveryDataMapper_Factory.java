/*
 * Dagger factory that returns a new DeliveryDataMapper from each get() call, while create() always
 * hands back one shared, stateless factory instance.
 */
package ru.welnonix.presentation.mapper;

import dagger.internal.Factory;

public final class DeliveryDataMapper_Factory implements Factory<DeliveryDataMapper> {
  @Override
  public DeliveryDataMapper get() {
    return new DeliveryDataMapper();
  }

  public static Factory<DeliveryDataMapper> create() {
    return INSTANCE;
  }

  private static final DeliveryDataMapper_Factory INSTANCE = new DeliveryDataMapper_Factory();
}
