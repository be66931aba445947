/*
 * Dagger members injector for DelayAlarmReceiver. It keeps one provider per injected field, and
 * injectMembers takes a value from each provider and writes it directly into the receiver's
 * package-visible fields. The static inject methods set a single field without needing an injector
 * instance.
 */
package ru.welnonix.receiver;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.model.configuration.configuration_interface.IConfiguration;

public final class DelayAlarmReceiver_MembersInjector implements MembersInjector<DelayAlarmReceiver> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<IConfiguration> configurationProvider;

  private final Provider<PrefsRepository> prefsRepositoryProvider;

  public DelayAlarmReceiver_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<IConfiguration> configurationProvider,
      Provider<PrefsRepository> prefsRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.configurationProvider = configurationProvider;
    this.prefsRepositoryProvider = prefsRepositoryProvider;
  }

  public static MembersInjector<DelayAlarmReceiver> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<IConfiguration> configurationProvider,
      Provider<PrefsRepository> prefsRepositoryProvider) {
    return new DelayAlarmReceiver_MembersInjector(userRepositoryProvider, configurationProvider, prefsRepositoryProvider);
  }

  /**
   * The fields are filled in the order userRepository, configuration, prefsRepository, and each
   * provider is asked once per call, so the providers' scoping decides whether receivers share
   * instances.
   */
  @Override
  public void injectMembers(DelayAlarmReceiver instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectConfiguration(instance, configurationProvider.get());
    injectPrefsRepository(instance, prefsRepositoryProvider.get());
  }

  public static void injectUserRepository(DelayAlarmReceiver instance,
      UserRepository userRepository) {
    // This plain assignment only compiles because the field is not private and the injector is in
    // the receiver's package; the same holds for the two setters below.
    instance.userRepository = userRepository;
  }

  public static void injectConfiguration(DelayAlarmReceiver instance, IConfiguration configuration) {
    instance.configuration = configuration;
  }

  public static void injectPrefsRepository(DelayAlarmReceiver instance,
      PrefsRepository prefsRepository) {
    instance.prefsRepository = prefsRepository;
  }
}
