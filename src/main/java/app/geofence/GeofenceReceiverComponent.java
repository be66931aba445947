package app.geofence;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import r3.a_2;

import ru.welnonix.common.geofence.GmsGeofenceBroadcastReceiver;

@InstallIn({a_2.class})
@GeneratedEntryPoint
public interface GeofenceReceiverComponent {
   // Hilt entry point that fills the receiver's injected fields in one call.
   void injectReceiver(GmsGeofenceBroadcastReceiver receiver);
}
