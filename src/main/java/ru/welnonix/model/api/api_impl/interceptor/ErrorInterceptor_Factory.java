/*
 * Provides ErrorInterceptor instances. Each get call constructs one and then sets its Context from
 * the provider.
 */
package ru.welnonix.model.api.api_impl.interceptor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorInterceptor_Factory implements Factory<ErrorInterceptor> {
  private final Provider<Context> contextProvider;

  public ErrorInterceptor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorInterceptor get() {
    ErrorInterceptor instance = newErrorInterceptor();
    // This assignment runs after the constructor, which already injects through the application
    // component, so the provider's Context is the value the instance ends up holding.
    ErrorInterceptor_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static Factory<ErrorInterceptor> create(Provider<Context> contextProvider) {
    return new ErrorInterceptor_Factory(contextProvider);
  }

  public static ErrorInterceptor newErrorInterceptor() {
    return new ErrorInterceptor();
  }
}
