/*
 * Supplies ConfigurationRepository2, which ConfigurationModule2.createConfigurationRepository
 * creates from the Context, the remote and two local configuration sources, a ConfigKeyChecker,
 * the user profile repository and a ServerType. DiscountProvider and FeedbackProvider take this
 * type as an input.
 */
package app.di2;

import android.content.Context;

import config.ConfigKeyChecker;
import ru.welnonix.data.network.config.ServerType;
import ru.welnonix.data.network.source.ConfigurationRemoteDataSource;
import ru.welnonix.data.prefs.source.ConfigurationLocalDataSource;
import repository.ConfigurationRepository2;
import repository.UserProfileRepository2;

public abstract class ServerConfigApiProvider implements dagger.internal.Factory {
    public static ConfigurationRepository2 provideServerConfigApi(ConfigurationModule2 configurationModule, Context context, ConfigurationRemoteDataSource configurationRemoteDataSource, ConfigKeyChecker configKeyChecker, UserProfileRepository2 userProfileRepository, ConfigurationLocalDataSource configurationLocalDataSource, ConfigurationLocalDataSource configurationLocalDataSource2, ServerType serverType) {
        // The two ConfigurationLocalDataSource arguments share a type, so swapping them still
        // compiles; keep them in the module method's order.
        return (ConfigurationRepository2) dagger.internal.Preconditions.checkNotNullFromProvides(configurationModule.createConfigurationRepository(context, configurationRemoteDataSource, configKeyChecker, userProfileRepository, configurationLocalDataSource, configurationLocalDataSource2, serverType));
    }
}
