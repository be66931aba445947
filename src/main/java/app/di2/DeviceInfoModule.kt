/*
 * Supplies DeviceUtils built on the application context, which SbpModule's bank app checker
 * injects as deviceInfoProvider. The binding is unscoped, so each injection gets a new instance.
 */
package app.di2

import android.content.Context
import ru.welnonix.util.DeviceUtils
import ru.welnonix.data.device.DeviceInfoProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class DeviceInfoModule {

    @Provides
    fun provideDeviceInfoProvider(@ApplicationContext context: Context): DeviceUtils =
        DeviceUtils(context = context)
}
