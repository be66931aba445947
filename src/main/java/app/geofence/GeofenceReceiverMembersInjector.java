/*
 * Static setters that write each dependency straight into a field of GmsGeofenceBroadcastReceiver,
 * so those fields must be public, since the receiver lives in another package. injectNetworkSource
 * fills ordersRemoteDataSource and injectRepository fills authSessionInteractor.
 */
package app.geofence;

import app.feature.interactor.AuthSessionInteractor;

import ru.welnonix.common.geofence.GmsGeofenceBroadcastReceiver;
import ru.welnonix.common.ui.permission.PermissionManager;
import ru.welnonix.data.network.source.OrdersSource;

public abstract class GeofenceReceiverMembersInjector {
   public static void injectNetworkSource(GmsGeofenceBroadcastReceiver receiver, OrdersSource ordersSource) {
      receiver.ordersRemoteDataSource = ordersSource;
   }

   public static void injectPermissionManager(GmsGeofenceBroadcastReceiver receiver, PermissionManager permissionManager) {
      receiver.permissionManager = permissionManager;
   }

   public static void injectRepository(GmsGeofenceBroadcastReceiver receiver, AuthSessionInteractor authSessionInteractor) {
      receiver.authSessionInteractor = authSessionInteractor;
   }
}
