/*
 * Base receiver that fills a GmsGeofenceBroadcastReceiver's fields through
 * GeofenceReceiverComponent the first time a broadcast arrives. The explicit cast means only a
 * GmsGeofenceBroadcastReceiver subclass gets past injection.
 */
package app.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.welnonix.common.geofence.GmsGeofenceBroadcastReceiver;

import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectingBroadcastReceiver extends BroadcastReceiver {
   /**
    * Volatile so the unlocked first check sees a true written by another thread, along with the
    * fields injected before it.
    */
   private volatile boolean injected = false;
   private final Object lock = new Object();

   // Injects the receiver's dependencies once, guarded by double-checked locking.
   protected void injectIfNeeded(Context context) {
      if (!this.injected) {
         synchronized (this.lock) {
            if (!this.injected) {
               ((GeofenceReceiverComponent) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context)).injectReceiver((GmsGeofenceBroadcastReceiver) UnsafeCasts.unsafeCast(this));
               // Set only after injectReceiver returns, so an injection that throws is attempted
               // again on the next broadcast.
               this.injected = true;
            }
         }
      }
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      // Subclasses that override onReceive must call this first, or their injected fields may
      // still be null.
      this.injectIfNeeded(context);
   }
}
