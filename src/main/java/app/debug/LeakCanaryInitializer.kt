/*
 * Reads the LeakCanary flag from DebugConfigStorage on each call and hands it, with the
 * application, to the injected AppInitializer.
 */
package app.debug

import android.app.Application
import ru.welnonix.data.network.config.DebugConfigStorage

class LeakCanaryInitializer(
    private val debugConfigStorage: DebugConfigStorage,
    private val leakCanaryConfigurator: AppInitializer,
) {

    fun initialize(app: Application) {
        leakCanaryConfigurator.initialize(debugConfigStorage.isLeakCanaryEnabled, app)
    }
}
