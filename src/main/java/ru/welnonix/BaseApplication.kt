/*
 * Sets up the application process: it stores the application as App's shared context, gives MapKit
 * its key and offers initAppMetrica to configure and start AppMetrica. Subclasses decide through
 * isFirstLaunch and isAnalyticsAvailable how that activation is reported and whether data is sent.
 */
package ru.welnonix

import android.content.Context
import android.app.Application
import com.yandex.mapkit.MapKitFactory
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import ru.welnonix.keys.ApiKeys
import ru.welnonix.util.BuildConfigUtil

abstract class BaseApplication : Application() {

    protected open fun isAnalyticsAvailable() = true

    protected abstract fun isFirstLaunch(): Boolean

    /**
     * Debuggable builds use one key and release builds the other.
     */
    private fun resolveApiKey() =
        if (BuildConfigUtil.isDebuggable()) {
            ApiKeys.ApiKeyStrings.secret9
        } else {
            ApiKeys.ApiKeyStrings.secret8
        }

    fun initAppMetrica() {
        val metricaDebugGate = App.getEarlyEntryPoint().getDependencies()
        val configBuilder = AppMetricaConfig.newConfigBuilder(resolveApiKey())
            .withDataSendingEnabled(isAnalyticsAvailable())
            .withMaxReportsCount(MAX_REPORTS_COUNT)
        // SDK logs are enabled only when the build is debuggable and the early-entry dependency
        // gate also allows it.
        val config = (if (BuildConfigUtil.isDebuggable() && metricaDebugGate.isAppMetricaEnabled)
            configBuilder.withLogs() else configBuilder)
            .handleFirstActivationAsUpdate(!isFirstLaunch())
            .build()
        AppMetrica.activate(this, config)
        // Activity auto-tracking follows the same flag as data sending.
        if (isAnalyticsAvailable()) {
            AppMetrica.enableActivityAutoTracking(this)
        }
    }

    /**
     * Receivers that the manifest declares can be built before onCreate (Robolectric builds them all
     * at start), and some read App's context in their constructor.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        App.appContext = this
    }

    override fun onCreate() {
        // This is reassigned before super.onCreate so that code run from the superclass already
        // sees the application context.
        App.appContext = applicationContext
        super.onCreate()
        MapKitFactory.setApiKey(ApiKeys.ApiKeyStrings.secret7)
    }

    companion object {
        const val MAX_REPORTS_COUNT = 1
    }

}
