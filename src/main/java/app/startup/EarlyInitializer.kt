package app.startup

import android.app.Application
import ru.welnonix.App

/**
 * Work that must be done before Hilt builds the application component and injects [App]: the
 * objects created during that injection may already reach the static entry points, which read
 * [App.appContext].
 */
object EarlyInitializer {

    fun init(app: Application) {
        App.appContext = app.applicationContext
    }
}
