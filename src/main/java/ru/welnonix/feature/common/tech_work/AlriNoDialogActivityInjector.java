package ru.welnonix.feature.common.tech_work;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that fills AlriNoDialogActivity's fields from its component.
 */
@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface AlriNoDialogActivityInjector {
  void injectActivity(AlriNoDialogActivity alriNoDialogActivity);
}
