/*
 * Hilt entry point in the view component that injects the members of a StoryView.
 */
package ru.welnonix.feature.loyalty.main.story;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(dagger.hilt.android.components.ViewComponent.class)
@GeneratedEntryPoint
public interface StoryLayoutEntryPoint {
    void inject(StoryView storyView);
}
