/*
 * Builds ServiceTokenInterceptor from a single ServiceToken provider. get resolves the token at
 * call time and delegates to newInstance, which simply calls the constructor.
 */
package com.yandex.pay.data.network.common.interceptors;

import javax.inject.Provider;

import com.yandex.pay.core.network.models.trust.ServiceToken;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceTokenInterceptor_Factory implements Factory<ServiceTokenInterceptor> {
  private final Provider<ServiceToken> serviceTokenProvider;

  public ServiceTokenInterceptor_Factory(Provider<ServiceToken> serviceTokenProvider) {
    this.serviceTokenProvider = serviceTokenProvider;
  }

  @Override
  public ServiceTokenInterceptor get() {
    // The token is fetched on each get, so each new interceptor sees whatever value the provider
    // returns at that moment.
    return newInstance(serviceTokenProvider.get());
  }

  public static ServiceTokenInterceptor_Factory create(
      Provider<ServiceToken> serviceTokenProvider) {
    return new ServiceTokenInterceptor_Factory(serviceTokenProvider);
  }

  /**
   * Takes an already resolved token for callers that do not use providers.
   */
  public static ServiceTokenInterceptor newInstance(ServiceToken serviceToken) {
    return new ServiceTokenInterceptor(serviceToken);
  }
}
