/*
 * Hilt entry point on the activity component whose single method injects fields into a
 * BaseActivity instance.
 */
package ru.welnonix.feature.base;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface BaseActivityComponent {
    void injectActivity(BaseActivity activity);
}
