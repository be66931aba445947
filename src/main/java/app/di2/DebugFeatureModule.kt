/*
 * Exposes debug feature toggles: two interface bindings return concrete classes that Dagger builds
 * itself, and toggle storage lives in its own private SharedPreferences file.
 */
package app.di2

import android.content.Context
import app.bridge.DebugFeatureToggleAdapter
import usecase.DebugFeatureToggle
import repository.DebugFeatureRepository
import config.FeatureToggles
import ru.welnonix.data.prefs.source.DebugFeaturePrefs
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class DebugFeatureModule {

    @Provides
    fun bindDebugFeatureRepository(
        impl: ru.welnonix.data.repository.repository_impl.DebugFeatureRepository
    ): DebugFeatureRepository {
        // Dagger must be able to construct impl, so the class needs an injectable constructor or
        // its own binding.
        return impl
    }

    @Provides
    fun provideDebugFeaturePrefsSource(
        @ApplicationContext context: Context
    ): FeatureToggles {
        // The file name is the storage key; renaming it leaves earlier toggle values behind in the
        // old file.
        return DebugFeaturePrefs(
            prefs = context.getSharedPreferences("DEBUG_FEATURE_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        )
    }

    @Provides
    fun bindDebugFeatureInteractor(
        impl: DebugFeatureToggleAdapter
    ): DebugFeatureToggle {
        return impl
    }
}
