/*
 * Sends a remote log line naming the screen's class when a screen is attached on resume or
 * detached on pause.
 */
package app.lifecycle2

import androidx.lifecycle.LifecycleOwner
import ru.welnonix.common.logging.remote.RemoteLogger

class ScreenStateRemoteLogger : PopupLifecycleCallbacks {

    override fun onAttach(source: LifecycleOwner) {
        RemoteLogger.logEvent(
            """
            Экран ${source::class.simpleName} перешел в состояние resume.
            """.trimIndent()
        )
    }

    override fun onDetach(source: LifecycleOwner) {
        RemoteLogger.logEvent(
            "Экран ${source::class.simpleName} перешел в состояние pause"
        )
    }
}
