/*
 * Exposes the singleton-scoped RemoteConfigStore through a Hilt entry point, for code outside
 * constructor injection.
 */
package app.di

import app.analytics.RemoteConfigStore
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ConfigurationEntryPoint {
    fun getConfiguration(): RemoteConfigStore
}
