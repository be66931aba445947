package com.yandex.pay.base.core.usecases.contacts;

import C3.a_2;

import com.yandex.pay.base.core.repositories.contacts.ContactsRepository;
import com.yandex.pay.base.core.usecases.network.contacts.DeleteContactUseCase;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

/**
 * Builds RemoveContactUseCase from dispatchers, the network delete use case, the repository, the
 * error mapper and Metrica.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoveContactUseCase_Factory implements d_2 {
  private final a_2 dispatchersProvider;

  private final a_2 apiDeleteContactsUseCaseProvider;

  private final a_2 contactsRepositoryProvider;

  private final a_2 contactChangesErrorMapperProvider;

  private final a_2 metricaProvider;

  /**
   * Here the api provider comes before the repository, the reverse of
   * CreateContactUseCase_Factory. Since every parameter shares one type, a mix-up only fails at
   * the casts in get().
   */
  public RemoveContactUseCase_Factory(
      a_2 dispatchersProvider,
      a_2 apiDeleteContactsUseCaseProvider,
      a_2 contactsRepositoryProvider,
      a_2 contactChangesErrorMapperProvider,
      a_2 metricaProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiDeleteContactsUseCaseProvider = apiDeleteContactsUseCaseProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.contactChangesErrorMapperProvider = contactChangesErrorMapperProvider;
    this.metricaProvider = metricaProvider;
  }

  @Override
  public RemoveContactUseCase get() {
    // Providers are read in constructor order on every call. A null or wrongly typed provider
    // fails here.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (DeleteContactUseCase) apiDeleteContactsUseCaseProvider.get(), (ContactsRepository) contactsRepositoryProvider.get(), (MapContactChangesErrorUseCase) contactChangesErrorMapperProvider.get(), (Metrica) metricaProvider.get());
  }

  public static RemoveContactUseCase_Factory create(
      a_2 dispatchersProvider,
      a_2 apiDeleteContactsUseCaseProvider,
      a_2 contactsRepositoryProvider,
      a_2 contactChangesErrorMapperProvider,
      a_2 metricaProvider) {
    return new RemoveContactUseCase_Factory(dispatchersProvider, apiDeleteContactsUseCaseProvider, contactsRepositoryProvider, contactChangesErrorMapperProvider, metricaProvider);
  }

  /**
   * The parameter order mirrors the constructor, with api before repository.
   */
  public static RemoveContactUseCase newInstance(CoroutineDispatchers dispatchers,
      DeleteContactUseCase apiDeleteContactsUseCase, ContactsRepository contactsRepository,
      MapContactChangesErrorUseCase contactChangesErrorMapper, Metrica metrica) {
    return new RemoveContactUseCase(dispatchers, apiDeleteContactsUseCase, contactsRepository, contactChangesErrorMapper, metrica);
  }
}
