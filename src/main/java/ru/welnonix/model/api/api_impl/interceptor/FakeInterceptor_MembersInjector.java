/*
 * Sets the package-visible context field on a FakeInterceptor or any subtype. For that reason the
 * subtype factories and injectors call injectContext from this class.
 */
package ru.welnonix.model.api.api_impl.interceptor;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FakeInterceptor_MembersInjector implements MembersInjector<FakeInterceptor> {
  private final Provider<Context> contextProvider;

  public FakeInterceptor_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(FakeInterceptor instance) {
    injectContext(instance, contextProvider.get());
  }

  public static MembersInjector<FakeInterceptor> create(Provider<Context> contextProvider) {
    return new FakeInterceptor_MembersInjector(contextProvider);
  }

  public static void injectContext(FakeInterceptor instance, Context context) {
    // A plain field write with no null check, so a null Context from the provider is stored as is.
    instance.context = context;
  }
}
