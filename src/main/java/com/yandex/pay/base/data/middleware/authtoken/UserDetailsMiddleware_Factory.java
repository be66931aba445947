/*
 * Supplies UserDetailsMiddleware instances for Dagger from four providers: a user details
 * repository, a use case that requests user details, a MetricaUidProvider and a middleware event
 * store. get resolves all four on every call and forwards them to newInstance, which calls the
 * middleware constructor. The factory caches nothing.
 */
package com.yandex.pay.base.data.middleware.authtoken;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.user.UserDetailsRepository;
import com.yandex.pay.base.core.usecases.network.user.RequestUserDetailsUseCase;
import com.yandex.pay.base.data.middleware.event.MiddlewareEventStore;
import com.yandex.pay.core.analytics.api.MetricaUidProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

/**
 * The SessionScope name is metadata only, so session-level reuse is not enforced by this class.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UserDetailsMiddleware_Factory implements Factory<UserDetailsMiddleware> {
  private final Provider<UserDetailsRepository> userDetailsRepositoryProvider;

  // This provider supplies a RequestUserDetailsUseCase, which get passes as the
  // requestUserDetailsUseCase argument of newInstance.
  private final Provider<RequestUserDetailsUseCase> getUserDetailsUseCaseProvider;

  // get unwraps this provider once and passes the resulting MetricaUidProvider object as the uid
  // argument, so the middleware receives that object, not a resolved uid value.
  private final Provider<MetricaUidProvider> uidProvider;

  private final Provider<MiddlewareEventStore> middlewareEventStoreProvider;

  public UserDetailsMiddleware_Factory(
      Provider<UserDetailsRepository> userDetailsRepositoryProvider,
      Provider<RequestUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<MetricaUidProvider> uidProvider,
      Provider<MiddlewareEventStore> middlewareEventStoreProvider) {
    this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
    this.getUserDetailsUseCaseProvider = getUserDetailsUseCaseProvider;
    this.uidProvider = uidProvider;
    this.middlewareEventStoreProvider = middlewareEventStoreProvider;
  }

  @Override
  public UserDetailsMiddleware get() {
    // Resolves the four providers in constructor parameter order on every call, passing any null
    // result through unchecked.
    return newInstance(userDetailsRepositoryProvider.get(), getUserDetailsUseCaseProvider.get(), uidProvider.get(), middlewareEventStoreProvider.get());
  }

  public static UserDetailsMiddleware_Factory create(
      Provider<UserDetailsRepository> userDetailsRepositoryProvider,
      Provider<RequestUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<MetricaUidProvider> uidProvider,
      Provider<MiddlewareEventStore> middlewareEventStoreProvider) {
    return new UserDetailsMiddleware_Factory(userDetailsRepositoryProvider, getUserDetailsUseCaseProvider, uidProvider, middlewareEventStoreProvider);
  }

  // Forwards the four arguments positionally to the middleware constructor, so callers must keep
  // this order.
  public static UserDetailsMiddleware newInstance(UserDetailsRepository userDetailsRepository,
      RequestUserDetailsUseCase requestUserDetailsUseCase, MetricaUidProvider uid,
      MiddlewareEventStore middlewareEventStore) {
    return new UserDetailsMiddleware(userDetailsRepository, requestUserDetailsUseCase, uid, middlewareEventStore);
  }
}
