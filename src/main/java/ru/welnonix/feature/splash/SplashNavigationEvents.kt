package ru.welnonix.feature.splash

/** Closes the app: an update is required and the user did not take it. */
object FinishEvent : SplashEvent()

/** Opens the onboarding before anything else. */
object ShowOnboardingEvent : SplashEvent()

/** Opens sign-in, after which the main menu follows. */
object ShowHomeScreenEvent : SplashEvent()
