package ru.welnonix.feature.splash

/** The update check ran; [updateRequired] tells whether the app must be updated first. */
data class AppUpdateResult(val updateRequired: Boolean) : SplashScreenLoadDataResult()

/** No update check was needed. */
object NoUpdateResult : SplashScreenLoadDataResult()

/** Loading the start data failed with [throwable]; the start goes on. */
data class LoadDataFailure(val throwable: Throwable) : SplashScreenLoadDataResult()
