// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer, not served): no GetApps store is
// installed here, so setup finishes with SERVICE_UNAVAILABLE and no referrer is ever read.
package com.miui.referrer.api

import android.content.Context

class GetAppsReferrerClient private constructor() {

    fun isReady(): Boolean = false

    fun startConnection(listener: GetAppsReferrerStateListener) {
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE)
    }

    fun endConnection() {}

    fun getInstallReferrer(): GetAppsReferrerDetails =
        throw IllegalStateException("GetApps referrer service is not connected")

    class Builder internal constructor() {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient()
    }

    companion object {
        const val SERVICE_UNAVAILABLE = 1

        fun newBuilder(context: Context): Builder = Builder()
    }
}
