/*
 * Picks the backend the app talks to, and supplies the debug settings store plus the gate built
 * from it and AppDataCleaner. ServerType has no scope, so provideServerType runs again for every
 * injection and reads the stored choice as it stands at that moment.
 */
package app.di2

import app.analytics.MetricaDebugGate
import android.content.Context
import ru.welnonix.data.AppDataCleaner
import ru.welnonix.data.network.config.DebugConfigStorage
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.util.BuildConfigUtil
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class ConfigModule {
    @Provides
    fun provideDebugConfigStorage(@ApplicationContext context: Context): DebugConfigStorage {
        return DebugConfigStorage(context)
    }

    // Non-debuggable builds always use production; automation builds use the local automation server
    @Provides
    fun provideServerType(debugConfigStorage: DebugConfigStorage): ServerType {
        // The system property is checked before the debuggable flag, so once it is set,
        // LocalAutoType is chosen in any build, including non-debuggable ones.
        return if (System.getProperty(ServerType.LOCAL_URL_PROPERTY) != null) {
            ServerType.LocalAutoType
        } else if (BuildConfigUtil.isDebuggable()) {
            if (BuildConfigUtil.isAutomationDefaultFlavor()) {
                ServerType.LocalAutoType
            } else {
                // Only a debuggable build outside the automation default flavor uses the server
                // picked in DebugConfigStorage.
                debugConfigStorage.serverType
            }
        } else {
            ServerType.ProdType
        }
    }

    @Provides
    fun provideClearAppDataUseCase(
        debugConfigStorage: DebugConfigStorage,
        appDataCleaner: AppDataCleaner
    ): MetricaDebugGate {
        return MetricaDebugGate(debugConfigStorage, appDataCleaner)
    }
}
