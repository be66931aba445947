package app.permission

import app.cache.policy.CachePolicy
import io.reactivex.Single

/**
 * Checks and requests runtime permissions, with the rationales the request asks for.
 */
interface PermissionManager2 {

    fun isGranted(permissionRequest: CachePolicy): Boolean

    /** Emits true once the permissions are granted, false when the user declines. */
    fun request(permissionRequest: CachePolicy): Single<Boolean>
}
