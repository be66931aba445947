/*
 * Fluent builder that takes an Activity, then builds the Hilt ActivityComponent.
 */
package di.components;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Builder for ActivityComponent.
 */
public interface ActivityComponentBuilder {
    ActivityComponentBuilder setActivity(Activity activity);

    ActivityComponent build();
}
