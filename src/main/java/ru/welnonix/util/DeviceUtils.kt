/*
 * Answers questions about the device for the DeviceInfo contract by reading the context's
 * PackageManager, the Build fields and the TelephonyManager. Each method works on its own and
 * keeps no state besides the context.
 */
package ru.welnonix.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import contracts.DeviceInfo
import java.util.Locale

class DeviceUtils(private val context: Context) : DeviceInfo {

    override fun hasAppToHandleUri(uri: Uri): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which are the
        // ones a plain view intent with this URI can start.
        val activities = context.packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY)
        return activities.isNotEmpty()
    }

    override fun isDeviceHasCamera(): Boolean =
            with(context.packageManager) {
                hasSystemFeature(PackageManager.FEATURE_CAMERA) || hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
            }

    // Omits the manufacturer when the model name already starts with it
    override fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Both names are lowercased for the check, so "Google" with "google Pixel" gives "Google
        // Pixel", while "Samsung" with "SM-G991B" gives "Samsung SM-G991B".
        return if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
            model.replaceFirstChar { it.uppercaseChar() }
        } else {
            manufacturer.replaceFirstChar { it.uppercaseChar() } +
                    " " +
                    model
        }
    }

    override fun getCarrierName(): String? {
        var carrierName: String? = null
        try {
            val carrier = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            val operatorName = carrier.networkOperatorName
            // An empty operator name leaves the result null, the same as a failure caught below.
            if (operatorName != "") {
                carrierName = operatorName
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return carrierName
    }

    fun isPackageInstalled(packageName: String) = try {
        // An unknown package makes this call throw NameNotFoundException, which becomes false.
        // Other exceptions propagate.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
