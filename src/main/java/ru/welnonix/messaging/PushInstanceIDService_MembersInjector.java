/*
 * Fills the three injected fields of a PushInstanceIDService from Dagger providers. The
 * constructor or create stores the providers, and each injectMembers call pulls one value from
 * every provider and hands it to a static setter. The static setters write the service's fields
 * directly, so those fields must be visible from this package. Each setter can also be called on
 * its own to set a single field.
 */
package ru.welnonix.messaging;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.model.api.api_interface.ApiService;

public final class PushInstanceIDService_MembersInjector implements MembersInjector<PushInstanceIDService> {
  private final Provider<PrefsRepository> prefsRepositoryProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PushInstanceIDService_MembersInjector(
      Provider<PrefsRepository> prefsRepositoryProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.prefsRepositoryProvider = prefsRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<PushInstanceIDService> create(
      Provider<PrefsRepository> prefsRepositoryProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PushInstanceIDService_MembersInjector(
        prefsRepositoryProvider, apiServiceProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(PushInstanceIDService instance) {
    // Calls get on every injection instead of caching, so each provider's own scope decides
    // whether instances are shared. Fields are set in the order prefs, API, then user.
    injectPrefsRepository(instance, prefsRepositoryProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectPrefsRepository(
      PushInstanceIDService instance, PrefsRepository prefsRepository) {
    instance.prefsRepository = prefsRepository;
  }

  public static void injectApiService(PushInstanceIDService instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectUserRepository(
      PushInstanceIDService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
