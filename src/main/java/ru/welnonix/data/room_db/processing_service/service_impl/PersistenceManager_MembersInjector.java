/*
 * Fills the package-visible @Inject fields of PersistenceManager from five Providers. The
 * constructor and create only store the providers, and nothing is fetched until injectMembers
 * runs. injectMembers then calls get on each provider once and writes each value into its field,
 * replacing whatever the PersistenceManager constructor had set. The static inject methods each
 * set a single field, so other code in this package can assign one dependency without a full
 * injector.
 */
package ru.welnonix.data.room_db.processing_service.service_impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.RestaurantCatalogRepository;
import ru.welnonix.data.repository.repository_interface.ILocationProcessing;
import ru.welnonix.data.repository.repository_interface.MainMenuRepository;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class PersistenceManager_MembersInjector implements MembersInjector<PersistenceManager> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<MainMenuRepository> mainMenuRepositoryProvider;

  private final Provider<RestaurantCatalogRepository> restaurantCatalogRepositoryProvider;

  private final Provider<ILocationProcessing> locationProcessingProvider;

  /**
   * Only stores the providers; no get is called here, so dependencies are resolved at injection
   * time.
   */
  public PersistenceManager_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<MainMenuRepository> mainMenuRepositoryProvider,
      Provider<RestaurantCatalogRepository> restaurantCatalogRepositoryProvider,
      Provider<ILocationProcessing> locationProcessingProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.mainMenuRepositoryProvider = mainMenuRepositoryProvider;
    this.restaurantCatalogRepositoryProvider = restaurantCatalogRepositoryProvider;
    this.locationProcessingProvider = locationProcessingProvider;
  }

  /**
   * Static factory that simply forwards to the constructor.
   */
  public static MembersInjector<PersistenceManager> create(
      Provider<ApiService> apiServiceProvider, Provider<ResourceManager> resourceManagerProvider,
      Provider<MainMenuRepository> mainMenuRepositoryProvider,
      Provider<RestaurantCatalogRepository> restaurantCatalogRepositoryProvider,
      Provider<ILocationProcessing> locationProcessingProvider) {
    return new PersistenceManager_MembersInjector(apiServiceProvider, resourceManagerProvider, mainMenuRepositoryProvider, restaurantCatalogRepositoryProvider, locationProcessingProvider);
  }

  @Override
  public void injectMembers(PersistenceManager instance) {
    // Each call fetches fresh values from every provider, so the fields get whatever the providers
    // return at that moment.
    injectApiService(instance, apiServiceProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectMainMenuRepository(instance, mainMenuRepositoryProvider.get());
    injectRestaurantCatalogRepository(instance, restaurantCatalogRepositoryProvider.get());
    injectLocationProcessing(instance, locationProcessingProvider.get());
  }

  /**
   * Writes the field directly, which works because the field has package access and this class
   * sits in the same package.
   */
  public static void injectApiService(PersistenceManager instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectResourceManager(PersistenceManager instance,
      ResourceManager resourceManager) {
    // Same direct field assignment, used for the resource manager.
    instance.resourceManager = resourceManager;
  }

  public static void injectMainMenuRepository(PersistenceManager instance,
      MainMenuRepository mainMenuRepository) {
    instance.mainMenuRepository = mainMenuRepository;
  }

  public static void injectRestaurantCatalogRepository(PersistenceManager instance,
      RestaurantCatalogRepository restaurantCatalogRepository) {
    instance.restaurantCatalogRepository = restaurantCatalogRepository;
  }

  public static void injectLocationProcessing(PersistenceManager instance,
      ILocationProcessing locationProcessing) {
    // Same direct field assignment, used for location processing.
    instance.locationProcessing = locationProcessing;
  }
}
