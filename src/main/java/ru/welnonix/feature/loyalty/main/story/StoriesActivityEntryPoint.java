/*
 * Hilt entry point in the activity component that injects the members of a StoriesActivity.
 */
package ru.welnonix.feature.loyalty.main.story;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@GeneratedEntryPoint
public interface StoriesActivityEntryPoint {
    void inject(StoriesActivity storiesActivity);
}
