/*
 * Turns a ConfigurationRepository into a ConfigurationChangesSource through
 * ConfigurationModule.provideConfigurationStateProvider, and fails fast rather than ever returning
 * null.
 */
package app.di2;

import app.configuration.ConfigurationChangesSource;
import ru.welnonix.data.repository.repository_impl.ConfigurationRepository;

public abstract class ProvideAddressModule implements dagger.internal.Factory {
    public static ConfigurationChangesSource provideAddress(ConfigurationModule configurationModule, ConfigurationRepository configurationRepository) {
        // A null from the module throws NullPointerException here, so it never reaches the classes
        // that inject this value.
        return (ConfigurationChangesSource) dagger.internal.Preconditions.checkNotNullFromProvides(configurationModule.provideConfigurationStateProvider(configurationRepository));
    }
}
