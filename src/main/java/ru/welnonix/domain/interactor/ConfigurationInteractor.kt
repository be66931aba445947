package ru.welnonix.domain.interactor

import javax.inject.Inject
import ru.welnonix.data.network.model.config.SplashObject
import ru.welnonix.data.prefs.source.ConfigurationLocalDataSource

/**
 * The app configuration as the device keeps it between launches.
 */
class ConfigurationInteractor @Inject constructor(
    private val localDataSource: ConfigurationLocalDataSource
) {

    /**
     * The splash animations of the day parts whose files are on the device; empty before the first
     * configuration arrived.
     */
    fun getSplashAnimation(): List<SplashObject> = localDataSource.splashAnimations

    fun saveSplashAnimation(splashAnimations: List<SplashObject>) {
        localDataSource.splashAnimations = splashAnimations
    }
}
