package ru.welnonix.feature.loyalty.main.story;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(l3.a_2.class)
@GeneratedEntryPoint
public interface StoriesActivityEntryPoint {
    /**
     * Called once from StoriesActivityBase.inject to fill the activity's fields.
     */
    void inject(StoriesActivity storiesActivity);
}
