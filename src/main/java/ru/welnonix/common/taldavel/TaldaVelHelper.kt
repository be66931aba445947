/*
 * A DynamicFeature that hands both operations to SberbankOnlineManager: checking whether the app
 * is installed, and opening it with an invoice id.
 */
package ru.welnonix.common.taldavel

import android.content.Context
import app.install.DynamicFeature
import taldavel.sdk.sberpaysdk.domain.SberbankOnlineManager
import test.annotation.OpenClassForAutomation

@OpenClassForAutomation
class TaldaVelHelper : DynamicFeature {

    /**
     * The helper creates one manager during construction and uses it for every call.
     */
    private val sberbankOnlineManager = SberbankOnlineManager()

    override fun isInstalled(context: Context): Boolean {
        return sberbankOnlineManager.isSberbankOnlineInstalled(context)
    }

    override fun open(context: Context, bankInvoiceId: String) {
        sberbankOnlineManager.openSberbankOnline(context, bankInvoiceId)
    }
}
