/*
 * Builds the user settings stack. Two private SharedPreferences files are wrapped in
 * RestaurantPrefs and exposed through DeliverySettingsRepositoryImpl as UserSettingsRepository. A
 * @Singleton UserSettingsInteractor consumes that repository. Only the interactor is scoped, so it
 * keeps the repository it received when first built.
 */
package app.di2

import android.content.Context
import ru.welnonix.data.prefs.source.RestaurantPrefs
import ru.welnonix.data.repository.repository_impl.DeliverySettingsRepositoryImpl
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import repository.UserSettingsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class UserSettingsModule {

    @Provides
    @Singleton
    fun provideUserSettingsInteractor(
        userSettingsPrefsRepository: UserSettingsRepository
    ): UserSettingsInteractor {
        return UserSettingsInteractor(
            repository = userSettingsPrefsRepository,
        )
    }

    @Provides
    fun provideUserSettingsPrefsDataSource(
        @ApplicationContext context: Context
    ): RestaurantPrefs {
        // These file names act as storage keys: renaming either one opens an empty file and leaves
        // previously saved settings unread.
        val sharedPreferences = context.getSharedPreferences("bk_USER_SETTINGS", Context.MODE_PRIVATE)
        // getSharedPreferences returns the same process-wide instance for a given name, so
        // repeated unscoped construction of RestaurantPrefs still reads and writes the same data.
        val sharedPreferencesSafe = context.getSharedPreferences("bk_USER_SETTINGS_RESTAURANT_FILTERS", Context.MODE_PRIVATE)
        return RestaurantPrefs(
            prefs = sharedPreferences,
            restaurantPrefs = sharedPreferencesSafe,
        )
    }

    /**
     * Unscoped: each request builds a new DeliverySettingsRepositoryImpl over a newly built
     * RestaurantPrefs.
     */
    @Provides
    fun provideUserSettingsPrefsRepository(
        userSettingsPrefsDataSource: RestaurantPrefs
    ): UserSettingsRepository {
        return DeliverySettingsRepositoryImpl(
            settingsSource = userSettingsPrefsDataSource,
        )
    }
}
