/*
 * Hilt entry point, installed in the activity component, that injects the fields of an
 * AuthenticationActivity.
 */
package ru.welnonix.feature.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AuthActivityComponent {
    void inject(AuthenticationActivity activity);
}
