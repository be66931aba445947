/*
 * Supplies `PreferencesMigrator` as a new `SharedPreferencesManager` built on the application
 * context, one per injection.
 */
package app.di2

import android.content.Context
import preferences.PreferencesMigrator
import ru.welnonix.data.prefs.common.impl.SharedPreferencesManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class SharedPreferencesModule {

    /**
     * Because the application context is used, the manager holds no activity reference.
     */
    @Provides
    fun provideSharedPreferencesManager(@ApplicationContext context: Context):
            PreferencesMigrator = SharedPreferencesManager(context)
}
