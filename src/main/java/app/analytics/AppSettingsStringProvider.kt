/*
 * Supplies the session token, read once at construction and empty when missing, as the device id.
 */
package app.analytics

import app.feature.interactor.DeviceIdInteractor
import ru.welnonix.domain.interactor.prefs.SessionInteractor

class AppSettingsStringProvider(appSettingsInteractor: SessionInteractor) :
    DeviceIdInteractor {
    private val token: String = appSettingsInteractor.getToken().orEmpty()

    override fun getDeviceId(): String {
        return token
    }
}
