/*
 * Supplies a ConfigurationLocalDataSource that ConfigurationModule2 creates from the Android
 * Context.
 */
package app.di2;

import android.content.Context;

import ru.welnonix.data.prefs.source.ConfigurationLocalDataSource;

public abstract class ConfigurationLocalDataSourceProvider implements dagger.internal.Factory {
    public static ConfigurationLocalDataSource provideConfigurationLocalDataSource(ConfigurationModule2 configurationModule, Context context) {
        // ServerConfigApiProvider accepts two values of this type, and a null here throws
        // NullPointerException before either is used.
        return (ConfigurationLocalDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(configurationModule.provideConfigurationLocalDataSource(context));
    }
}
