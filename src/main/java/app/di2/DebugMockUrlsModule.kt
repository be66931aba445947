/*
 * Sets up debug URL mocking. DebugMockInterceptor reads from a DebugMockRepository, which is a
 * MockServerRepository backed by a private SharedPreferences file and given the current
 * ServerType. All three providers are unscoped, so each interceptor gets its own repository, while
 * their data is shared through the one preferences file.
 */
package app.di2

import android.content.Context
import app.network.interceptor.DebugMockInterceptor
import repository.DebugMockRepository
import config.PrefsSource
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.prefs.source.SharedPrefsHolder
import ru.welnonix.data.repository.repository_impl.MockServerRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class DebugMockUrlsModule {

    @Provides
    fun provideDebugMockUrlsInterceptor(
        debugMockUrlsRepository: DebugMockRepository,
    ): DebugMockInterceptor {
        return DebugMockInterceptor(debugMockUrlsRepository)
    }

    @Provides
    fun provideDebugMockUrlsRepository(
        mockDataSource: PrefsSource,
        serverType: ServerType,
    ): DebugMockRepository {
        return MockServerRepository(
            mockDataSource = mockDataSource,
            serverType = serverType,
        )
    }

    @Provides
    fun provideDebugMockReplaceDataSource(
        @ApplicationContext context: Context,
    ): PrefsSource {
        // Android returns the same SharedPreferences object for the same name within a process, so
        // separate SharedPrefsHolder instances see each other's writes.
        return SharedPrefsHolder(
            sp = context.getSharedPreferences(
                "DEBUG_MOCK_REPLACE_SHARED_PREFERENCES",
                Context.MODE_PRIVATE,
            )
        )
    }
}
