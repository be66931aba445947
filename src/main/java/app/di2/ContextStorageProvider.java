/*
 * Creates a DeviceStorage from an Android Context through the module's provideDeviceStorage, and
 * returns it after ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import android.content.Context;

import cache.DeviceStorage;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class ContextStorageProvider implements InstanceProvider {
  public static DeviceStorage create(NetworkModule2 module, Context context) {
    return ProvisionChecks.checkProvidesResult(module.provideDeviceStorage(context));
  }
}
