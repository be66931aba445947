/*
 * Assembles CreateContactUseCase for the contacts package from five providers: dispatchers, the
 * contacts repository, a network-layer use case with the same simple name, the contact change
 * error mapper and Metrica. get resolves all five in declaration order and passes them to
 * newInstance, which calls the constructor. No result is cached.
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
public final class CreateContactUseCase_Factory implements Factory {
  private final Provider dispatchersProvider;

  private final Provider contactsRepositoryProvider;

  /**
   * Supplies the network contacts CreateContactUseCase, not the class this factory builds. The two
   * share a simple name, which is why the casts and parameters below spell out the full package.
   */
  private final Provider apiCreateContactsUseCaseProvider;

  private final Provider contactChangesErrorMapperProvider;

  private final Provider metricaProvider;

  public CreateContactUseCase_Factory(
      Provider dispatchersProvider,
      Provider contactsRepositoryProvider,
      Provider apiCreateContactsUseCaseProvider,
      Provider contactChangesErrorMapperProvider,
      Provider metricaProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.apiCreateContactsUseCaseProvider = apiCreateContactsUseCaseProvider;
    this.contactChangesErrorMapperProvider = contactChangesErrorMapperProvider;
    this.metricaProvider = metricaProvider;
  }

  @Override
  public CreateContactUseCase get() {
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (ContactsRepository) contactsRepositoryProvider.get(), (com.yandex.pay.base.core.usecases.network.contacts.CreateContactUseCase) apiCreateContactsUseCaseProvider.get(), (MapContactChangesErrorUseCase) contactChangesErrorMapperProvider.get(), (Metrica) metricaProvider.get());
  }

  public static CreateContactUseCase_Factory create(
      Provider dispatchersProvider,
      Provider contactsRepositoryProvider,
      Provider apiCreateContactsUseCaseProvider,
      Provider contactChangesErrorMapperProvider,
      Provider metricaProvider) {
    return new CreateContactUseCase_Factory(dispatchersProvider, contactsRepositoryProvider, apiCreateContactsUseCaseProvider, contactChangesErrorMapperProvider, metricaProvider);
  }

  /**
   * Parameter order is dispatchers, repository, network use case, mapper, then Metrica. The remove
   * and update factories put the network use case before the repository, so argument lists cannot
   * be copied between them.
   */
  public static CreateContactUseCase newInstance(CoroutineDispatchers dispatchers,
      ContactsRepository contactsRepository,
      com.yandex.pay.base.core.usecases.network.contacts.CreateContactUseCase apiCreateContactsUseCase,
      MapContactChangesErrorUseCase contactChangesErrorMapper, Metrica metrica) {
    return new CreateContactUseCase(dispatchers, contactsRepository, apiCreateContactsUseCase, contactChangesErrorMapper, metrica);
  }
}
