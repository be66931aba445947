package app.di2;

import android.content.Context;

import ru.welnonix.data.prefs.source.ConfigurationLocalDataSource;

public abstract class ConfigurationLocalDataSourceProvider implements u3.b_2 {
    /**
     * Builds the prefs-backed configuration local data source; ServerConfigApiProvider takes two
     * values of this type.
     */
    public static ConfigurationLocalDataSource provideConfigurationLocalDataSource(ConfigurationModule2 configurationModule, Context context) {
        return (ConfigurationLocalDataSource) u3.e_2.d(configurationModule.provideConfigurationLocalDataSource(context));
    }
}
