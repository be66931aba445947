/*
 * Sealed root of the one-off navigation events the splash screen emits.
 */
package ru.welnonix.feature.splash

import events.ViewEvent

sealed class SplashEvent : ViewEvent
