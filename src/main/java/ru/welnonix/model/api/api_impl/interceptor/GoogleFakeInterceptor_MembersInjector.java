/*
 * Injects a Context into an existing GoogleFakeInterceptor without constructing it.
 */
package ru.welnonix.model.api.api_impl.interceptor;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoogleFakeInterceptor_MembersInjector implements MembersInjector<GoogleFakeInterceptor> {
  private final Provider<Context> contextProvider;

  public GoogleFakeInterceptor_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(GoogleFakeInterceptor instance) {
    // Delegates to the FakeInterceptor injector, which writes the context field declared there.
    // The provider is consulted on each injection.
    FakeInterceptor_MembersInjector.injectContext(instance, contextProvider.get());
  }

  public static MembersInjector<GoogleFakeInterceptor> create(Provider<Context> contextProvider) {
    return new GoogleFakeInterceptor_MembersInjector(contextProvider);
  }
}
