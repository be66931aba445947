package app.di2

import app.analytics.LifeLinePublicIdProvider
import ru.welnonix.data.network.config.DebugConfigStorage

class DebugConfigModule {

    /**
     * Despite the method name, this returns LifeLinePublicIdProvider built from the given
     * DebugConfigStorage.
     */
    fun provideDebugConfigInteractor(
        debugConfigStorage: DebugConfigStorage
    ): LifeLinePublicIdProvider {
        return LifeLinePublicIdProvider(debugConfigStorage)
    }
}
