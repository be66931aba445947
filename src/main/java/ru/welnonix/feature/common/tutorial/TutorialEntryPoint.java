/*
 * Entry point installed in the activity component. HiltTutorialActivity casts its component to
 * this type to inject an OnboardingActivity's fields.
 */
package ru.welnonix.feature.common.tutorial;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TutorialEntryPoint {

    void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
