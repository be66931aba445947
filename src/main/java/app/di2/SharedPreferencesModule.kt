package app.di2

import android.content.Context
import preferences.PreferencesMigrator
import ru.welnonix.data.prefs.common.impl.SharedPreferencesManager

class SharedPreferencesModule {

    /**
     * The manager is exposed only through the PreferencesMigrator type.
     */
    fun provideSharedPreferencesManager(context: Context):
            PreferencesMigrator = SharedPreferencesManager(context)
}
