/*
 * Immutable splash UI state: animation model, whether the system splash is hidden, and saved
 * AppsFlyer attributes, all with empty defaults.
 */
package ru.welnonix.feature.splash

import ru.welnonix.domain.model.splash.SplashAnimation
import state.ViewState

data class SplashScreenState(
    val splashAnimation: SplashAnimation = SplashAnimation.EMPTY,
    val isSystemSplashHidden: Boolean = false,
    val appsFlyerAttrs: Map<String, String>? = null,
) : ViewState
