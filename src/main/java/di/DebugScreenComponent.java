/*
 * Gives DebugScreenActivity its field injections from the activity component; the activity must
 * call it before using the injected fields.
 */
package di;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import ru.welnonix.feature.debug.screens.DebugScreenActivity;

/**
 * Entry point in ActivityComponent, called once from DebugScreenBaseActivity.inject().
 */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface DebugScreenComponent {

  void injectDebugScreenActivity(DebugScreenActivity debugScreenActivity);
}
