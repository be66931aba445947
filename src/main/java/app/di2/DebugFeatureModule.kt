package app.di2

import android.content.Context
import app.bridge.DebugFeatureToggleAdapter
import app.domain.DebugFeatureToggle
import ru.welnonix.data.repository.repository_impl.DebugFeatureRepository
import config.FeatureToggles
import ru.welnonix.data.prefs.source.DebugFeaturePrefs

class DebugFeatureModule {

    /**
     * Fully qualified because the data-layer class has the same simple name as the imported
     * DebugFeatureRepository interface.
     */
    fun bindDebugFeatureRepository(
        impl: ru.welnonix.data.repository.repository_impl.DebugFeatureRepository
    ): DebugFeatureRepository {
        return impl
    }

    fun provideDebugFeaturePrefsSource(
        context: Context
    ): FeatureToggles {
        // Toggles live in their own private preferences file. Renaming it resets every stored
        // toggle.
        return DebugFeaturePrefs(
            prefs = context.getSharedPreferences("DEBUG_FEATURE_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        )
    }

    fun bindDebugFeatureInteractor(
        impl: DebugFeatureToggleAdapter
    ): DebugFeatureToggle {
        return impl
    }
}
