/*
 * Hilt entry point on the activity component that lets code outside injection fetch the
 * ActivityProvider binding.
 */
package app.di5

import app.navigation.ActivityProvider
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@EntryPoint
@InstallIn(ActivityComponent::class)
interface DependencyEntryPoint {
    fun getSessionCache(): ActivityProvider
}
