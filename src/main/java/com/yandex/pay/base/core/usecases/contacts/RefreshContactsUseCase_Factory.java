/*
 * Builds RefreshContactsUseCase objects from dispatchers, the ContactsRepository and the network
 * GetContactsUseCase. The constructor or create stores the providers. get resolves them in field
 * order and hands them to newInstance, which calls the use case constructor. No instance is kept
 * between calls.
 */
package com.yandex.pay.base.core.usecases.contacts;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.contacts.ContactsRepository;
import com.yandex.pay.base.core.usecases.network.contacts.GetContactsUseCase;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RefreshContactsUseCase_Factory implements Factory {
  private final Provider dispatchersProvider;

  private final Provider contactsRepositoryProvider;

  /**
   * Yields the network-layer GetContactsUseCase imported from the network contacts package, not a
   * use case of this package.
   */
  private final Provider apiGetContactsUseCaseProvider;

  public RefreshContactsUseCase_Factory(
      Provider dispatchersProvider,
      Provider contactsRepositoryProvider,
      Provider apiGetContactsUseCaseProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.apiGetContactsUseCaseProvider = apiGetContactsUseCaseProvider;
  }

  @Override
  public RefreshContactsUseCase get() {
    // The three raw provider results are cast before use, so a binding of the wrong type fails
    // here with ClassCastException.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (ContactsRepository) contactsRepositoryProvider.get(), (GetContactsUseCase) apiGetContactsUseCaseProvider.get());
  }

  public static RefreshContactsUseCase_Factory create(
      Provider dispatchersProvider,
      Provider contactsRepositoryProvider,
      Provider apiGetContactsUseCaseProvider) {
    return new RefreshContactsUseCase_Factory(dispatchersProvider, contactsRepositoryProvider, apiGetContactsUseCaseProvider);
  }

  /**
   * Arguments go to the constructor strictly by position: dispatchers, repository, then the
   * network use case.
   */
  public static RefreshContactsUseCase newInstance(CoroutineDispatchers dispatchers,
      ContactsRepository contactsRepository, GetContactsUseCase apiGetContactsUseCase) {
    return new RefreshContactsUseCase(dispatchers, contactsRepository, apiGetContactsUseCase);
  }
}
