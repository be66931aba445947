/*
 * Builds RemoveContactUseCase objects from five providers: dispatchers, the network
 * DeleteContactUseCase, the contacts repository, the shared contact change error mapper and
 * Metrica. The providers are fixed at construction. get resolves each one and passes the results
 * to newInstance, so every call yields a new use case.
 */
package com.yandex.pay.base.core.usecases.contacts;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.contacts.ContactsRepository;
import com.yandex.pay.base.core.usecases.network.contacts.DeleteContactUseCase;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoveContactUseCase_Factory implements Factory {
  private final Provider dispatchersProvider;

  /**
   * Holds the network DeleteContactUseCase provider. Here it sits second, ahead of the repository,
   * whereas the create factory places its network use case after the repository.
   */
  private final Provider apiDeleteContactsUseCaseProvider;

  private final Provider contactsRepositoryProvider;

  private final Provider contactChangesErrorMapperProvider;

  private final Provider metricaProvider;

  public RemoveContactUseCase_Factory(
      Provider dispatchersProvider,
      Provider apiDeleteContactsUseCaseProvider,
      Provider contactsRepositoryProvider,
      Provider contactChangesErrorMapperProvider,
      Provider metricaProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiDeleteContactsUseCaseProvider = apiDeleteContactsUseCaseProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.contactChangesErrorMapperProvider = contactChangesErrorMapperProvider;
    this.metricaProvider = metricaProvider;
  }

  @Override
  public RemoveContactUseCase get() {
    // Providers are queried left to right in this argument order. Because they are raw, each
    // result is cast, and a provider bound to the wrong type throws ClassCastException at this
    // point.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (DeleteContactUseCase) apiDeleteContactsUseCaseProvider.get(), (ContactsRepository) contactsRepositoryProvider.get(), (MapContactChangesErrorUseCase) contactChangesErrorMapperProvider.get(), (Metrica) metricaProvider.get());
  }

  public static RemoveContactUseCase_Factory create(
      Provider dispatchersProvider,
      Provider apiDeleteContactsUseCaseProvider,
      Provider contactsRepositoryProvider,
      Provider contactChangesErrorMapperProvider,
      Provider metricaProvider) {
    return new RemoveContactUseCase_Factory(dispatchersProvider, apiDeleteContactsUseCaseProvider, contactsRepositoryProvider, contactChangesErrorMapperProvider, metricaProvider);
  }

  /**
   * Takes the same arguments as get in the same order, so the use case can be built without
   * providers.
   */
  public static RemoveContactUseCase newInstance(CoroutineDispatchers dispatchers,
      DeleteContactUseCase apiDeleteContactsUseCase, ContactsRepository contactsRepository,
      MapContactChangesErrorUseCase contactChangesErrorMapper, Metrica metrica) {
    return new RemoveContactUseCase(dispatchers, apiDeleteContactsUseCase, contactsRepository, contactChangesErrorMapper, metrica);
  }
}
