/*
 * Builds the OkHttpClient bound by the provideAuthOkHttpClient method of SessionNetworkModule. It
 * draws on an SSLContextCreator and five interceptors: AuthInterceptor, SessionIdInterceptor,
 * FormIdInterceptor, VersionInterceptor and NetworkConnectionInterceptor. get() resolves all six
 * providers and passes the values, with the held module, to that method, which does the actual
 * client setup. The argument order here only decides which parameter receives which object; the
 * order in which interceptors run is set inside the module method.
 */
package com.yandex.pay.core.network.di;

import javax.inject.Provider;

import com.yandex.pay.core.network.interceptor.AuthInterceptor;
import com.yandex.pay.core.network.interceptor.FormIdInterceptor;
import com.yandex.pay.core.network.interceptor.NetworkConnectionInterceptor;
import com.yandex.pay.core.network.interceptor.SessionIdInterceptor;
import com.yandex.pay.core.network.interceptor.VersionInterceptor;
import com.yandex.pay.core.network.ssl.SSLContextCreator;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class SessionNetworkModule_ProvideAuthOkHttpClient$core_network_releaseFactory implements Factory<OkHttpClient> {
  private final SessionNetworkModule module;

  /**
   * Handed to the module method together with the interceptors; how it shapes the client is
   * decided there.
   */
  private final Provider<SSLContextCreator> sslContextCreatorProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<SessionIdInterceptor> sessionIdInterceptorProvider;

  private final Provider<FormIdInterceptor> formIdInterceptorProvider;

  private final Provider<VersionInterceptor> versionInterceptorProvider;

  /**
   * Resolved last of the six dependencies in get().
   */
  private final Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider;

  public SessionNetworkModule_ProvideAuthOkHttpClient$core_network_releaseFactory(
      SessionNetworkModule module, Provider<SSLContextCreator> sslContextCreatorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<SessionIdInterceptor> sessionIdInterceptorProvider,
      Provider<FormIdInterceptor> formIdInterceptorProvider,
      Provider<VersionInterceptor> versionInterceptorProvider,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider) {
    this.module = module;
    this.sslContextCreatorProvider = sslContextCreatorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.sessionIdInterceptorProvider = sessionIdInterceptorProvider;
    this.formIdInterceptorProvider = formIdInterceptorProvider;
    this.versionInterceptorProvider = versionInterceptorProvider;
    this.networkConnectionInterceptorProvider = networkConnectionInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // All six providers are queried on each call, in field order, before the module method runs; a
    // provider that throws stops the client from being built.
    return provideAuthOkHttpClient$core_network_release(module, sslContextCreatorProvider.get(), authInterceptorProvider.get(), sessionIdInterceptorProvider.get(), formIdInterceptorProvider.get(), versionInterceptorProvider.get(), networkConnectionInterceptorProvider.get());
  }

  /**
   * Only packages the providers; nothing is resolved until get() is called.
   */
  public static SessionNetworkModule_ProvideAuthOkHttpClient$core_network_releaseFactory create(
      SessionNetworkModule module, Provider<SSLContextCreator> sslContextCreatorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<SessionIdInterceptor> sessionIdInterceptorProvider,
      Provider<FormIdInterceptor> formIdInterceptorProvider,
      Provider<VersionInterceptor> versionInterceptorProvider,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider) {
    return new SessionNetworkModule_ProvideAuthOkHttpClient$core_network_releaseFactory(module, sslContextCreatorProvider, authInterceptorProvider, sessionIdInterceptorProvider, formIdInterceptorProvider, versionInterceptorProvider, networkConnectionInterceptorProvider);
  }

  /**
   * Lets a caller build the client without a factory when all dependencies already exist;
   * parameter positions mirror those of the module method.
   */
  public static OkHttpClient provideAuthOkHttpClient$core_network_release(
      SessionNetworkModule instance, SSLContextCreator sslContextCreator,
      AuthInterceptor authInterceptor, SessionIdInterceptor sessionIdInterceptor,
      FormIdInterceptor formIdInterceptor, VersionInterceptor versionInterceptor,
      NetworkConnectionInterceptor networkConnectionInterceptor) {
    // checkNotNullFromProvides throws NullPointerException if the module returns a null client.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthOkHttpClient$core_network_release(sslContextCreator, authInterceptor, sessionIdInterceptor, formIdInterceptor, versionInterceptor, networkConnectionInterceptor));
  }
}
