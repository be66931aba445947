/*
 * Hilt entry point in the activity component through which the base activity injects
 * AllCrownDishesActivity's members.
 */
package ru.welnonix.feature.cartV2.all_crown_dishes;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)

public interface AllCrownDishesActivityInjector {

    void injectActivity(AllCrownDishesActivity activity);
}
