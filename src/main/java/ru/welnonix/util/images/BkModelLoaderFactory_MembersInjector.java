/*
 * Fills the persistenceManager field of a BkModelLoaderFactory from a Provider. create wraps the
 * provider in an injector, and injectMembers asks the provider for a value on every call and
 * passes it to injectPersistenceManager, which writes the field directly.
 */
package ru.welnonix.util.images;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;

public final class BkModelLoaderFactory_MembersInjector implements MembersInjector<BkModelLoaderFactory> {
  private final Provider<PersistenceManager> persistenceManagerProvider;

  public BkModelLoaderFactory_MembersInjector(
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  public static MembersInjector<BkModelLoaderFactory> create(
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new BkModelLoaderFactory_MembersInjector(persistenceManagerProvider);
  }

  @Override
  public void injectMembers(BkModelLoaderFactory instance) {
    injectPersistenceManager(instance, persistenceManagerProvider.get());
  }

  /**
   * Assigns the given object as it is, so it can also set the field without a provider; a null
   * argument leaves the field null.
   */
  public static void injectPersistenceManager(BkModelLoaderFactory instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }
}
