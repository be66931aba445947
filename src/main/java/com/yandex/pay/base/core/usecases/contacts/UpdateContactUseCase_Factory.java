/*
 * Assembles UpdateContactUseCase from dispatchers, a network-layer use case with the same simple
 * name, the contacts repository, the contact change error mapper and Metrica. get pulls one object
 * from each provider in that order and passes them to newInstance, which calls the constructor, so
 * each call gives a new use case.
 */
package com.yandex.pay.base.core.usecases.contacts;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.contacts.ContactsRepository;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateContactUseCase_Factory implements Factory {
  private final Provider dispatchersProvider;

  /**
   * Supplies the network UpdateContactUseCase. The casts below name it by its full package because
   * its simple name clashes with the class this factory creates.
   */
  private final Provider apiUpdateContactsUseCaseProvider;

  private final Provider contactsRepositoryProvider;

  private final Provider contactChangesErrorMapperProvider;

  private final Provider metricaProvider;

  public UpdateContactUseCase_Factory(
      Provider dispatchersProvider,
      Provider apiUpdateContactsUseCaseProvider,
      Provider contactsRepositoryProvider,
      Provider contactChangesErrorMapperProvider,
      Provider metricaProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiUpdateContactsUseCaseProvider = apiUpdateContactsUseCaseProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.contactChangesErrorMapperProvider = contactChangesErrorMapperProvider;
    this.metricaProvider = metricaProvider;
  }

  @Override
  public UpdateContactUseCase get() {
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (com.yandex.pay.base.core.usecases.network.contacts.UpdateContactUseCase) apiUpdateContactsUseCaseProvider.get(), (ContactsRepository) contactsRepositoryProvider.get(), (MapContactChangesErrorUseCase) contactChangesErrorMapperProvider.get(), (Metrica) metricaProvider.get());
  }

  /**
   * create mirrors the constructor and checks nothing, so a null provider surfaces only as a
   * NullPointerException on the first get.
   */
  public static UpdateContactUseCase_Factory create(
      Provider dispatchersProvider,
      Provider apiUpdateContactsUseCaseProvider,
      Provider contactsRepositoryProvider,
      Provider contactChangesErrorMapperProvider,
      Provider metricaProvider) {
    return new UpdateContactUseCase_Factory(dispatchersProvider, apiUpdateContactsUseCaseProvider, contactsRepositoryProvider, contactChangesErrorMapperProvider, metricaProvider);
  }

  /**
   * Argument order matches the remove factory, with the network use case before the repository.
   * The create factory uses the reverse order, so argument lists cannot be swapped between them.
   */
  public static UpdateContactUseCase newInstance(CoroutineDispatchers dispatchers,
      com.yandex.pay.base.core.usecases.network.contacts.UpdateContactUseCase apiUpdateContactsUseCase,
      ContactsRepository contactsRepository, MapContactChangesErrorUseCase contactChangesErrorMapper,
      Metrica metrica) {
    return new UpdateContactUseCase(dispatchers, apiUpdateContactsUseCase, contactsRepository, contactChangesErrorMapper, metrica);
  }
}
