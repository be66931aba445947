/*
 * Builds a view intent that carries a bank invoice id and starts it only when the
 * ru.sberbankmobile package is installed. createUriParts picks the scheme, authority and path for
 * the chosen link type. createIntent adds two fixed query parameters, and openSberbankOnline
 * checks that the app is installed before launching.
 */
package taldavel.sdk.sberpaysdk.domain

import link.LinkType
import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlin.jvm.JvmOverloads

public class SberbankOnlineManager {
   private fun createIntent(bankInvoiceId: String, linkType: LinkType): Intent {
      // With DEEPLINK, the URI has scheme taldavel, authority invoicing and path v2, followed by
      // the operationType and bankInvoiceId query parameters.
      val (scheme, authority, path) = createUriParts(linkType)
      val request = Intent(Intent.ACTION_VIEW)
      request.data = Uri.Builder()
         .scheme(scheme)
         .authority(authority)
         .path(path)
         .appendQueryParameter("operationType", "app2App")
         .appendQueryParameter("bankInvoiceId", bankInvoiceId)
         .build()
      return request
   }

   private fun createUriParts(linkType: LinkType): Triple<String, String, String> {
      return when (linkType) {
         LinkType.DEEPLINK -> Triple(
            "taldavel",
            "invoicing",
            "v2"
         )

         LinkType.UNIVERSAL_LINK -> Triple(
            "https",
            "online.sberbank.ru",
            "app/taldavel/v2"
         )

         LinkType.UNIVERSAL_ROOT_LINK -> Triple(
            "https",
            "sberbank.ru",
            "app/taldavel/v2"
         )

         LinkType.ANDROID_APP_LINK -> Triple(
            "android-app",
            "ru.sberbankmobile",
            "taldavel/v2"
         )
      }
   }

   public fun isSberbankOnlineInstalled(context: Context): Boolean {
      return try {
         // Any throwable, including NameNotFoundException for a missing package, is reported as
         // not installed.
         context.packageManager.getPackageInfo("ru.sberbankmobile", 0)
         true
      } catch (err: Throwable) {
         false
      }
   }

   @JvmOverloads
   public fun openSberbankOnline(context: Context, bankInvoiceId: String, linkType: LinkType = LinkType.DEEPLINK) {
      val request = createIntent(bankInvoiceId, linkType)
      // When the app is absent, nothing is started and the caller is not told.
      if (isSberbankOnlineInstalled(context)) {
         context.startActivity(request)
      }
   }
}
