/*
 * Sealed root for splash loading outcomes, which the view model branches on.
 */
package ru.welnonix.feature.splash

import events.ViewEvent

sealed class SplashScreenLoadDataResult : ViewEvent
