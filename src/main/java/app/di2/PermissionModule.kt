package app.di2

import android.content.Context
import app.location.LocationProcessing
import app.location.LocationProvider
import ru.welnonix.common.ui.permission.PermissionManager

class PermissionModule() {

    /**
     * Binds LocationProcessing to LocationProvider, which needs the context and the permission
     * manager.
     */
    fun providePermissionInteractor(
        context: Context,
        permissionManager: PermissionManager
    ): LocationProcessing = LocationProvider(context, permissionManager)

}
