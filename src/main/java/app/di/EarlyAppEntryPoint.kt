/*
 * Exposes the singleton-scoped MetricaDebugGate through a Hilt early entry point, resolvable via
 * EarlyEntryPoints.
 */
package app.di

import app.analytics.MetricaDebugGate
import dagger.hilt.InstallIn
import dagger.hilt.android.EarlyEntryPoint
import dagger.hilt.components.SingletonComponent

@EarlyEntryPoint
@InstallIn(SingletonComponent::class)
interface EarlyAppEntryPoint {
    fun getDependencies(): MetricaDebugGate
}
