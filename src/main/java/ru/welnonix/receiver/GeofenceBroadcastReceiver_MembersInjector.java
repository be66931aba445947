/*
 * Dagger members injector that fills GeofenceBroadcastReceiver's okHttpClient field from its
 * provider, either through injectMembers or through the static setter.
 */
package ru.welnonix.receiver;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class GeofenceBroadcastReceiver_MembersInjector implements MembersInjector<GeofenceBroadcastReceiver> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public GeofenceBroadcastReceiver_MembersInjector(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<GeofenceBroadcastReceiver> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new GeofenceBroadcastReceiver_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(GeofenceBroadcastReceiver instance) {
    // A client is requested from the provider on every injection, so whether receivers share a
    // client depends on that provider's scope.
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(GeofenceBroadcastReceiver instance,
      OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
