/*
 * Builds the interceptor with its no-argument constructor and then injects a Context into it.
 */
package ru.welnonix.model.api.api_impl.interceptor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DaDataFakeInterceptor_Factory implements Factory<DaDataFakeInterceptor> {
  private final Provider<Context> contextProvider;

  public DaDataFakeInterceptor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DaDataFakeInterceptor get() {
    DaDataFakeInterceptor instance = newDaDataFakeInterceptor();
    // The FakeInterceptor injector is used because the context field is declared on
    // FakeInterceptor. Passing this instance to it compiles only because the type is a
    // FakeInterceptor subtype.
    FakeInterceptor_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static Factory<DaDataFakeInterceptor> create(Provider<Context> contextProvider) {
    return new DaDataFakeInterceptor_Factory(contextProvider);
  }

  public static DaDataFakeInterceptor newDaDataFakeInterceptor() {
    return new DaDataFakeInterceptor();
  }
}
