/*
 * Sets the package-visible context field of an existing ErrorInterceptor from a Context provider.
 */
package ru.welnonix.model.api.api_impl.interceptor;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorInterceptor_MembersInjector implements MembersInjector<ErrorInterceptor> {
  private final Provider<Context> contextProvider;

  public ErrorInterceptor_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(ErrorInterceptor instance) {
    // Asks the provider on every call, so each injection receives whatever Context it returns at
    // that moment.
    injectContext(instance, contextProvider.get());
  }

  public static MembersInjector<ErrorInterceptor> create(Provider<Context> contextProvider) {
    return new ErrorInterceptor_MembersInjector(contextProvider);
  }

  public static void injectContext(ErrorInterceptor instance, Context context) {
    // A direct field write, which works because this class is in the same package as
    // ErrorInterceptor.
    instance.context = context;
  }
}
