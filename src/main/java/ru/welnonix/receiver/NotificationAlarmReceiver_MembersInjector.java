/*
 * Dagger members injector for NotificationAlarmReceiver. It holds providers for the user
 * repository and the configuration, and injectMembers copies one value from each into the
 * receiver's package-visible fields. The static setters assign a single field directly.
 */
package ru.welnonix.receiver;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.model.configuration.configuration_interface.IConfiguration;

public final class NotificationAlarmReceiver_MembersInjector implements MembersInjector<NotificationAlarmReceiver> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<IConfiguration> configurationProvider;

  public NotificationAlarmReceiver_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<IConfiguration> configurationProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.configurationProvider = configurationProvider;
  }

  public static MembersInjector<NotificationAlarmReceiver> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<IConfiguration> configurationProvider) {
    return new NotificationAlarmReceiver_MembersInjector(userRepositoryProvider, configurationProvider);
  }

  /**
   * The repository is set before the configuration, and each provider is asked once per injection,
   * so instance sharing follows the providers' scoping.
   */
  @Override
  public void injectMembers(NotificationAlarmReceiver instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectConfiguration(instance, configurationProvider.get());
  }

  public static void injectUserRepository(NotificationAlarmReceiver instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectConfiguration(NotificationAlarmReceiver instance,
      IConfiguration configuration) {
    instance.configuration = configuration;
  }
}
