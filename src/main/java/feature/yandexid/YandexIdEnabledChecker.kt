/*
 * Reports whether Yandex ID is enabled by reading the remote config store's flag again on each
 * invoke.
 */
package feature.yandexid

import app.analytics.RemoteConfigStore
import yandexid.ConfigurationProvider

class YandexIdEnabledChecker(private val configurationInteractor: RemoteConfigStore) :
    ConfigurationProvider {

    override fun invoke(): Boolean {
        return configurationInteractor.isYandexIdEnabled
    }
}
