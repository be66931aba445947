/*
 * Turns the AppsFlyer conversion listener into Kotlin lambdas and converts cent counts into
 * decimal amounts. registerConversionCallbacks wraps four optional callbacks in an anonymous
 * listener that passes each event on unchanged. Each callback defaults to a no-op, so callers
 * supply only the ones they need. The centsToAmount helpers divide by 100, and the nullable forms
 * pass null through.
 */
package analytics.appsflyer

import android.content.Context

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

internal fun AppsFlyerLib.registerConversionCallbacks(
    context: Context,
    onAppOpenAttribution: (MutableMap<String, String>?) -> Unit = {},
    onConversionDataSuccess: (MutableMap<String, Any>?) -> Unit = {},
    onConversionDataFail: (String?) -> Unit = {},
    onAttributionFailure: (String?) -> Unit = {},
) {
    registerConversionListener(
        context,
        object : AppsFlyerConversionListener {
            override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
                onAppOpenAttribution(data)
            }

            override fun onAttributionFailure(errorMessage: String?) {
                onAttributionFailure(errorMessage)
            }

            override fun onConversionDataFail(errorMessage: String?) {
                onConversionDataFail(errorMessage)
            }

            override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
                onConversionDataSuccess(data)
            }
        },
    )
}

/**
 * Divides by 100 as a Double, so 1999 becomes 19.99; a null receiver returns null.
 */
internal fun Long?.centsToAmount(): Double? = this?.let { it.toDouble() / 100.0 }

/**
 * The extension above also compiles to a static centsToAmount taking a boxed Long, so this
 * overload needs another JVM name to avoid a signature clash.
 */
@JvmName("centsToAmountOrNull")
internal fun centsToAmount(cents: Long?): Double? = cents.centsToAmount()

internal fun centsToAmount(cents: Long): Double = cents.toDouble() / 100.0
