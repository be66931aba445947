/*
 * Supplies UserSettingsMiddleware instances for Dagger from providers of a user settings
 * repository, a use case that fetches user settings and a middleware event store. get resolves the
 * three providers each time and hands the values to newInstance, which calls the middleware
 * constructor, so every get yields a separate middleware.
 */
package com.yandex.pay.base.data.middleware.authtoken;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.settings.UserSettingsRepository;
import com.yandex.pay.base.core.usecases.network.user.GetUserSettingsUseCase;
import com.yandex.pay.base.data.middleware.event.MiddlewareEventStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

/**
 * SessionScope is stored only as metadata, and this class keeps no instance between calls.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UserSettingsMiddleware_Factory implements Factory<UserSettingsMiddleware> {
  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private final Provider<GetUserSettingsUseCase> getUserSettingsUseCaseProvider;

  private final Provider<MiddlewareEventStore> middlewareEventStoreProvider;

  // Stores the providers without resolving or null-checking them, so a missing dependency surfaces
  // only in get.
  public UserSettingsMiddleware_Factory(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<GetUserSettingsUseCase> getUserSettingsUseCaseProvider,
      Provider<MiddlewareEventStore> middlewareEventStoreProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.getUserSettingsUseCaseProvider = getUserSettingsUseCaseProvider;
    this.middlewareEventStoreProvider = middlewareEventStoreProvider;
  }

  @Override
  public UserSettingsMiddleware get() {
    // Calls the repository, the settings use case and the event store providers in that order,
    // once each per invocation.
    return newInstance(userSettingsRepositoryProvider.get(), getUserSettingsUseCaseProvider.get(), middlewareEventStoreProvider.get());
  }

  public static UserSettingsMiddleware_Factory create(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<GetUserSettingsUseCase> getUserSettingsUseCaseProvider,
      Provider<MiddlewareEventStore> middlewareEventStoreProvider) {
    return new UserSettingsMiddleware_Factory(userSettingsRepositoryProvider, getUserSettingsUseCaseProvider, middlewareEventStoreProvider);
  }

  // Direct construction path for already-resolved dependencies. Its argument order must stay
  // aligned with the middleware constructor.
  public static UserSettingsMiddleware newInstance(UserSettingsRepository userSettingsRepository,
      GetUserSettingsUseCase getUserSettingsUseCase,
      MiddlewareEventStore middlewareEventStore) {
    return new UserSettingsMiddleware(userSettingsRepository, getUserSettingsUseCase, middlewareEventStore);
  }
}
