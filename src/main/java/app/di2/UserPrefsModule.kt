/*
 * Builds the current-user preferences chain: a named SharedPreferences file and Gson go into
 * AppPrefsForCurrentUserDataSource. That data source backs UserPrefsRepositoryImpl, which in turn
 * backs ProfileDataInteractor. None of these is scoped, so each injection builds a new chain over
 * the same preferences file.
 */
package app.di2

import android.content.Context
import com.google.gson.Gson
import ru.welnonix.data.prefs.source.AppPrefsForCurrentUserDataSource
import ru.welnonix.data.repository.repository_impl.UserPrefsRepositoryImpl
import ru.welnonix.domain.interactor.prefs.ProfileDataInteractor
import repository.AppPrefsForCurrentUserRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class UserPrefsModule {

    @Provides
    fun provideUserAppPrefsInteractor(
        userAppPrefsRepository: AppPrefsForCurrentUserRepository
    ): ProfileDataInteractor = ProfileDataInteractor(userAppPrefsRepository)

    @Provides
    fun provideAppPrefsForCurrentUserDataSource(
        @ApplicationContext context: Context,
        gson: Gson
    ): AppPrefsForCurrentUserDataSource {
        // Android returns the same SharedPreferences object for a given name within a process, so
        // separate data-source instances share one backing store. MODE_PRIVATE limits the file to
        // this app.
        val prefs = context.getSharedPreferences(
            "bk_APP_PREFS_FOR_CURRENT_USER",
            Context.MODE_PRIVATE
        )
        return AppPrefsForCurrentUserDataSource(prefs, gson)
    }

    /**
     * The repository interface is bound to UserPrefsRepositoryImpl over the data source provided
     * above.
     */
    @Provides
    fun provideUserAppPrefsRepository(
        appPrefsForCurrentUserDataSource: AppPrefsForCurrentUserDataSource
    ): AppPrefsForCurrentUserRepository = UserPrefsRepositoryImpl(appPrefsForCurrentUserDataSource)

}
