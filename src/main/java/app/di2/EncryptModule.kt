/*
 * Builds an EncryptManager from the application context and the fixed string "token"; the provider
 * is unscoped, so every injection creates a separate manager.
 */
package app.di2

import android.content.Context
import ru.welnonix.data.EncryptManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class EncryptModule {
    @Provides
    fun provideEncryptManager(
        @ApplicationContext context: Context
    ): EncryptManager {
        return EncryptManager(context, "token")
    }
}
