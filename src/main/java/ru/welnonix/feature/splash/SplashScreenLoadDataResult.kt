package ru.welnonix.feature.splash

import viewevents.ViewEvent

/**
 * Sealed, so handleLoadDataResult covers its three cases without an else branch.
 */
sealed class SplashScreenLoadDataResult : ViewEvent
