package app.di2;

import app.configuration.ConfigurationChangesSource;
import ru.welnonix.data.repository.repository_impl.ConfigurationRepository;

public abstract class ProvideAddressModule implements u3.b_2 {
    /**
     * The configuration change source is built by provideConfigurationStateProvider from the
     * configuration repository.
     */
    public static ConfigurationChangesSource provideAddress(ConfigurationModule configurationModule, ConfigurationRepository configurationRepository) {
        return (ConfigurationChangesSource) u3.e_2.d(configurationModule.provideConfigurationStateProvider(configurationRepository));
    }
}
