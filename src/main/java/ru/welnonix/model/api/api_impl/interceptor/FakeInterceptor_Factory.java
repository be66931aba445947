/*
 * Provides FakeInterceptor instances by constructing one and then writing its Context.
 */
package ru.welnonix.model.api.api_impl.interceptor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FakeInterceptor_Factory implements Factory<FakeInterceptor> {
  private final Provider<Context> contextProvider;

  public FakeInterceptor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FakeInterceptor get() {
    FakeInterceptor instance = newFakeInterceptor();
    // Runs after the constructor's own injection through the application component, so the
    // provider's Context is what the instance keeps.
    FakeInterceptor_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Wraps the provider in a new factory. Nothing is built until get is called.
   */
  public static Factory<FakeInterceptor> create(Provider<Context> contextProvider) {
    return new FakeInterceptor_Factory(contextProvider);
  }

  public static FakeInterceptor newFakeInterceptor() {
    return new FakeInterceptor();
  }
}
