package ru.welnonix.data.repository.repository_interface

import io.reactivex.Single
import ru.welnonix.data.network.model.config.SplashObject
import ru.welnonix.data.repository.repository_impl.SplashAnimationModel
import ru.welnonix.domain.interactor.ConfigurationInteractor

/**
 * The splash animation of each part of the day: downloads new ones from the configuration and
 * prepares the one to show now.
 */
interface SplashAnimationRepository {

    /**
     * Brings the stored animation files in line with [newConfigAnimation] and hands the resulting
     * list, one entry per day part, to [resultListener] on the main thread.
     */
    fun handleSplashAnimationUpdate(
        newConfigAnimation: List<SplashObject>?,
        cachedConfigAnimation: List<SplashObject>?,
        resultListener: (List<SplashObject>) -> Unit
    )

    /**
     * The animation and greeting for the current time; fails when no animation file is stored.
     */
    fun prepareSplashScreenInfo(configurationInteractor: ConfigurationInteractor): Single<SplashAnimationModel>
}
