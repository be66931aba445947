package ru.welnonix.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import ru.welnonix.App
import java.util.concurrent.TimeUnit

/**
 * Checks and requests of the runtime permissions the app asks for: location, camera, storage and
 * phone calls.
 */
object PermissionUtils {

    @JvmField
    val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @JvmField
    val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

    @JvmField
    val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmField
    val CALL_PHONE_PERMISSIONS = arrayOf(Manifest.permission.CALL_PHONE)

    /**
     * How often [locationPermissionChanges] looks at the permission again.
     */
    private const val PERMISSION_POLL_INTERVAL_MS = 500L

    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * True when the request returned results and every one of them is granted.
     */
    @JvmStatic
    fun isGranted(grantResults: IntArray): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    /**
     * Either precise or approximate location is enough.
     */
    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean = LOCATION_PERMISSIONS.any { isGranted(context, it) }

    @JvmStatic
    fun hasLocationPermissions(context: Context): Boolean = hasLocationPermission(context)

    @JvmStatic
    fun isLocationPermissionGranted(context: Context): Boolean = hasLocationPermission(context)

    @JvmStatic
    fun requestLocationPermission(activity: Activity, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, requestCode)

    /**
     * Emits whether location is granted, first now and then on every change, until disposed.
     */
    @JvmStatic
    fun locationPermissionChanges(): Observable<Boolean> =
        Observable.interval(0, PERMISSION_POLL_INTERVAL_MS, TimeUnit.MILLISECONDS)
            .map { hasLocationPermission(App.appContext) }
            .distinctUntilChanged()

    @JvmStatic
    fun hasCameraPermission(context: Context): Boolean = isGranted(context, Manifest.permission.CAMERA)

    @JvmStatic
    fun checkCameraPermission(context: Context): Boolean = hasCameraPermission(context)

    @JvmStatic
    fun isCameraPermissionGranted(context: Context): Boolean = hasCameraPermission(context)

    @JvmStatic
    fun requestCameraPermission(activity: Activity, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, requestCode)

    /**
     * Scoped storage (Android 10+) needs no permission to write the app's own files.
     */
    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || STORAGE_PERMISSIONS.all { isGranted(context, it) }

    @JvmStatic
    fun requestStoragePermission(activity: Activity, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, requestCode)

    @JvmStatic
    fun hasCallPhonePermission(context: Context): Boolean = isGranted(context, Manifest.permission.CALL_PHONE)

    @JvmStatic
    fun requestCallPhonePermission(activity: Activity, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, CALL_PHONE_PERMISSIONS, requestCode)
}
