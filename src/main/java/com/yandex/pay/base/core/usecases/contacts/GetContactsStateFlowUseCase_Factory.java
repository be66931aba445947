/*
 * Creates GetContactsStateFlowUseCase objects from a dispatchers provider and a ContactsRepository
 * provider. Each get call resolves both and returns a new use case through newInstance.
 */
package com.yandex.pay.base.core.usecases.contacts;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.contacts.ContactsRepository;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetContactsStateFlowUseCase_Factory implements Factory {
  private final Provider dispatchersProvider;

  private final Provider contactsRepositoryProvider;

  public GetContactsStateFlowUseCase_Factory(
      Provider dispatchersProvider,
      Provider contactsRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
  }

  @Override
  public GetContactsStateFlowUseCase get() {
    // Dispatchers are fetched before the repository because Java evaluates arguments left to
    // right. A provider bound to another type makes its cast throw ClassCastException.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (ContactsRepository) contactsRepositoryProvider.get());
  }

  public static GetContactsStateFlowUseCase_Factory create(
      Provider dispatchersProvider,
      Provider contactsRepositoryProvider) {
    return new GetContactsStateFlowUseCase_Factory(dispatchersProvider, contactsRepositoryProvider);
  }

  /**
   * Bypasses the providers. get delegates here, so a change to the use case constructor needs only
   * this call updated.
   */
  public static GetContactsStateFlowUseCase newInstance(CoroutineDispatchers dispatchers,
      ContactsRepository contactsRepository) {
    return new GetContactsStateFlowUseCase(dispatchers, contactsRepository);
  }
}
