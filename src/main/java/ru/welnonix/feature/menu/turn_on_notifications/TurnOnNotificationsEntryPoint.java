/*
 * Exposes injectDialog on the fragment component; HiltTurnOnNotificationsFragment.inject casts its
 * generated component to this type and calls it once, on first attach.
 */
package ru.welnonix.feature.menu.turn_on_notifications;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TurnOnNotificationsEntryPoint {
  void injectDialog(TurnOnNotificationsSlideDownDialog dialog);
}
