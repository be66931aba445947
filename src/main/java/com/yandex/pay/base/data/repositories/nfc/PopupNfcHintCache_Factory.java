/*
 * Creates PopupNfcHintCache objects backed by SharedPreferences: the factory keeps a provider for
 * the preferences, and each get() fetches a value from it and passes it to newInstance, which
 * calls the cache constructor.
 */
package com.yandex.pay.base.data.repositories.nfc;

import javax.inject.Provider;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

/**
 * Here ScopeMetadata names no scope, unlike the repository factories, so nothing in this class
 * ties the cache to the session scope.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PopupNfcHintCache_Factory implements Factory {
  private final Provider sharedPreferencesProvider;

  public PopupNfcHintCache_Factory(Provider sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PopupNfcHintCache get() {
    return newInstance((SharedPreferences) sharedPreferencesProvider.get());
  }

  public static PopupNfcHintCache_Factory create(
      Provider sharedPreferencesProvider) {
    return new PopupNfcHintCache_Factory(sharedPreferencesProvider);
  }

  public static PopupNfcHintCache newInstance(SharedPreferences sharedPreferences) {
    return new PopupNfcHintCache(sharedPreferences);
  }
}
