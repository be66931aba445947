/*
 * Dagger factory that builds the basket preferences repository from an Android context supplied by
 * a provider.
 */
package ru.welnonix.refactor.tmp.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasketPrefsRepository_Factory implements Factory<BasketPrefsRepository> {
  private final Provider<Context> contextProvider;

  public BasketPrefsRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BasketPrefsRepository get() {
    // Asks the provider for a context and builds a new repository on every call; nothing is cached
    // here.
    return new BasketPrefsRepository(contextProvider.get());
  }

  public static Factory<BasketPrefsRepository> create(Provider<Context> contextProvider) {
    return new BasketPrefsRepository_Factory(contextProvider);
  }
}
