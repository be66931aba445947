package ru.welnonix.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.gms.MobileServicesType
import com.google.android.gms.maps.model.LatLng
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.common.logging.local.Logger

/**
 * Opens [url] in whatever app handles it, usually the browser. Nothing happens when no app can.
 */
fun openUrl(context: Context, url: String) {
    startView(context, Uri.parse(url))
}

@JvmName("openUrlFrom")
fun Context.openUrl(url: String) = openUrl(this, url)

/**
 * Opens the page in the Facebook app through [urlApp] when it is installed, else [urlWeb] in the
 * browser.
 */
fun openFbUrl(context: Context, urlApp: String, urlWeb: String) {
    if (!startView(context, Uri.parse(urlApp))) {
        openUrl(context, urlWeb)
    }
}

/**
 * Opens the app's page in the store of the given platform services: AppGallery for HMS, Google
 * Play otherwise; the web page of the store when its app is missing.
 */
fun showAppOnMarket(context: Context, platformService: MobileServicesType) {
    val packageName = context.packageName
    val (marketUri, webUri) = when (platformService) {
        MobileServicesType.HMS ->
            "appmarket://details?id=$packageName" to "https://appgallery.huawei.com/app/$packageName"
        else ->
            "market://details?id=$packageName" to "https://play.google.com/store/apps/details?id=$packageName"
    }
    if (!startView(context, Uri.parse(marketUri))) {
        startView(context, Uri.parse(webUri))
    }
}

@JvmName("showAppOnMarketFrom")
fun Context.showAppOnMarket(platformService: MobileServicesType) = showAppOnMarket(this, platformService)

/**
 * Shares [text] through the system chooser, with [subject] for apps that use one.
 */
fun doActionSendForText(context: Context, subject: String, text: String?) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, text)
    }
    context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Builds a car route from [from] to [to]: in Yandex Navigator, else Yandex Maps, else any map app
 * that shows the destination. False when no app could take it.
 */
fun doActionForGeoNavigation(context: Context, from: Coordinates, to: LatLng): Boolean {
    val navigatorUri = "yandexnavi://build_route_on_map?lat_from=${from.latitude}&lon_from=${from.longitude}" +
        "&lat_to=${to.latitude}&lon_to=${to.longitude}"
    val mapsUri = "yandexmaps://maps.yandex.ru/?rtext=${from.latitude},${from.longitude}~${to.latitude},${to.longitude}&rtt=auto"
    val geoUri = "geo:${to.latitude},${to.longitude}?q=${to.latitude},${to.longitude}"
    return startView(context, Uri.parse(navigatorUri)) ||
        startView(context, Uri.parse(mapsUri)) ||
        startView(context, Uri.parse(geoUri))
}

private fun startView(context: Context, uri: Uri): Boolean =
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (e: ActivityNotFoundException) {
        Logger.e(e)
        false
    }
