/*
 * Injects a Context into an interceptor instance that already exists, unlike the factory, which
 * also constructs it.
 */
package ru.welnonix.model.api.api_impl.interceptor;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaDataFakeInterceptor_MembersInjector implements MembersInjector<DaDataFakeInterceptor> {
  private final Provider<Context> contextProvider;

  public DaDataFakeInterceptor_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(DaDataFakeInterceptor instance) {
    // Delegates to the FakeInterceptor injector because the context field it sets is declared on
    // FakeInterceptor.
    FakeInterceptor_MembersInjector.injectContext(instance, contextProvider.get());
  }

  public static MembersInjector<DaDataFakeInterceptor> create(Provider<Context> contextProvider) {
    return new DaDataFakeInterceptor_MembersInjector(contextProvider);
  }
}
