/*
 * Hilt entry point in the singleton component; InjectingBroadcastReceiver casts the generated
 * component to it to fill a GmsGeofenceBroadcastReceiver.
 */
package app.geofence;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.components.SingletonComponent;

import ru.welnonix.common.geofence.GmsGeofenceBroadcastReceiver;

@InstallIn({SingletonComponent.class})
@GeneratedEntryPoint
public interface GeofenceReceiverComponent {
   void injectReceiver(GmsGeofenceBroadcastReceiver receiver);
}
