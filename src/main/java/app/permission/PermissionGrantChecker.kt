package app.permission

/**
 * Reads a [PermissionResult] as granted or not: a permission granted only once still counts as
 * granted for now.
 */
object PermissionGrantChecker {

    @JvmStatic
    fun isGranted(result: PermissionResult): Boolean =
        result == PermissionResult.GRANTED || result == PermissionResult.GRANTED_ONCE
}
