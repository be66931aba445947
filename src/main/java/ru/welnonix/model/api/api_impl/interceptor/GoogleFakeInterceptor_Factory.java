/*
 * Builds GoogleFakeInterceptor instances with the no-argument constructor and then writes a
 * Context into them.
 */
package ru.welnonix.model.api.api_impl.interceptor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleFakeInterceptor_Factory implements Factory<GoogleFakeInterceptor> {
  private final Provider<Context> contextProvider;

  public GoogleFakeInterceptor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleFakeInterceptor get() {
    GoogleFakeInterceptor instance = newGoogleFakeInterceptor();
    // Uses the FakeInterceptor injector because the context field belongs to FakeInterceptor, and
    // this type is a subtype of it.
    FakeInterceptor_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Returns a new factory on each call. The provider is asked for a Context only when get runs.
   */
  public static Factory<GoogleFakeInterceptor> create(Provider<Context> contextProvider) {
    return new GoogleFakeInterceptor_Factory(contextProvider);
  }

  public static GoogleFakeInterceptor newGoogleFakeInterceptor() {
    return new GoogleFakeInterceptor();
  }
}
