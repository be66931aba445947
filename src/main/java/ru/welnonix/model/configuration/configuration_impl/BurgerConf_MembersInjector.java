/*
 * Fills the configuration field of a BurgerConf. injectMembers takes one IConfiguration from the
 * provider on each call and passes it to the static injectConfiguration, which only assigns the
 * field. The field must therefore stay accessible from this package.
 */
package ru.welnonix.model.configuration.configuration_impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.model.configuration.configuration_interface.IConfiguration;

public final class BurgerConf_MembersInjector implements MembersInjector<BurgerConf> {
  private final Provider<IConfiguration> configurationProvider;

  public BurgerConf_MembersInjector(Provider<IConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  public static MembersInjector<BurgerConf> create(Provider<IConfiguration> configurationProvider) {
    return new BurgerConf_MembersInjector(configurationProvider);
  }

  @Override
  public void injectMembers(BurgerConf instance) {
    injectConfiguration(instance, configurationProvider.get());
  }

  public static void injectConfiguration(BurgerConf instance, IConfiguration configuration) {
    instance.configuration = configuration;
  }
}
