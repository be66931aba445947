/*
 * Fills the three injected fields of HuaweiPushMessagingService (the preferences repository, the
 * API service and the user repository) from Dagger providers. injectMembers asks each provider for
 * a value in a fixed order and passes it to a static setter that writes the field directly. The
 * static setters can also be called on their own with ready values. Providers are held rather than
 * instances, so each injection asks them again, and any reuse of instances depends on the
 * providers.
 */
package ru.welnonix.huawei;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.model.api.api_interface.ApiService;

public final class HuaweiPushMessagingService_MembersInjector implements MembersInjector<HuaweiPushMessagingService> {
  private final Provider<PrefsRepository> prefsRepositoryProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public HuaweiPushMessagingService_MembersInjector(Provider<PrefsRepository> prefsRepositoryProvider,
      Provider<ApiService> apiServiceProvider, Provider<UserRepository> userRepositoryProvider) {
    this.prefsRepositoryProvider = prefsRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Only forwards to the constructor and returns the result typed as MembersInjector.
   */
  public static MembersInjector<HuaweiPushMessagingService> create(
      Provider<PrefsRepository> prefsRepositoryProvider, Provider<ApiService> apiServiceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new HuaweiPushMessagingService_MembersInjector(prefsRepositoryProvider, apiServiceProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(HuaweiPushMessagingService instance) {
    injectPrefsRepository(instance, prefsRepositoryProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectPrefsRepository(HuaweiPushMessagingService instance,
      PrefsRepository prefsRepository) {
    // Assigns the field directly, so the field cannot be private.
    instance.prefsRepository = prefsRepository;
  }

  public static void injectApiService(HuaweiPushMessagingService instance,
      ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectUserRepository(HuaweiPushMessagingService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
