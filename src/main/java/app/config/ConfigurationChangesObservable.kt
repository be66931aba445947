/*
 * Adapts the configuration repository to ConfigurationChangesSource: invoking it returns the
 * repository's stream of configuration-changed events as an untyped Observable.
 */
package app.config

import usecase.ConfigurationChangesSource
import io.reactivex.Observable
import repository.ConfigurationRepository2

internal class ConfigurationChangesObservable(
    private val configurationRepository: ConfigurationRepository2
) : ConfigurationChangesSource {
    override fun invoke(): Observable<*> {
        return configurationRepository.observeConfigurationChangedEvents()
    }
}
