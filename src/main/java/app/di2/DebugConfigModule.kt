/*
 * Exposes LifeLinePublicIdProvider by wrapping the injected DebugConfigStorage; the binding is
 * unscoped, so every consumer gets its own wrapper object.
 */
package app.di2

import app.analytics.LifeLinePublicIdProvider
import ru.welnonix.data.network.config.DebugConfigStorage
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class DebugConfigModule {

    @Provides
    fun provideDebugConfigInteractor(
        debugConfigStorage: DebugConfigStorage
    ): LifeLinePublicIdProvider {
        return LifeLinePublicIdProvider(debugConfigStorage)
    }
}
