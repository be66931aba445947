/*
 * Tells whether location permission is granted. It asks the permission manager for the LOCATION
 * status and passes the result to PermissionGrantChecker.
 */
package app.location.permission2

import app.location.permission.AppPermission
import permission.HasLocationPermissionUseCase
import app.permission.PermissionGrantChecker
import ru.welnonix.common.ui.permission.PermissionManager

class LocationPermissionChecker(
    private val permissionManager: PermissionManager
) : HasLocationPermissionUseCase {

    override fun invoke(): Boolean =
        permissionManager.check(AppPermission.LOCATION)
            .let { PermissionGrantChecker.isGranted(it) }
}
