/*
 * Supplies UserContactsMiddleware instances for Dagger from providers of a contacts repository, a
 * contacts refresh use case and a middleware event store. get resolves the three providers on each
 * call and passes the values to newInstance, which invokes the middleware constructor. No instance
 * is kept between calls.
 */
package com.yandex.pay.base.data.middleware.authtoken;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.contacts.ContactsRepository;
import com.yandex.pay.base.core.usecases.contacts.RefreshContactsUseCase;
import com.yandex.pay.base.data.middleware.event.MiddlewareEventStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

/**
 * SessionScope is recorded only as metadata, and this factory itself creates a new middleware on
 * every get.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UserContactsMiddleware_Factory implements Factory<UserContactsMiddleware> {
  private final Provider<ContactsRepository> contactsRepositoryProvider;

  private final Provider<RefreshContactsUseCase> refreshContactsUseCaseProvider;

  private final Provider<MiddlewareEventStore> middlewareEventStoreProvider;

  // Keeps the three providers unresolved and unchecked for null, so a missing binding fails only
  // when get runs.
  public UserContactsMiddleware_Factory(
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<RefreshContactsUseCase> refreshContactsUseCaseProvider,
      Provider<MiddlewareEventStore> middlewareEventStoreProvider) {
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.refreshContactsUseCaseProvider = refreshContactsUseCaseProvider;
    this.middlewareEventStoreProvider = middlewareEventStoreProvider;
  }

  @Override
  public UserContactsMiddleware get() {
    // Resolves the repository, then the refresh use case, then the event store, matching the
    // constructor's parameter order. Each provider is called exactly once per get.
    return newInstance(contactsRepositoryProvider.get(), refreshContactsUseCaseProvider.get(), middlewareEventStoreProvider.get());
  }

  public static UserContactsMiddleware_Factory create(
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<RefreshContactsUseCase> refreshContactsUseCaseProvider,
      Provider<MiddlewareEventStore> middlewareEventStoreProvider) {
    return new UserContactsMiddleware_Factory(contactsRepositoryProvider, refreshContactsUseCaseProvider, middlewareEventStoreProvider);
  }

  // Static shortcut for when the three dependencies are already resolved. It does not validate its
  // arguments and forwards them in the same order.
  public static UserContactsMiddleware newInstance(ContactsRepository contactsRepository,
      RefreshContactsUseCase refreshContactsUseCase, MiddlewareEventStore middlewareEventStore) {
    return new UserContactsMiddleware(contactsRepository, refreshContactsUseCase, middlewareEventStore);
  }
}
