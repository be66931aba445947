package app.di2;

import android.content.Context;

import ru.welnonix.util.DeviceUtils;

public abstract class ContextDependencyProvider implements u3.b_2 {
    public static DeviceUtils provideContextDependency(DeviceInfoModule deviceInfoModule, Context context) {
        // Builds DeviceUtils from the Context through DeviceInfoModule.
        return (DeviceUtils) u3.e_2.d(deviceInfoModule.provideDeviceInfoProvider(context));
    }
}
