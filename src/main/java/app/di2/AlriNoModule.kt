package app.di2

import android.content.Context
import com.google.gson.GsonBuilder
import config.AlriNoStorage
import dagger.Module
import dagger.Provides
import org.joda.time.DateTime
import ru.welnonix.data.network.common.DateTimeTypeAdapter
import ru.welnonix.data.prefs.source.AlriNoPrefs

@Module
class AlriNoModule {

    @Provides
    fun provideAlriNoPrefs(
        context: Context,
        dateTimeTypeAdapter: DateTimeTypeAdapter
    ): AlriNoStorage =
        AlriNoPrefs(
            context.getSharedPreferences("bk_TECH_WORKS_PREFS", Context.MODE_PRIVATE),
            GsonBuilder()
                .registerTypeAdapter(DateTime::class.java, dateTimeTypeAdapter)
                .create()
        )
}
