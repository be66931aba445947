/*
 * Answers the DeviceInfo questions from Android build constants, the telephony service and the
 * package manager. Every call reads the system again, and the only state held is the injected
 * Context, so the methods can be called in any order.
 */
package ru.welnonix.data.device

import contracts.DeviceInfo
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import androidx.compose.runtime.internal.StabilityInferred
import java.util.Locale
import ru.welnonix.common.logging.local.Logger
import test.annotation.OpenClassForAutomation

@OpenClassForAutomation
@StabilityInferred(parameters = 0)
class DeviceInfoProvider(private val context: Context) : DeviceInfo {

    /**
     * Any exception in the block, including the service cast, is logged through Logger.e and
     * becomes null. An empty operator name also maps to null.
     */
    @Suppress("DEPRECATION")
    override fun getCarrierName(): String? =
        runCatching {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
                .takeIf { it != "" }
        }
            .onFailure(Logger::e)
            .getOrNull()

    override fun getDeviceName(): String {
        // Avoids repeating the manufacturer when the model name already starts with it
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Both names are lowercased before comparing. For example, manufacturer "abc" with model
        // "Abc Phone 5" returns "Abc Phone 5", while model "X1" returns "Abc X1".
        return if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
            model.replaceFirstChar { it.uppercaseChar() }
        } else {
            "${manufacturer.replaceFirstChar { it.uppercaseChar() }} $model"
        }
    }

    /**
     * This is true when at least one activity that accepts the default category resolves
     * ACTION_VIEW for the uri.
     */
    override fun hasAppToHandleUri(uri: Uri) =
        context.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_VIEW, uri),
            PackageManager.MATCH_DEFAULT_ONLY
        ).isNotEmpty()

    /**
     * This is true if either a rear or a front camera feature is reported.
     */
    override fun isDeviceHasCamera() = context.packageManager.run {
        hasSystemFeature(PackageManager.FEATURE_CAMERA) ||
                hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
    }
}
