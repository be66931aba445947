package app.di2

import android.content.Context
import ru.welnonix.util.DeviceUtils
import ru.welnonix.data.device.DeviceInfoProvider

class DeviceInfoModule {

    /**
     * The given Context is handed to DeviceInfoProvider as appContext.
     */
    fun provideDeviceInfoProvider(context: Context): DeviceUtils =
        DeviceInfoProvider(appContext = context)
}
