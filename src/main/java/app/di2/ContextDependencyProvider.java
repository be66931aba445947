/*
 * Supplies DeviceUtils created by DeviceInfoModule.provideDeviceInfoProvider from the Android
 * Context.
 */
package app.di2;

import android.content.Context;

import ru.welnonix.util.DeviceUtils;

public abstract class ContextDependencyProvider implements dagger.internal.Factory {
    public static DeviceUtils provideContextDependency(DeviceInfoModule deviceInfoModule, Context context) {
        // A null DeviceUtils throws NullPointerException.
        return (DeviceUtils) dagger.internal.Preconditions.checkNotNullFromProvides(deviceInfoModule.provideDeviceInfoProvider(context));
    }
}
