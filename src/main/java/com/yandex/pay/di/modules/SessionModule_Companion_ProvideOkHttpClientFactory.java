/*
 * Assembles an OkHttpClient from three interceptors: one typed for the session id, one for the
 * version and one for a service token. get resolves all three providers and passes them to
 * SessionModule.Companion.provideOkHttpClient, which builds the client. The static helper does the
 * same step for callers that already hold the interceptors. A null client is rejected before it is
 * returned.
 */
package com.yandex.pay.di.modules;

import javax.inject.Provider;

import com.yandex.pay.core.network.interceptor.SessionIdInterceptor;
import com.yandex.pay.core.network.interceptor.VersionInterceptor;
import com.yandex.pay.data.network.common.interceptors.ServiceTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
public final class SessionModule_Companion_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Each interceptor provider is resolved on every get call, and this class stores no interceptor
   * or client between calls.
   */
  private final Provider<SessionIdInterceptor> sessionIdInterceptorProvider;

  private final Provider<VersionInterceptor> versionInterceptorProvider;

  private final Provider<ServiceTokenInterceptor> serviceTokenInterceptorProvider;

  public SessionModule_Companion_ProvideOkHttpClientFactory(
      Provider<SessionIdInterceptor> sessionIdInterceptorProvider,
      Provider<VersionInterceptor> versionInterceptorProvider,
      Provider<ServiceTokenInterceptor> serviceTokenInterceptorProvider) {
    this.sessionIdInterceptorProvider = sessionIdInterceptorProvider;
    this.versionInterceptorProvider = versionInterceptorProvider;
    this.serviceTokenInterceptorProvider = serviceTokenInterceptorProvider;
  }

  public static SessionModule_Companion_ProvideOkHttpClientFactory create(
      Provider<SessionIdInterceptor> sessionIdInterceptorProvider,
      Provider<VersionInterceptor> versionInterceptorProvider,
      Provider<ServiceTokenInterceptor> serviceTokenInterceptorProvider) {
    // The providers are passed in the order the constructor declares them. Their distinct types
    // mean a swapped pair would not compile.
    return new SessionModule_Companion_ProvideOkHttpClientFactory(sessionIdInterceptorProvider, versionInterceptorProvider, serviceTokenInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(SessionIdInterceptor sessionIdInterceptor,
      VersionInterceptor versionInterceptor, ServiceTokenInterceptor serviceTokenInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // built client is never null here.
    return Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideOkHttpClient(sessionIdInterceptor, versionInterceptor, serviceTokenInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates these arguments left to right, so the providers are asked in the order
    // session id, version, then service token.
    return provideOkHttpClient(sessionIdInterceptorProvider.get(), versionInterceptorProvider.get(), serviceTokenInterceptorProvider.get());
  }
}
