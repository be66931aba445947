/*
 * Dagger factory that returns a new UserAddressMapper from each get() call, while create() always
 * hands back one shared, stateless factory instance.
 */
package ru.welnonix.presentation.mapper;

import dagger.internal.Factory;

public final class UserAddressMapper_Factory implements Factory<UserAddressMapper> {
  @Override
  public UserAddressMapper get() {
    return new UserAddressMapper();
  }

  public static Factory<UserAddressMapper> create() {
    return INSTANCE;
  }

  private static final UserAddressMapper_Factory INSTANCE = new UserAddressMapper_Factory();
}
