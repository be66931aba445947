/*
 * Wires the tech-works storage and repository into the application-wide Hilt graph. The storage is
 * an AlriNoPrefs over a private SharedPreferences file, with a Gson that reads and writes Joda
 * DateTime through the injected adapter. The repository is then built on that storage.
 */
package app.di2

import android.content.Context
import com.google.gson.GsonBuilder
import config.AlriNoStorage
import dagger.Module
import dagger.Provides
import org.joda.time.DateTime
import ru.welnonix.data.network.common.DateTimeTypeAdapter
import ru.welnonix.data.prefs.source.AlriNoPrefs
import ru.welnonix.data.repository.repository_impl.AlriNoRepositoryImpl
import repository.TechWorksRepository
import javax.inject.Singleton
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class AlriNoModule {

    /**
     * Unscoped, so each injection builds a new AlriNoPrefs and Gson, but every instance reads and
     * writes the same named preferences file.
     */
    @Provides
    fun provideAlriNoPrefs(
        @ApplicationContext context: Context,
        dateTimeTypeAdapter: DateTimeTypeAdapter
    ): AlriNoStorage =
        AlriNoPrefs(
            context.getSharedPreferences("bk_TECH_WORKS_PREFS", Context.MODE_PRIVATE),
            GsonBuilder()
                .registerTypeAdapter(DateTime::class.java, dateTimeTypeAdapter)
                .create()
        )

    /**
     * One repository for the process, so the scheduled work id it keeps is seen by every caller.
     */
    @Provides
    @Singleton
    fun provideAlriNoRepository(source: AlriNoStorage): TechWorksRepository = AlriNoRepositoryImpl(source)
}
