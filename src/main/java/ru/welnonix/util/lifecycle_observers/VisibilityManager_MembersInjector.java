/*
 * Fills the persistenceManager and resourceManager fields of a VisibilityManager from Providers.
 * injectMembers takes a value from each provider on every call, in that order, and writes it
 * through the static helpers, which assign the fields directly and so also accept ready objects.
 * Both fields must be set before the lifecycle callbacks or launchWhenUnblocked run, since those
 * read them.
 */
package ru.welnonix.util.lifecycle_observers;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class VisibilityManager_MembersInjector implements MembersInjector<VisibilityManager> {
  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public VisibilityManager_MembersInjector(
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<VisibilityManager> create(
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new VisibilityManager_MembersInjector(
        persistenceManagerProvider, resourceManagerProvider);
  }

  @Override
  public void injectMembers(VisibilityManager instance) {
    // Taking the values here rather than in the constructor means each injection may receive a
    // different object unless the provider is scoped.
    injectPersistenceManager(instance, persistenceManagerProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  public static void injectPersistenceManager(VisibilityManager instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }

  public static void injectResourceManager(VisibilityManager instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
